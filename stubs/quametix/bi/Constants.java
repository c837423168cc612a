// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.bi;

/**
 * The world's fixed size.
 */
public class Constants {

    public static int getWidth() {
        return 40;
    }

    public static int getHeight() {
        return 80;
    }
}

// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.bi;

/**
 * A cell's coordinates.
 */
public record Location(int x, int y) {

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}

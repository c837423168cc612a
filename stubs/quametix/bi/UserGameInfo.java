// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.bi;

/**
 * What a being is told of the game when it starts.
 */
public class UserGameInfo {

    public int maxTurns;
}

// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.bi;

/**
 * A being that the host loads and calls each turn.
 */
public interface Being {

    String getName();

    String getOwnerName();

    BeingParams getParams();

    void reinit(UserGameInfo info);

    Event makeTurn(BeingInterface bi);

    void processEvent(BeingInterface bi, Event event);
}

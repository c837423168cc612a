// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.bi;

/**
 * Kinds of events: actions first, then what the host tells a being.
 */
public enum EventKind {
    ACTION_ATTACK, ACTION_MOVE_ATTACK, ACTION_BORN, ACTION_EAT, ACTION_MOVE_TO, BEING_BORN, BEING_DEAD
}

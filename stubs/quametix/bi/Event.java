// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.bi;

/**
 * An action that a being asks for, or something that the host tells it.
 */
public record Event(EventKind kind, Object param) {

    public Event(EventKind kind) {
        this(kind, null);
    }
}

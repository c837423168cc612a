/*
 * Strategy contract: it supplies default params and, for a given owner, chooses each turn's event
 * and reacts to incoming events.
 */
package quametix.beings;

import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;

public interface Zverushka {

    void processEvent(BugagaZverushkaPro bugagaZverushkaPro, BeingInterface bi, Event event);

    BeingParams getDefaultParams();

    Event makeTurn(BugagaZverushkaPro bugagaZverushkaPro, BeingInterface bi);
}

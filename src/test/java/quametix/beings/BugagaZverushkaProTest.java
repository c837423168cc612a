/*
 * Drives BugagaZverushkaPro through World. One test plays a short game and reads the map the
 * beings keep. Most others place the shared instance on a World with a chosen energy and game
 * length, then check the single Event that makeTurn returns. The last test feeds it birth and
 * death events directly. The turn helper never plays a turn, so getTurnsCount stays 0 and maxTurns
 * alone selects the end-of-game cases.
 */
package quametix.beings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import quametix.bi.Being;
import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Location;
import quametix.bi.UserGameInfo;
import quametix.host.World;

/**
 * The being played by the stand-in host: a whole game, then each choice of makeTurn and each event.
 */
public class BugagaZverushkaProTest {

    private static final Location HERE = new Location(5, 5);

    /**
     * One instance serves every call of turn; each place maps it to a new body in that world, and
     * reinit runs again before each makeTurn.
     */
    private final BugagaZverushkaPro being = new BugagaZverushkaPro();

    @Test
    public void playsAGameAndRecordsWhatItSaw() {
        World world = new World();
        for (int i = 0; i < 3; i++) {
            world.place(new BugagaZverushkaPro(), new Location(i * 10, 0), 6);
        }
        // The first being starts on (0,0); setting growth here overrides whatever rate the World
        // constructor drew at random for that cell.
        world.cell(new Location(0, 0)).growth = 0.5F;
        world.play(5);
        // Only three bodies were placed, so more than three alive means at least one birth
        // happened within five turns.
        assertTrue(world.alive() > 3);
        // The field being is never placed in this world, so the test expects getMap on it to show
        // what the three playing instances recorded.
        Map.Cell seen = being.getMap().getCellInfo(new Location(0, 0));
        assertEquals(Map.Cell.CELL_STATE_SOURCE, seen.cellState);
        assertEquals(0.5F, seen.growRate, 0);
    }

    @Test
    public void attacksHereThenChasesAround() {
        World world = new World();
        world.place(new Foe(), HERE, 1);
        // The Foe shares HERE with the tested being and has another owner name, so the expected
        // action is an attack without a move.
        assertEquals(EventKind.ACTION_ATTACK, turn(world, 6, 100).kind());

        world = new World();
        world.place(new Foe(), new Location(6, 5), 1);
        assertEquals(new Event(EventKind.ACTION_MOVE_ATTACK, new Location(6, 5)), turn(world, 6, 100));
    }

    @Test
    public void breedsAboveFourFifthsOfMassAndInTheLastThreeTurns() {
        Event event = turn(new World(), 6, 100);
        assertEquals(new Event(EventKind.ACTION_BORN, being.getParams()), event);
        // play never ran, so getTurnsCount is 0 and maxTurns 2 puts the game within its last three
        // turns even at energy 1.
        assertEquals(EventKind.ACTION_BORN, turn(new World(), 1, 2).kind());
    }

    @Test
    public void eatsOnLowEnergyAndInTheLastTenTurns() {
        World world = new World();
        world.cell(HERE).food = 1;
        // The amount asked is 7 though the cell holds 1 food, so the request is not limited to
        // what lies on the cell.
        assertEquals(new Event(EventKind.ACTION_EAT, 7F), turn(world, 1, 100));
        // getTurnsCount is 0, so maxTurns 9 leaves nine turns, inside the last ten.
        assertEquals(EventKind.ACTION_EAT, turn(new World(), 5, 9).kind());
    }

    @Test
    public void movesToTheRichestCellAroundElseStraight() {
        World world = new World();
        // The World constructor gives about one cell in ten a random growth rate; zeroing it on
        // HERE keeps that draw out of the result.
        world.cell(HERE).growth = 0;
        world.cell(new Location(4, 5)).food = 3;
        world.cell(new Location(6, 6)).food = 5;
        // No turn is played, so food stays as set: 5 on (6,6) beats 3 on (4,5).
        assertEquals(new Event(EventKind.ACTION_MOVE_TO, new Location(6, 6)), turn(world, 5, 100));

        world = new World();
        world.cell(HERE).growth = 0;
        Event event = turn(world, 5, 100);
        assertEquals(EventKind.ACTION_MOVE_TO, event.kind());
        // With no food around, the expected move goes three cells from HERE along one axis, in any
        // of the four directions.
        assertTrue(List.of(new Location(2, 5), new Location(5, 2), new Location(5, 8), new Location(8, 5))
                .contains(event.param()));
    }

    @Test
    public void takesParamsAtBirthAndCountsDeaths() {
        World world = new World();
        world.place(being, HERE, 1);
        being.processEvent(world, new Event(EventKind.BEING_BORN, new BeingParams(5, 2, "young")));
        assertEquals(5, being.getParams().M, 0);
        assertEquals(2, being.getParams().S, 0);
        // assertSame checks that the free parameter is kept as the very object passed in the birth
        // event.
        assertSame("young", being.getParams().parameter);

        // population is static and shared by all tests, so it is set to a known value first.
        SimpleZverushka.population = 3;
        being.processEvent(world, new Event(EventKind.BEING_DEAD));
        assertEquals(2, SimpleZverushka.population);
        being.reinit(new UserGameInfo());
        assertEquals(0, SimpleZverushka.population);
    }

    /** Places the being on HERE with that energy, starts a game of maxTurns and asks for its turn. */
    private Event turn(World world, float energy, int maxTurns) {
        // Placing the same being again maps it to a new body, so later queries about it refer to
        // this placement.
        world.place(being, HERE, energy);
        UserGameInfo info = new UserGameInfo();
        info.maxTurns = maxTurns;
        being.reinit(info);
        // Only the decision is returned; World.act never runs, so nothing moves, eats or is born.
        return being.makeTurn(world);
    }

    /**
     * A being of another owner.
     */
    private static class Foe implements Being {

        @Override
        public String getName() {
            return "foe";
        }

        @Override
        public String getOwnerName() {
            return "foe";
        }

        @Override
        public BeingParams getParams() {
            // A new object on each call; World reads it once at place, giving the Foe mass 7 and
            // speed 3.
            return new BeingParams(7, 3);
        }

        @Override
        public void reinit(UserGameInfo info) {
        }

        @Override
        public Event makeTurn(BeingInterface bi) {
            return null;
        }

        @Override
        public void processEvent(BeingInterface bi, Event event) {
        }
    }
}

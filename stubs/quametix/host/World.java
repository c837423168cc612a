// A plain stand-in for the game's host, which is not here: a small wrapping world that plays beings.
package quametix.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import quametix.beings.BugagaZverushkaPro;
import quametix.bi.Being;
import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Constants;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Location;
import quametix.bi.PointInfo;
import quametix.bi.UserGameInfo;
import quametix.util.Util;

/**
 * A grid that wraps at its edges, with food growing on a few source cells, and a turn loop that
 * carries out what each living being asks for.
 */
public class World implements BeingInterface {

    // share of its mass that a being pays each turn
    private static final float UPKEEP = 0.05F;

    private final Cell[][] cells = new Cell[Constants.getWidth()][Constants.getHeight()];
    private final List<Body> bodies = new ArrayList<>();
    private final HashMap<Being, Body> byBeing = new HashMap<>();
    private int turnsCount = 0;

    public World() {
        for (int x = 0; x < cells.length; x++) {
            for (int y = 0; y < cells[x].length; y++) {
                cells[x][y] = new Cell(new Location(x, y));
                if (Util.rnd(10) == 0) {
                    cells[x][y].growth = (1 + Util.rnd(10)) / 10F;
                }
            }
        }
    }

    public static void main(String[] args) {
        World world = new World();
        BugagaZverushkaPro being = null;
        for (int i = 0; i < 5; i++) {
            being = new BugagaZverushkaPro();
            world.place(being, new Location(Util.rnd(Constants.getWidth()), Util.rnd(Constants.getHeight())),
                    being.getParams().M / 2);
        }
        world.play(args.length > 0 ? Integer.parseInt(args[0]) : 200);
        System.out.println("Beings alive: " + world.alive());
        System.out.println(being.getMap());
    }

    public Cell cell(Location location) {
        return cells[Math.floorMod(location.getX(), cells.length)][Math.floorMod(location.getY(), cells[0].length)];
    }

    /** Puts a being on a cell with the given energy; its params are read now. */
    public void place(Being being, Location location, float energy) {
        Body body = new Body(bodies.size(), being, cell(location), energy);
        body.params = being.getParams();
        bodies.add(body);
        byBeing.put(being, body);
        body.cell.ids.add(body.id);
    }

    public int alive() {
        return (int) bodies.stream().filter(body -> body.cell != null).count();
    }

    /** Plays one game: reinit for every being, then maxTurns turns in id order. */
    public void play(int maxTurns) {
        UserGameInfo info = new UserGameInfo();
        info.maxTurns = maxTurns;
        bodies.forEach(body -> body.being.reinit(info));
        for (turnsCount = 1; turnsCount <= maxTurns; turnsCount++) {
            for (Cell[] column : cells) {
                for (Cell cell : column) {
                    cell.food += cell.growth;
                }
            }
            int count = bodies.size();
            for (int id = 0; id < count; id++) {
                Body body = bodies.get(id);
                if (body.cell != null) {
                    act(body, body.being.makeTurn(this));
                    body.energy -= UPKEEP * body.params.M;
                    if (body.energy <= 0) {
                        body.being.processEvent(this, new Event(EventKind.BEING_DEAD));
                        body.cell.ids.remove(body.id);
                        body.cell = null;
                    }
                }
            }
        }
    }

    private void act(Body body, Event event) {
        if (event == null) {
            return;
        }
        switch (event.kind()) {
            case ACTION_EAT:
                float eaten = Math.max(0, Math.min((Float) event.param(),
                        Math.min(body.cell.food, body.params.M - body.energy)));
                body.cell.food -= eaten;
                body.energy += eaten;
                break;
            case ACTION_MOVE_TO:
                move(body, (Location) event.param());
                break;
            case ACTION_MOVE_ATTACK:
                move(body, (Location) event.param());
                attack(body);
                break;
            case ACTION_ATTACK:
                attack(body);
                break;
            case ACTION_BORN:
                try {
                    Being young = body.being.getClass().getDeclaredConstructor().newInstance();
                    body.energy /= 2;
                    place(young, body.cell.getLocation(), body.energy);
                    young.processEvent(this, new Event(EventKind.BEING_BORN, event.param()));
                    byBeing.get(young).params = young.getParams();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
        }
    }

    private void move(Body body, Location location) {
        if (getReachableLocations(body.being).contains(location)) {
            body.cell.ids.remove(body.id);
            body.cell = cell(location);
            body.cell.ids.add(body.id);
        }
    }

    /** The first being of another owner on the cell loses half its energy to the attacker. */
    private void attack(Body body) {
        for (Integer id : body.cell.ids) {
            Body victim = bodies.get(id);
            if (!victim.being.getOwnerName().equals(body.being.getOwnerName())) {
                body.energy += victim.energy / 2;
                victim.energy /= 2;
                return;
            }
        }
    }

    @Override
    public Integer getId(Being being) {
        return byBeing.get(being).id;
    }

    @Override
    public Location getLocation(Being being) {
        return byBeing.get(being).cell.getLocation();
    }

    @Override
    public PointInfo getPointInfo(Being being) {
        return byBeing.get(being).cell;
    }

    @Override
    public List<PointInfo> getNeighbourInfo(Being being) {
        List<PointInfo> result = new ArrayList<>();
        for (Location location : around(being, 1)) {
            result.add(cell(location));
        }
        return result;
    }

    @Override
    public List<Location> getReachableLocations(Being being) {
        return around(being, (int) byBeing.get(being).params.S);
    }

    /** Every cell within reach along both axes, own cell left out, dx outer and dy inner. */
    private List<Location> around(Being being, int reach) {
        Location here = getLocation(being);
        List<Location> result = new ArrayList<>();
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dy = -reach; dy <= reach; dy++) {
                if (dx != 0 || dy != 0) {
                    result.add(cell(new Location(here.getX() + dx, here.getY() + dy)).getLocation());
                }
            }
        }
        return result;
    }

    @Override
    public float getMass(Being being, Integer id) {
        return bodies.get(id).params.M;
    }

    @Override
    public String getOwner(Being being, Integer id) {
        return bodies.get(id).being.getOwnerName();
    }

    @Override
    public float getEnergy(Being being) {
        return byBeing.get(being).energy;
    }

    @Override
    public int getTurnsCount() {
        return turnsCount;
    }

    /**
     * One cell: its growth rate, its food and the ids of the beings on it.
     */
    public static class Cell implements PointInfo {
        public float growth = 0;
        public float food = 0;
        private final Location location;
        private final List<Integer> ids = new ArrayList<>();

        Cell(Location location) {
            this.location = location;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public float getGrowthRate(Being being) {
            return growth;
        }

        @Override
        public float getCount(Being being) {
            return food;
        }

        @Override
        public Integer[] getEntities(Being being, Integer[] a) {
            return ids.toArray(a == null ? new Integer[0] : a);
        }
    }

    /**
     * A being in the game; a dead one has no cell.
     */
    private static class Body {
        final Integer id;
        final Being being;
        Cell cell;
        float energy;
        BeingParams params;

        Body(int id, Being being, Cell cell, float energy) {
            this.id = id;
            this.being = being;
            this.cell = cell;
            this.energy = energy;
        }
    }
}

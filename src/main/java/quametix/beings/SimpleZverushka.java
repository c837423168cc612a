/*
 * Rule-based strategy that picks one action per turn in a fixed priority: attack a foreign being
 * on the same cell, move to attack one on a neighbouring cell, give birth, eat, or move, and
 * otherwise do nothing. A static population counter rises when birth is chosen and falls on death
 * events, and it switches the move rule between a small-population phase and a crowded phase. The
 * end-of-game checks read the turn limit that reinit stores, so reinit must run before the first
 * turn.
 */
package quametix.beings;

import java.util.List;

import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Location;
import quametix.bi.PointInfo;
import quametix.util.Util;

public class SimpleZverushka extends AbstractZverushka {

    private static final int MAX_POPULATION = 1000;
    private static final int POPULATION_WALL = 103;

    private static final float DEFAULT_MASS = 7;
    private static final float DEFAULT_SPEED = 3;

    // indexes into the reachable locations, used for random moves
    public static final int[] LOCATIONS = new int[]{3, 21, 26, 44};

    /**
     * One shared instance, handed to every being that has not yet received its own params.
     */
    private static final BeingParams params = new BeingParams(DEFAULT_MASS, DEFAULT_SPEED);

    @Override
    public BeingParams getDefaultParams() {
        return params;
    }

    /**
     * Static and shared by all beings; reinit sets it back to zero.
     */
    public static int population = 0;

    @Override
    public Event makeTurn(BugagaZverushkaPro owner, BeingInterface bi) {
        if (canAttack(owner, bi)) {
            return new Event(EventKind.ACTION_ATTACK);
        }
        Location enemyLocation = getEnemyLocation(owner, bi);
        if (enemyLocation != null) {
            return new Event(EventKind.ACTION_MOVE_ATTACK, enemyLocation);
        }
        if (canBorn(owner, bi)) {
            population++;
            return new Event(EventKind.ACTION_BORN, owner.getParams());
        }
        if (shouldEat(owner, bi)) {
            return new Event(EventKind.ACTION_EAT, bi.getMass(owner, bi.getId(owner)));
        }
        if (shouldMove(owner, bi)) {
            Location bestPlaceToMove = getBestPlaceToMove(owner, bi);
            return new Event(EventKind.ACTION_MOVE_TO, bestPlaceToMove);
        }
        return null;
    }

    /**
     * Returns the neighbour cell that holds the foreign-owned being with the largest id, so that
     * one target is chosen, or null when no neighbour holds a foreign being. Ownership is compared
     * with equals on the values getOwner returns.
     */
    private Location getEnemyLocation(BugagaZverushkaPro owner, BeingInterface bi) {
        List<PointInfo> neighbourInfo = bi.getNeighbourInfo(owner);
        PointInfo result = null;
        Integer maxId = null;
        for (PointInfo pointInfo : neighbourInfo) {
            for (Integer id : pointInfo.getEntities(owner, null)) {
                if (!bi.getOwner(owner, id).equals(bi.getOwner(owner, bi.getId(owner)))) {
                    if ((maxId == null) || (maxId < id)) {
                        maxId = id;
                        result = pointInfo;
                    }
                }
            }
        }
        return result == null ? null : result.getLocation();
    }

    private boolean canAttack(BugagaZverushkaPro owner, BeingInterface bi) {
        Integer[] entities = bi.getPointInfo(owner).getEntities(owner, null);
        for (Integer entity : entities) {
            if (!bi.getOwner(owner, entity).equals(bi.getOwner(owner, bi.getId(owner)))) {
                return true;
            }
        }
        return false;
    }

    private Location getBestPlaceToMove(BugagaZverushkaPro owner, BeingInterface bi) {
        List<PointInfo> neighbourInfo = bi.getNeighbourInfo(owner);
        PointInfo bestPointInfo = null;
        for (PointInfo pointInfo : neighbourInfo) {
            // A cell qualifies only if its count exceeds 30% of own mass, which at mass 7 means
            // above 2.1. The first qualifying cell is kept even if occupied; a later one replaces
            // it only when it is richer and empty.
            if (pointInfo.getCount(owner) > 0.3F * bi.getMass(owner, bi.getId(owner))) {
                if (bestPointInfo == null) {
                    bestPointInfo = pointInfo;
                } else {
                    if (pointInfo.getCount(owner) > bestPointInfo.getCount(owner) &&
                            pointInfo.getEntities(owner, null).length == 0) {
                        bestPointInfo = pointInfo;
                    }
                }
            }
        }
        if (bestPointInfo == null) {
            // Below the number of entries, a random entry is taken. Otherwise the entry is fixed by
            // the being's id modulo that number.
            int rnd = Util.rnd(20);
            // Indexes up to 44 are read, so the reachable list needs at least 45 entries. An id of
            // 7 gives 7 % 4 = 3, which selects index 44.
            return bi.getReachableLocations(owner).get(rnd < LOCATIONS.length ? LOCATIONS[rnd] :LOCATIONS[bi.getId(owner) % LOCATIONS.length]);
        } else {
            return bestPointInfo.getLocation();
        }
    }

    private boolean shouldMove(BugagaZverushkaPro owner, BeingInterface bi) {
        if (bi.getPointInfo(owner).getGrowthRate(owner) == 0) {
            return true;
        }

        // While the population is below the wall, the being with the lowest id on a cell stays and
        // any other one moves.
        if (population < POPULATION_WALL) {
            Integer[] entities = bi.getPointInfo(owner).getEntities(owner, null);
            for (Integer entity : entities) {
                if (entity < bi.getId(owner)) {
                    return true;
                }
            }
        } else {
            // In the crowded phase a being stays while growth exceeds 0.007 per being on the cell,
            // for example above 0.021 with three beings; otherwise only the one with the highest
            // id leaves.
            if (bi.getPointInfo(owner).getGrowthRate(owner) > bi.getPointInfo(owner).getEntities(owner, null).length * 0.001F * DEFAULT_MASS) {
                return false;
            }

            Integer[] entities = bi.getPointInfo(owner).getEntities(owner, null);
            for (Integer entity : entities) {
                if (entity > bi.getId(owner)) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    private boolean shouldEat(BugagaZverushkaPro owner, BeingInterface bi) {
        if ((bi.getPointInfo(owner).getCount(owner) > 0) && (bi.getEnergy(owner) < 0.3F * bi.getMass(owner, bi.getId(owner)))) {
            return true;
        }

        // In the last 10 turns eating is chosen whether or not there is food: with maxTurns 100,
        // that starts at turn 91.
        if (bi.getTurnsCount() + 10 > BugagaZverushkaPro.info.maxTurns) {
            return true;
        }

        // Otherwise it eats when food is at least 10% of mass and energy is more than 10% below
        // mass: at mass 7, that means food of 0.7 or more and energy under 6.3.
        return (bi.getPointInfo(owner).getCount(owner) >= 0.1F * bi.getMass(owner, bi.getId(owner))) &&
                (bi.getMass(owner, bi.getId(owner)) - bi.getEnergy(owner) > 0.1F * bi.getMass(owner, bi.getId(owner)));
    }

    private boolean canBorn(BugagaZverushkaPro owner, BeingInterface bi) {
        // Birth is chosen in the last 3 turns whatever the energy; otherwise energy must exceed
        // 80% of mass, which is above 5.6 at mass 7, and fewer than 1000 beings must be counted.
        if (bi.getTurnsCount() + 3 > BugagaZverushkaPro.info.maxTurns) {
            return true;
        }
        return (population < MAX_POPULATION) && ((bi.getEnergy(owner) > 0.8F * bi.getMass(owner, bi.getId(owner))));
    }

    public void processEvent(BugagaZverushkaPro owner, BeingInterface bi, Event event) {
        switch (event.kind()) {
            case BEING_BORN:
                // Copies the M, S and parameter values carried by the birth event into a new
                // params object that this owner keeps.
                owner.setParams(new BeingParams(((BeingParams) event.param()).M, ((BeingParams) event.param()).S, ((BeingParams) event.param()).parameter));
                break;
            case BEING_DEAD:
                population--;
                break;

        }
    }
}

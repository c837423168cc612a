/*
 * Being adapter that keeps one strategy object and one map in static fields, so every instance
 * shares them. On each turn it first records the growth rates of its own cell and each
 * neighbouring cell in the map, then hands the decision to the strategy. Incoming events also go
 * to the strategy.
 */
package quametix.beings;

import quametix.bi.Being;
import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.PointInfo;
import quametix.bi.UserGameInfo;

public class BugagaZverushkaPro implements Being {

    private static Zverushka zverushka = new SimpleZverushka();
    private static Map map = new Map();

    static UserGameInfo info = null;

    private BeingParams params;

    @Override
    public String getName() {
        return "bugagaZverushkaPro";
    }

    @Override
    public String getOwnerName() {
        return "happy";
    }

    public Map getMap() {
        return map;
    }

    @Override
    public BeingParams getParams() {
        if (params == null) {
            params = zverushka.getDefaultParams();
        }
        return params;
    }

    /**
     * Swaps in a fresh strategy, zeroes the shared population count and stores the game info that
     * the strategy reads for turn limits; the map is kept.
     */
    @Override
    public void reinit(UserGameInfo info) {
        zverushka = new SimpleZverushka();
        SimpleZverushka.population = 0;
        BugagaZverushkaPro.info = info;
    }

    @Override
    public Event makeTurn(BeingInterface bi) {
        updateMapState(bi);
        return zverushka.makeTurn(this, bi);
    }

    private void updateMapState(BeingInterface bi) {
        map.updateCellInfo(bi.getLocation(this), bi.getPointInfo(this).getGrowthRate(this));
        for (PointInfo pointInfo : bi.getNeighbourInfo(this)) {
            map.updateCellInfo(pointInfo.getLocation(), pointInfo.getGrowthRate(this));
        }

    }

    @Override
    public void processEvent(BeingInterface bi, Event event) {
        zverushka.processEvent(this, bi, event);
    }

    public void setParams(BeingParams params) {
        this.params = params;
    }
}

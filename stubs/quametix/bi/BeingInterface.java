// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.bi;

import java.util.List;

/**
 * What the host tells a being; each call names the asking being.
 */
public interface BeingInterface {

    Integer getId(Being being);

    Location getLocation(Being being);

    /** The asking being's own cell. */
    PointInfo getPointInfo(Being being);

    /** The cells around the asking being. */
    List<PointInfo> getNeighbourInfo(Being being);

    List<Location> getReachableLocations(Being being);

    float getMass(Being being, Integer id);

    /** The owner name of the being with that id. */
    String getOwner(Being being, Integer id);

    float getEnergy(Being being);

    int getTurnsCount();
}

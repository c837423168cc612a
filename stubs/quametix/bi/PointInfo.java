// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.bi;

/**
 * What a being sees of one cell.
 */
public interface PointInfo {

    Location getLocation();

    float getGrowthRate(Being being);

    /** The food on the cell. */
    float getCount(Being being);

    /** The ids of the beings on the cell, {@code a} used as List.toArray uses it. */
    Integer[] getEntities(Being being, Integer[] a);
}

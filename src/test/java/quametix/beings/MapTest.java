/*
 * Checks the map the beings keep: what updateCellInfo records for a growth rate, how it prints,
 * and which unseen cell getClosestUndefinedCell returns across the wrapping edges of the 40 by 80
 * world.
 */
package quametix.beings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

import quametix.bi.Constants;
import quametix.bi.Location;

/**
 * The shared map: what a visit records, how it prints and where the nearest unseen cell is.
 */
public class MapTest {

    private final Map map = new Map();

    @Test
    public void recordsVisitsAndPrintsThem() {
        map.updateCellInfo(new Location(0, 1), 0);
        map.updateCellInfo(new Location(0, 2), 0.5F);
        map.updateCellInfo(new Location(0, 3), 0.9F);
        // Growth 0 gives a plain cell and 0.5 a source; the 0.9 cell is checked only through the
        // printed line.
        assertEquals(Map.Cell.CELL_STATE_SIMPLE, map.getCellInfo(new Location(0, 1)).cellState);
        assertEquals(Map.Cell.CELL_STATE_SOURCE, map.getCellInfo(new Location(0, 2)).cellState);
        assertEquals(". xH.", map.toString().split("\n")[2].substring(0, 5));
    }

    @Test
    public void findsTheClosestUnseenCellAcrossEdges() {
        List<Location> unseen = List.of(new Location(0, 5), new Location(10, 10), new Location(39, 79));
        for (int x = 0; x < Constants.getWidth(); x++) {
            for (int y = 0; y < Constants.getHeight(); y++) {
                // Location is a record, so contains matches by coordinates; the other 3197 cells
                // are marked seen.
                if (!unseen.contains(new Location(x, y))) {
                    map.updateCellInfo(new Location(x, y), 0);
                }
            }
        }
        // (0,5) is two columns and one row from (2,4), nearer on both axes than (10,10) and than
        // (39,79), three columns and five rows away across the edges.
        assertSame(map.getCellInfo(new Location(0, 5)), map.getClosestUndefinedCell(new Location(2, 4)));
        // (39, 79) is 2 away across both edges; (0, 5) and (10, 10) tie at 5 and the first wins
        assertSame(map.getCellInfo(new Location(39, 79)), map.getClosestUndefinedCell(new Location(1, 1)));
        assertSame(map.getCellInfo(new Location(0, 5)), map.getClosestUndefinedCell(new Location(5, 7)));

        unseen.forEach(location -> map.updateCellInfo(location, 0));
        assertNull(map.getClosestUndefinedCell(new Location(0, 0)));
    }
}

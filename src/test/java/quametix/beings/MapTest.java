package quametix.beings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import quametix.bi.Location;

/**
 * The shared map: what a visit records and how it prints.
 */
public class MapTest {

    private final Map map = new Map();

    @Test
    public void recordsVisitsAndPrintsThem() {
        map.updateCellInfo(new Location(0, 1), 0);
        map.updateCellInfo(new Location(0, 2), 0.5F);
        map.updateCellInfo(new Location(0, 3), 0.9F);
        assertEquals(Map.Cell.CELL_STATE_SIMPLE, map.getCellInfo(new Location(0, 1)).cellState);
        assertEquals(Map.Cell.CELL_STATE_SOURCE, map.getCellInfo(new Location(0, 2)).cellState);
        assertEquals(". xH.", map.toString().split("\n")[2].substring(0, 5));
    }
}

/*
 * Grid with one cell per board position, recording what has been seen of each: unknown, seen with
 * zero growth, or a source with its growth rate. Beings write into it as they look around. It can
 * return a cell, find the nearest still-unknown cell, or print the grid.
 */
package quametix.beings;

import quametix.bi.Constants;
import quametix.bi.Location;

public class Map {

    /**
     * Indexed [x][y] and sized from the board constants once, at construction.
     */
    private Cell[][] data = null;

    public Map() {
        data = new Cell[Constants.getWidth()][Constants.getHeight()];
        for (int i = 0; i < Constants.getWidth(); i++) {
            for (int j = 0; j < Constants.getHeight(); j++) {
                data[i][j] = new Cell(new Location(i, j));
            }
        }
    }

    /**
     * Any nonzero rate, a negative one included, marks the cell a source; no call here sets a cell
     * back to undefined.
     */
    public synchronized void updateCellInfo(Location location, float growRate) {
        data[location.getX()][location.getY()].cellState = growRate == 0 ? Cell.CELL_STATE_SIMPLE: Cell.CELL_STATE_SOURCE;
        data[location.getX()][location.getY()].growRate = growRate;
    }

    /**
     * Returns the stored cell object itself, so changes to its public fields change the map.
     */
    public Cell getCellInfo(Location location) {
        return data[location.getX()][location.getY()];
    }

    /**
     * The unvisited cell nearest to the location, the distance counted as a move: the larger of
     * |dx| and |dy|, wrapping at the edges. Ties go to the first in x-then-y order; null when
     * every cell is visited.
     */
    public Cell getClosestUndefinedCell(Location location) {
        Cell closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                int dx = Math.abs(i - location.getX());
                int dy = Math.abs(j - location.getY());
                // Each axis takes the shorter way round the edge: on a width of 10, going from x 1
                // to x 9 gives dx 8, which wraps to 2.
                int distance = Math.max(Math.min(dx, data.length - dx), Math.min(dy, data[i].length - dy));
                if (data[i][j].cellState == Cell.CELL_STATE_UNDEFINED && distance < closestDistance) {
                    closest = data[i][j];
                    closestDistance = distance;
                }
            }
        }
        return closest;
    }





    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n---------------------------------------------------------------------------------------------------\n");
        // Each printed line is one x column, with y running across it.
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                char symbol = ' ';
                switch (data[i][j].cellState) {
                    case Cell.CELL_STATE_UNDEFINED:
                        symbol = '.';
                        break;
                    case Cell.CELL_STATE_SIMPLE:
                        symbol = ' ';
                        break;

                    case Cell.CELL_STATE_SOURCE:
                        // Sources above 0.7 print as H and the rest, exactly 0.7 included, as x;
                        // no break is needed because this is the last case.
                        symbol = data[i][j].growRate > 0.7 ? 'H' : 'x';
                }
                builder.append(symbol);
            }
            builder.append("\n");
        }
        builder.append("---------------------------------------------------------------------------------------------------\n");
        return builder.toString();
    }

    public static class Cell {
        public static final int CELL_STATE_UNDEFINED = 0;
        public static final int CELL_STATE_SIMPLE = 1;
        public static final int CELL_STATE_SOURCE = 2;

        public int cellState = CELL_STATE_UNDEFINED;
        public final Location location;
        public float growRate = 0;

        public Cell(Location location) {
            this.location = location;
        }
    }

}

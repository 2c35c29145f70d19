/*
 * Builds and positions a grid of cells laid out like a table. buildRows walks the LineBox children
 * and their Cell children, and places each cell in the first free slot of a GridRow matrix. When a
 * column span ends inside a track, it splits the parent's column tracks, and it marks covered
 * slots with Cell.SPANNED. alignCells then gives each cell its width and x from the parent's
 * column start positions. positionChildren runs the two steps lazily, guarded by needsRowRebuild
 * and needsPositioning, which reset turns back on; LineBox rows read the same matrix and may also
 * run alignCells.
 */
package layout;

import engine.EventUtils;

import java.util.ArrayList;
import java.util.Iterator;

import geometry.RenderContext;
import geometry.Component;
import geometry.Bounds;

public final class BlockGrid extends Bounds {
    /**
     * Row matrix: each GridRow's cells list has one slot per column track, holding the cell that
     * starts there, Cell.SPANNED for slots covered by a spanning cell, or null where no cell was
     * mapped.
     */
    public final ArrayList   rows        = new ArrayList();

    public boolean         spanning;

    public boolean         collapsed;

    public int             columnCount;

    /**
     * Set by reset here and by LineBox.reset; cleared once alignCells has run, so alignment
     * happens once for all rows until the next reset.
     */
    public boolean         needsPositioning;

    /**
     * Set by reset and cleared right after buildRows, so the matrix is rebuilt at most once per
     * reset.
     */
    public boolean         needsRowRebuild;

    public boolean         dirty;

    @Override
    public final void onVisitBefore(final RenderContext rc) {}

    @Override
    public final void onVisitAfter(final RenderContext rc) {}

    @Override
    public final boolean allowsBreaks() {
        return true;
    }

    @Override
    public final boolean isFlexible() {
        return true;
    }

    @Override
    public final Bounds copyBox() {
        final BlockGrid c = new BlockGrid();
        c.style = style;
        c.setSource(source);
        return c;
    }

    @Override
    public final void reset(EventUtils events) {
        super.reset(events);
        rows.clear();

        needsPositioning = true;
        needsRowRebuild = true;

        dirty = false;
    }

    @Override
    public final void layoutChildren(EventUtils events, final int containerWidth) {
        // The depth changes only in paged mode, for a collapsed or spanning grid whose table uses
        // separate cells; the increment and decrement bracket the super call so the depth is back
        // to its old value afterward.
        final boolean compatibilityMode = events.isPaged()
                && (collapsed || spanning) && ((LayoutHost) parent).style.hasSeparateCells();

        // raise the nesting depth while the children are laid out
        if (compatibilityMode)
            events.nestingDepth++;

        super.layoutChildren(events, containerWidth);

        if (compatibilityMode)
            events.nestingDepth--;
    }

    @Override
    public final void positionChildren(EventUtils events, int pass) {
        // Rows must exist before alignment, because alignCells iterates the rows matrix.
        if (needsRowRebuild) {
            buildRows(events);
            needsRowRebuild = false;
        }
        if (needsPositioning) {
            alignCells(events);
            needsPositioning = false;
        }

        super.positionChildren(events, pass);
    }

    public final ArrayList getRows() {
        return rows;
    }

    public final Cell getCell(int i, int j) {
        // Coordinates past the last row, or past the end of a row's slots, return null just like
        // an empty slot, so callers can probe beyond the matrix.
        if (i >= rows.size())
            return null;
        final GridRow row = (GridRow) rows.get(i);
        if (j >= row.cells.size())
            return null;
        return (Cell) row.cells.get(j);
    }

    public final boolean isSpanning() {
        return spanning;
    }

    public final boolean isCollapsed() {
        return collapsed;
    }

    public final int getRowCount() {
        return rows.size();
    }

    public final void buildRows(EventUtils events) {
        rows.clear();
        validate(events);
        // catalog rows and each row's columns.
        // leave nulls in slots where no cells were mapped.
        int index = 0;
        // index is the position of the current LineBox, so the cells of the n-th row box start on
        // matrix row n.
        for (Component.ChildIterator i = children(LineBox.class); i.hasNext(); index++) {
            final LineBox row = (LineBox) i.next();
            row.validate(events);
            for (final Component.ChildIterator j = row.children(Cell.class); j
                    .hasNext();) {
                final Cell cell = (Cell) j.next();
                // remember coordinates in cell
                int totalLength = 0;
                final int span = cell.style.getRowSpan();
                int remainingSpan = cell.style.getColSpan();
                // find row
                final ArrayList columns = ((LayoutHost) parent).columns;
                final int numCols = columns.size();
                // A cell on row index with a row span of span needs rows up to index + span. For
                // example, index 2 with rowspan 3 requires 5 rows, and each new row is pre-filled
                // with nulls up to the host's column count.
                final int requiredRows = index + span;
                int rowNum = rows.size();
                int clmns = ((LayoutHost) parent).getColumnCount();
                // add rows until the cell's row span fits
                while (rowNum < requiredRows) {
                    GridRow newRow = new GridRow();
                    while (newRow.cells.size() < clmns)
                        newRow.cells.add(null);
                    rows.add(newRow);
                    rowNum++;
                }
                // Skips slots already taken by earlier cells or by row-spanning cells from rows
                // above; if slots 0 and 1 are filled, the cell starts at column 2.
                int columnIndex = 0;
                // find first free column
                while (columnIndex < numCols && getCell(index, columnIndex) != null)
                    columnIndex++;
                final int firstColumn = columnIndex;
                // the first slot holds the cell, the following ones the spanning marker
                Cell replacement = cell;
                // The column span is consumed track by track, subtracting each track's span. A
                // track covering several columns therefore counts for several, and tracks are
                // appended to the host when the cell runs past the last one.
                while (remainingSpan > 0) {
                    while (columnIndex >= ((LayoutHost) parent).columns.size()) {
                        ((LayoutHost) parent).addColumns(1);
                    }

                    final Track last = (Track) columns
                            .get(columnIndex);
                    int colSize = last.span;
                    // With remaining span 1 against a track of span 3, a new track of span 1 is
                    // inserted before it and the old track shrinks to 2. Every grid of the host
                    // then gets an extra slot after the split column, holding SPANNED if the slot
                    // to its left is occupied, so all matrices keep one slot per track.
                    if (remainingSpan < colSize) {
                        // split the column where the cell ends
                        final LayoutHost host = (LayoutHost) parent;
                        final Track track = new Track();
                        track.span = remainingSpan;
                        host.columns.add(columnIndex, track);
                        ((Track) host.columns.get(columnIndex + 1)).span -= remainingSpan;
                        for (final Component.ChildIterator grids = host.children(BlockGrid.class); grids.hasNext();) {
                            for (GridRow gridRow : (ArrayList<GridRow>) ((BlockGrid) grids.next()).rows) {
                                final Cell previous = (Cell) gridRow.cells.get(columnIndex);
                                gridRow.cells.add(columnIndex + 1, previous == null ? null : Cell.SPANNED);
                            }
                        }
                    }

                    // After a split, the track at columnIndex is the new one, so exactly the
                    // remaining span is subtracted and the loop ends.
                    remainingSpan -= ((Track) columns
                            .get(columnIndex)).span;
                    columnIndex++;
                    // occupy this column in every row the cell spans
                    for (int y = 0; y < span; y++)
                        if (getCell(index + y, columnIndex - 1) == null)
                            ((GridRow) rows.get(index + y)).cells
                                    .set(columnIndex - 1, replacement);

                    // The first slot holds the cell itself, and all later slots refer to the
                    // shared SPANNED marker.
                    replacement = Cell.SPANNED;
                }

                // remember position
                cell.row = index;
                final LayoutHost table = (LayoutHost) parent;
                // columnOffset is the sum of the spans of the tracks before the cell's first
                // column.
                for (int k = 0; k < firstColumn; k++)
                    totalLength += table.getColumnSpan(k);
                cell.columnOffset = totalLength;
            }
        }
    }

    /**
     * Gives each starting cell a width running from the start of its first column to the start of
     * the column after its span, minus the horizontal spacing. The cell's x is that start shifted
     * by the same spacing.
     */
    public final void alignCells(EventUtils events) {
        // column start positions
        final int adjustments[] = ((LayoutHost) parent).columnPositions != null ? (int[]) ((LayoutHost) parent).columnPositions
                .clone() : androidx.appcompat.widget.j_2.d;

        for (final Iterator i = rows.iterator(); i.hasNext();) {
            final ArrayList columns = ((GridRow) i.next()).cells;
            final int rowInsetAdjustment = ((LayoutHost) parent).style.getHorizontalSpacing(events);
            for (int j = 0; j < columns.size(); j++) {
                final Cell cell = (Cell) columns.get(j);
                if (cell == null)
                    continue; // no cell in this slot
                if (cell == Cell.SPANNED)
                    continue; // covered by a spanning cell
                int horizontalSpan = cell.style.getColSpan();
                // adjust cell width to span across its total width
                int newCellWidth = 0;
                int k = j;
                // Walks tracks until the colspan is used up. For example, colspan 2 over
                // single-span tracks starting at j = 3 ends with k = 5, so the width is
                // adjustments[5] - adjustments[3] - spacing.
                while (horizontalSpan > 0 && k < columns.size()) {
                    horizontalSpan -= ((LayoutHost) parent).getColumnSpan(k);
                    k++;
                }
                newCellWidth = adjustments[k] - adjustments[j] - rowInsetAdjustment;

                // The width is reset first, so the insets are subtracted from the full slot width
                // to give the content box width.
                cell.resetWidth(events);
                // condense back to content box
                cell.setContentWidth(newCellWidth - cell.rightInset - cell.leftInset);
                cell.x = adjustments[j] + rowInsetAdjustment;
            }
        }
    }
}

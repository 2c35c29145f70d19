/*
 * Lays out one row of a grid. positionChildren and layoutChildren lay out the row's cells.
 * equalizeHeights then lines up baseline cells, pushes middle and bottom aligned cells down, and
 * stretches each cell to the row's height. The cells involved come from the parent BlockGrid's
 * rows matrix at this row's index, skipping slots that are empty, SPANNED or continued in the next
 * row, so a row-spanning cell is handled only in the last row it covers. In paged mode with
 * separate cells, the row raises the context's top and bottom offsets while its cells lay out and
 * flags page breaks.
 */
package layout;

import engine.EventUtils;

import java.awt.Rectangle;
import java.util.ArrayList;

import geometry.Bounds;
import geometry.Component;
import geometry.RenderContext;
import geometry.Span;
import geometry.ChatDialogueAdapter2;

import render.Context2;

import metrics.CropEntityAdapterBase;
import metrics.Constraints;

import props.Property2;
import style.FontStyle;

public final class LineBox extends Bounds {

    /**
     * Largest top border plus top padding among the row's cells; computed in layoutChildren, added
     * to the context's top offset and passed to joinBounds.
     */
    public int           leadingInset  = 0;

    /**
     * Largest bottom border plus bottom padding among the cells ending in this row; added to the
     * context's bottom offset during layout.
     */
    public int           topInset      = 0;

    /**
     * Created in arrangeChildren for separate-cell tables, with the caller's bounds as its parent;
     * cleared by reset.
     */
    public ChatDialogueAdapter2       bounds;

    /**
     * When positive, equalizeHeights uses this as the starting extraHeight.
     */
    public int           fixedHeight;

    /**
     * Set either by the baseline pass in equalizeHeights (tallest baseline minus contentHeight) or
     * by updateBaseline.
     */
    public int           baselineOffset;

    /**
     * Records that one of the two baseline computations ran; reset clears it.
     */
    public boolean       baselineSet   = false;

    @Override
    public final boolean allowsBreaks() {
        // Breaks are allowed when the style is splittable or has no WRAP property.
        return style.isSplittable() || !style.has(Property2.WRAP);
    }

    public final LayoutHost getTable() {
        return (LayoutHost) parent.getOwner();
    }

    @Override
    public final void onVisitBefore(final RenderContext rc) {}

    @Override
    public final void onVisitAfter(final RenderContext rc) {}

    /**
     * Aligns baseline cells on a common baseline, shifts middle and bottom
     * aligned cells down and stretches the row's cells to the row's height.
     */
    @Override
    public final void equalizeHeights(Constraints pane, CropEntityAdapterBase v, CropEntityAdapterBase h, EventUtils rc) {
        // The fixed height replaces extraHeight before any cell is measured.
        if (fixedHeight > 0)
            extraHeight = fixedHeight;

        // align baseline cells on the lowest baseline
        final int hs[] = new int[getChildCount()];
        // hs keeps each baseline cell's baseline by child position, and tallest ends as the
        // largest; baselines 10 and 14 give 14.
        int tallest = Integer.MIN_VALUE;
        boolean found = false;
        for (int i = 0; i < getChildCount(); i++) {
            final Cell cell = (Cell) getChild(i);
            if (cell.getVerticalAlign() != FontStyle.BASELINE)
                continue;
            found = true;
            final int baseline = cell.getBaseline(rc);
            hs[i] = baseline;
            if (baseline > tallest)
                tallest = baseline;
        }
        if (found) {
            for (int i = 0; i < getChildCount(); i++) {
                final Cell cell = (Cell) getChild(i);
                if (cell.getVerticalAlign() != FontStyle.BASELINE)
                    continue;

                // Each baseline cell is pushed down by its gap to the largest baseline: the cell
                // at 10 moves by 4, while the cell at 14 has a gap of 0 and is skipped.
                final int newHeight = tallest - hs[i];
                if (newHeight == 0)
                    continue;

                // In paged mode, a cell that can grow is laid out again from scratch, keeping its
                // old outer width as content width minus insets and using the shift as container
                // height. Otherwise, its content is shifted and its extra height grows by the same
                // amount.
                if (rc.isPaged() && cell.canGrow(rc, newHeight)) {
                    int oldWidth = cell.getWidth();
                    cell.reset(rc);
                    cell.resetWidth(rc);
                    cell.setContentWidth(oldWidth - cell.rightInset - cell.leftInset);
                    cell.prepareLayout(rc);
                    cell.invalidate();
                    cell.layoutChildren(rc, newHeight);
                } else {
                    cell.shiftContent(newHeight);
                    cell.extraHeight += newHeight;
                }
            }
            baselineOffset = tallest - contentHeight;
            baselineSet = true;
        }

        boolean dirtyBounds = false;
        // grow the row to fit its cells
        fitHeight(rc);

        // Middle and bottom alignment reads the matrix, so a spanning cell is aligned once, in its
        // last row.
        final int rowNum = index;
        final int numRows = ((BlockGrid) parent).getRowCount();
        final ArrayList rows = ((BlockGrid) parent).getRows();

        if (rows.size() > 0 && rowNum < rows.size()) {
            final ArrayList cells = ((GridRow) rows.get(rowNum)).cells;
            for (int col = 0; col < cells.size(); col++) {
                final Cell cell = (Cell) cells.get(col);
                if (cell == null)
                    continue; // no cell in this slot
                if (cell == Cell.SPANNED)
                    continue; // covered by a spanning cell
                if (rowNum < numRows - 1 && ((BlockGrid) parent).getCell(rowNum + 1, col) == cell
                        )
                    continue; // continues in the next row
                final FontStyle valign = cell.getVerticalAlign();

                if (valign == FontStyle.MIDDLE
                        || valign == FontStyle.BOTTOM) {
                    final int available;
                    final int needed;
                    // A single-row cell compares only the extra heights. A spanning cell compares
                    // the row's full height with its own full height.
                    if (cell.style.getRowSpan() == 1) {
                        // single row cell: compare the extra heights
                        available = extraHeight;
                        needed = cell.contentExtra;
                    } else {
                        // spanning cell: compare the full heights
                        available = contentHeight + extraHeight;
                        needed = (cell.contentHeight + cell.contentExtra);
                    }
                    // MIDDLE halves the free space and BOTTOM uses all of it: available 20 and
                    // needed 6 give a shift of 7 for MIDDLE and 14 for BOTTOM. A zero or negative
                    // shift leaves the cell in place.
                    final int shiftDown = (available - needed) / (valign == FontStyle.MIDDLE ? 2 : 1);
                    if (shiftDown > 0) {
                        if (rc.isPaged() && cell.canGrow(rc, shiftDown)) {
                            // the cell was able to expand, shift it to fit this line box
                            final int prevHeight = cell.extraHeight;

                            int oldWidth = cell.getWidth();
                            cell.reset(rc);
                            cell.resetWidth(rc);
                            cell.setContentWidth(oldWidth - cell.rightInset - cell.leftInset);
                            cell.prepareLayout(rc);
                            cell.invalidate();
                            cell.layoutChildren(rc, shiftDown);

                            // If the relayout changed the cell's extra height by some other amount
                            // than the shift, the row height is computed again by a second
                            // fitHeight below.
                            if (prevHeight + shiftDown != cell.extraHeight)
                                dirtyBounds = true; // watch for expanded cell
                        } else {
                            cell.shiftContent(shiftDown);
                            cell.extraHeight += shiftDown;
                        }
                    }
                }
            }
        }

        if (dirtyBounds)
            fitHeight(rc);

        // updateBaseline runs only when no baseline-aligned cell set the offset.
        if (!baselineSet)
            updateBaseline(rc);

        // The body runs once and then breaks. It stretches each cell ending in this row: a
        // single-row cell gets the row's extraHeight, and a spanning cell gets the row's total
        // height minus its own content height.
        for (int rowIndex = index, numRows2 = ((BlockGrid) parent).getRowCount(), rowSize = ((BlockGrid) parent)
                .getRows().size();;) {
            if (rowSize > 0 && rowIndex < rowSize) {
                final ArrayList cells = ((GridRow) rows.get(rowIndex)).cells;
                for (int col = 0; col < cells.size(); col++) {
                    final Cell cell = (Cell) cells.get(col);
                    if (cell == null)
                        continue; // no cell in this slot
                    if (cell == Cell.SPANNED)
                        continue; // covered by a spanning cell
                    if (rowIndex < numRows2 - 1 && ((BlockGrid) parent).getCell(rowIndex + 1, col) == cell
                            )
                        continue; // continues in the next row
                    if (cell.style.getRowSpan() == 1)
                        cell.extraHeight = extraHeight;
                    else
                        cell.extraHeight = (contentHeight + extraHeight - cell.contentHeight);
                }
            }
            break;
        }
    }

    @Override
    public final void arrangeChildren(EventUtils events, final ChatDialogueAdapter2 bounds) {
        // With separate cells, the row builds its own bounds from its content height under the
        // caller's bounds and reports its start and end (content height plus extra height) to the
        // caller. It arranges each child into its own bounds and joins the two using the row's
        // insets when more than one entry was recorded.
        if (getTable().style.hasSeparateCells()) {
            this.bounds = new ChatDialogueAdapter2(events, contentHeight);
            this.bounds.parent = bounds;
            if (bounds != null) {
                bounds.setStart(events, contentHeight);
                bounds.setEnd(events, this.contentHeight
                        + (int) extraHeight);
            }
            for (Component c : getChildren())
                c.arrangeChildren(events, this.bounds);
            if (bounds != null && this.bounds.entries.size() > 1)
                joinBounds(events, bounds, this.bounds, leadingInset, topInset);
        } else {
            super.arrangeChildren(events, bounds);
        }
    }

    // align the grid's cells before laying out this row's cells
    @Override
    public final void positionChildren(EventUtils events, int pass) {
        synchronized (this) {}
        validate(events);

        // The whole grid is aligned before any cell lays out, so each cell already has its width
        // and x. The flag lets only the first row to get here do the alignment until the next
        // reset.
        final BlockGrid grid = (BlockGrid) parent;
        if (grid.needsPositioning) {
            grid.alignCells(events);
            grid.needsPositioning = false;
        }
        if (visibility != 4) {
            // Every cell is prepared, invalidated and laid out again with container height 0 on
            // each call.
            for (final Component.ChildIterator i = children(Cell.class); i.hasNext();) {
                Cell cell = (Cell) i.next();
                cell.prepareLayout(events);
                cell.invalidate();
                cell.layoutChildren(events, 0);
            }
        }
        synchronized (this) {}
    }

    /**
     * Takes the lowest absolute bottom edge among cells ending in this row and stores its distance
     * from the row's absolute top. For example, a row at y 100 whose lowest cell ends at 140 gets
     * offset 40. If no such bottom is positive, the old offset stays, but baselineSet is still
     * turned on.
     */
    public final void updateBaseline(EventUtils events) {
        int height = 0;
        final int row = getIndex();
        final int numRows = ((BlockGrid) parent).getRowCount();
        final ArrayList rows = ((BlockGrid) parent).getRows();
        if (rows.size() > 0 && row < rows.size()) {
            final ArrayList cells = ((GridRow) rows.get(row)).cells();
            for (int i = 0; i < cells.size(); i++) {
                final Cell cell = (Cell) cells.get(i);
                if (cell == null)
                    continue; // no cell in this slot
                if (cell == Cell.SPANNED)
                    continue; // covered by a spanning cell
                if (row < numRows - 1 && ((BlockGrid) parent).getCell(row + 1, i) == cell
                        )
                    continue; // continues in the next row
                final Rectangle bounds = cell.getRectangle(cell.getAbsoluteX(), cell.getAbsoluteY(), events);
                final int bottomY = bounds.y + bounds.height;
                if (bottomY > height)
                    height = bottomY;
            }
        }
        if (height > 0) {
            baselineOffset = (height - getAbsoluteY());
        }
        baselineSet = true;
    }

    /**
     * The row height is the largest of contentHeight plus extraHeight, the table's fixed bottom
     * (only for the last row of the last grid) and the full height of each cell ending in this
     * row. The result is stored back as extraHeight, relative to contentHeight.
     */
    public final void fitHeight(Context2 rc) {
        final int baseHeight = contentHeight;
        final int offset = extraHeight != 0 ? extraHeight : 0;

        int height = baseHeight + offset;

        // the last row of the last grid may grow to the table's fixed height
        boolean growBalloon = false;
        final LayoutHost table = getTable();
        // When findNextGrid returns null for this grid, the row may grow to the table's height
        // only if it is the grid's last child.
        final BlockGrid first = (BlockGrid) LayoutHost.findNextGrid(
                (BlockGrid) parent, true);
        if (first == null)
            growBalloon = ((BlockGrid) parent).getChild(((BlockGrid) parent).getChildCount() - 1) == this;

        if (growBalloon)
            if (!table.heightLocked) {
                // A result of -1 skips growing. Otherwise, the target is the table's contentHeight
                // plus the fixed height, minus bottom padding, bottom border and vertical spacing,
                // and it is used only if it is positive and exceeds the current height.
                final int oldHeight = table.getFixedHeight(rc);
                if (oldHeight != -1) {
                    final int tableBottom = table.contentHeight + oldHeight - (int) table.getPadding(rc).bottom - (int) table.getBorder(rc).bottom;
                    final int growTo = tableBottom - table.style.getVerticalSpacing(rc);
                    if (growTo > 0 && growTo > height)
                        height = growTo;
                }
            }

        // make height big enough for extended cells
        int row = index;
        int numRows = ((BlockGrid) parent).getRowCount();
        ArrayList rows = ((BlockGrid) parent).getRows();
        if (rows.size() > 0 && row < rows.size()) {
            ArrayList cells = ((GridRow) rows.get(row)).cells;
            for (int col = 0; col < cells.size(); col++) {
                Cell cell = (Cell) cells.get(col);
                if (cell == null)
                    continue; // no cell in this slot
                if (cell == Cell.SPANNED)
                    continue; // covered by a spanning cell
                if (row < numRows - 1 && ((BlockGrid) parent).getCell(row + 1, col) == cell
                        )
                    continue; // continues in the next row
                int cellHeight = (cell.contentHeight + (int) cell.extraHeight);
                if (cellHeight > height) {
                    height = cellHeight;
                }
            }
        }

        // convert absolute height to relative offset from the content height
        extraHeight = height - baseHeight;
    }

    @Override
    public final int measureOuter(EventUtils events, final FontStyle available, boolean force) {
        int height = measureExtent(events, available, force, contentHeight);

        // shift down to the start of the region below
        if (events.isPaged() && style.snapsToGrid()) {
            final Span region = events.pages.pageAt(events, contentHeight + height);
            if (region != null) {
                int maxCaptionHeight = 0;
                for (final Component.ChildIterator i = children(Cell.class); i.hasNext();) {
                    final Cell cell = (Cell) i.next();
                    if (cell.spacing != null)
                        maxCaptionHeight = Math.max(maxCaptionHeight, (int) cell.spacing.value / 2);
                }

                final int baseline = contentHeight + height + (int) getMargin(events).top
                        - maxCaptionHeight;

                final int smash = region.start - baseline;
                if (smash > 0) {
                    y += smash;
                    height += smash;
                }
            }
        }

        return height;
    }

    @Override
    public final Bounds createFiller(Bounds.Filler f) {
        return null;
    }

    @Override
    public final Bounds copyBox() {
        final LineBox c = new LineBox();
        c.style = style;
        c.setSource(source);
        return c;
    }

    @Override
    public final String describeBaseline() {
        return baselineSet ? new StringBuffer().append("(baseline=").append(
                baselineOffset).append(") ").toString()
                : "";
    }

    @Override
    public final boolean isFlexible() {
        return true;
    }

    @Override
    public final void reset(EventUtils events) {
        super.reset(events);
        baselineSet = false;
        ((BlockGrid) parent).needsPositioning = true;
        bounds = null;
    }

    @Override
    public final void alignVertical(EventUtils events, Bounds previous, int availableHeight) {
        x = 0;
        final LayoutHost table = getTable();
        y = previous.getBottom() + table.style.getVerticalSpacing(events);

        events.translate(0, y - availableHeight);
    }

    public final ChatDialogueAdapter2 getBounds() {
        return bounds;
    }

    public final int getTopInset() {
        return topInset;
    }

    public final int getLeadingInset() {
        return leadingInset;
    }

    @Override
    public final void layoutChildren(EventUtils events, int containerHeight) {
        // with separate cells, offset the context by the largest cell insets
        int tableStart = 0;
        int topOff = 0;
        final boolean caption = events.isPaged() && getTable().style.hasSeparateCells();
        if (caption) {
            tableStart = events.topOffset;
            topOff = events.bottomOffset;

            // Collects the largest top border plus top padding among all child cells; the result
            // becomes leadingInset.
            int maxLeftInset = 0;
            final Component.ChildIterator cells = children(Cell.class);
            while (cells.hasNext()) {
                final Cell cell = (Cell) cells.next();
                final int total = (int) cell.getBorder(events).top + (int) cell.getPadding(events).top;
                if (total > maxLeftInset)
                    maxLeftInset = total;
            }
            leadingInset = maxLeftInset;

                // Bottom insets count only cells ending in this row, because a spanning cell's
                // bottom lies in a later row.
                int maxTopInset = 0;
                final int rowNum = index;
                final int numRows = ((BlockGrid) parent).getRowCount();
                final ArrayList rows = ((BlockGrid) parent).getRows();
                if (rows.size() > 0 && rowNum < rows.size()) {
                    final ArrayList cells2 = ((GridRow) rows.get(rowNum)).cells;
                    for (int i = 0; i < cells2.size(); i++) {
                        final Cell cell = (Cell) cells2.get(i);
                        if (cell == null)
                            continue; // no cell in this slot
                        if (cell == Cell.SPANNED)
                            continue; // covered by a spanning cell
                        if (rowNum < numRows - 1 && ((BlockGrid) parent).getCell(rowNum + 1, i) == cell
                                )
                            continue; // continues in the next row

                        final int top = (int) cell.getBorder(events).bottom + (int) cell.getPadding(events).bottom;
                        if (top > maxTopInset)
                            maxTopInset = top;
                    }
                }
                topInset = maxTopInset;
            events.topOffset += leadingInset;
            events.bottomOffset += topInset;
        }
        super.layoutChildren(events, 0);

        if (caption) {
            // The end of the page holding this row is the limit for breaking.
            final int rightOff = events.pages.pageFor(events, this).getEnd(events);
            // break when the row reaches the end and no cell breaks before it
            boolean breakRow = false;
            // A break is needed when the row's full height reaches the page end and no cell
            // reports a break position before it; a cell returning Integer.MIN_VALUE is ignored.
            if (this.contentHeight + extraHeight >= rightOff) {
                breakRow = true;
                for (final Component.ChildIterator i = children(Cell.class); i.hasNext();) {
                    final Cell cell = (Cell) i.next();
                    final int x = cell.getBreakPosition(events);
                    if (x != Integer.MIN_VALUE
                            && x < rightOff) {
                        breakRow = false;
                        break;
                    }
                }
            }
            if (breakRow) {
                // the first row of the first non-empty grid marks the table instead
                final LayoutHost table = getTable();
                LineBox first = null;
                for (final Component.ChildIterator i = table.children(BlockGrid.class); i.hasNext();) {
                    final BlockGrid grid = (BlockGrid) i.next();
                    if (!grid.collapsed && !grid.spanning && grid.getChildCount() > 0) {
                        first = (LineBox) grid.getChild(0);
                        break;
                    }
                }
                if (first == this)
                    getTable().needsBreak = true;
                else
                    needsBreak = true;
            }
            // restore the context's offsets
            events.topOffset = tableStart;
            // Offsets are restored only on the paged separate-cell path, the same path that raised
            // them.
            events.bottomOffset = topOff;
        }
    }
}

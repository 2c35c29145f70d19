/*
 * Files report components into per-band render cells so each band, and each column inside a band,
 * knows which elements, overlays, shapes and frames it has to draw. The constructor makes one
 * RenderCell for every band from first to last, and a shared PageFinder turns y coordinates into
 * band indexes. renderElement works out the band range an item covers, through the render task's
 * transform, and renderElements walks that range. In each band it hit-tests the cell against the
 * item, files the item with classify or as an overlay, then recurses into the item's children. For
 * a clipped item, a ShapeCommand goes into each hit cell before the children are rendered and a
 * ResetCommand goes in after them, so the cell's lists bracket the children with the clip. The
 * static helpers transform rectangle corners, clip bounds, and map bounds to band indexes or to
 * band-and-column slots.
 */
package report.layout;

import geometry.Band;
import geometry.Bounds;
import geometry.ChildLayer;
import geometry.Component;
import geometry.RenderCommand;
import geometry.RenderContext;
import geometry.ResetCommand;
import geometry.ShapeCommand;
import layout.BlockGrid;
import layout.Cell;
import layout.LayoutHost;
import render.Context2;
import scene.RenderTask;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Index of render cells over a report's vertical bands: one cell per band,
 * with a child cell per column of a band.
 */
public final class BandIndex {

    /**
     * Whole band list, indexed by absolute band number; cells covers only firstBand onward.
     */
    public final List<Band>  bands;
    /**
     * Position i holds the cell for band firstBand + i, so look cells up through cellAt rather
     * than get.
     */
    public final ArrayList cells;
    /**
     * Built over the same band list and kept for the life of this index, so its lookup cursor
     * carries over from one call to the next.
     */
    public final PageFinder finder;
    public final int firstBand;

    /**
     * last may not be less than first - 1: the capacity last - first + 1 would then be negative
     * and the ArrayList constructor throws; last == first - 1 gives an empty index.
     */
    public BandIndex(int first, int last, List<Band> bands) {
        this.bands  = bands;
        this.cells  = new ArrayList<>(last - first + 1);
        this.finder = new PageFinder(bands);
        this.firstBand = first;
        // Example: first 3 and last 5 create three cells, for bands 3, 4 and 5.
        for (int i = first; i <= last; i++) {
            this.cells.add(new RenderCell());
        }
    }

    public final Band bandAt(int index) {
        return bands.get(index);
    }

    public final RenderCell cellAt(int index) {
        // An index below firstBand or past the last covered band throws IndexOutOfBoundsException.
        return (RenderCell) cells.get(index - firstBand);
    }

    /** Limits {@code index} to the last band that has a cell. */
    public final int clampToLast(int index) {
        int first = this.firstBand;
        // Only the upper end is limited, so callers pair this with Math.max(top, firstBand).
        // Example: firstBand 3 with three cells gives min(7, 5) = 5.
        return Math.min(index, cells.size() + first - 1);
    }

    /** Renders {@code item} into the bands its bounds cover. */
    public final void renderElement(Context2 ctx, RenderTask rt, Component item, int colSlot) {
        int firstBand;
        int lastBand;
        // Bounds items are measured with getBounds; other items are measured with their geometry
        // bounds, which the *Of helpers turn into -1 when absent, so the band loops below then run
        // zero times as long as firstBand is not negative.
        if (item instanceof Bounds) {
            Rectangle r = item.getBounds(ctx);
            firstBand   = topBand(r,rt.transform);
            lastBand    = bottomBand(r, rt.transform);
        }
        else {
            firstBand   = topBandOf(ctx, item, rt.transform);
            lastBand    = bottomBandOf(ctx, item, rt.transform);
        }
        // colSlot passes straight through as elementIndex, so children rendered from here inherit
        // the parent's column choice.
        renderElements(ctx,rt, item, firstBand, lastBand, colSlot);
    }

    /**
     * Renders {@code item} into the bands {@code top..bottom}. An
     * {@code elementIndex} of -2 covers the band and its columns, -1 the band
     * only, any other value that column only.
     */
    public final void renderElements(Context2 ctx, RenderTask task, Component item, int top, int bottom, int elementIndex) {

        // Items owned by another render task are dropped here, together with their whole subtree.
        if (task != item.task) return;

        // A ChildLayer is only registered as an overlay and never classified; its children are not
        // visited.
        if (item instanceof ChildLayer) {
            for (int band = Math.max(top, firstBand); band <= clampToLast(bottom); band++) {
                // -2 also scans the band's columns through renderPage; -1 tests the band cell
                // alone.
                if (elementIndex == -2) renderPage(ctx, task, (ChildLayer) item, band, true);
                else if (elementIndex == -1) renderPage(ctx, task, (ChildLayer) item, band, false);
                else {
                    ChildLayer cl = (ChildLayer) item;
                    RenderCell c = cellAt(band);
                    // Here elementIndex picks one column, and the hit cell is that column's child
                    // cell.
                    Rectangle cb = c.boundsAt(bandAt(band), ctx, elementIndex);
                    if (intersects(ctx, cb, cl)) {
                        // childAt grows the band cell's children list up to elementIndex, so the
                        // column cell exists before it is filled.
                        c = childAt(c, elementIndex);
                        c.addOverlay(cl);
                        cl.registerOverlays(c.overlays, task); } } }}
        else {
            RenderTask rc = item.group;
            ArrayList gr = null;
            // Band cells are filled only for ungrouped items, the task root, or non-Bounds items.
            // Further down, a grouped item other than the root is not recursed into, so a grouped
            // non-root Bounds item adds nothing at all.
            if (rc == null || task.root == item || !(item instanceof Bounds)) {
                // A clip is used only when rendering into a RenderContext and the item is a Bounds
                // that reports one.
                Rectangle clip   = (ctx instanceof RenderContext && item instanceof Bounds && ((Bounds)item).hasClip() ) ? ((Bounds) item).getClip(ctx) : null;
                // gr is created only when there is a clip. It collects every cell that received
                // the clip's ShapeCommand, so each of those cells can be given a ResetCommand once
                // the children are done.
                gr   = clip == null ? null : new ArrayList();

                if (elementIndex == -2) {
                    renderRange(ctx, task, item, top, bottom, clip, gr, true); }
                else if (elementIndex == -1) {
                    renderRange(ctx, task, item, top, bottom, clip, gr, false);
                } else {
                    for (int band = Math.max(top, firstBand); band <= clampToLast(bottom); band++) {
                        RenderCell c = cellAt(band);
                        Band b  = bandAt(band);
                        Rectangle cb = c.boundsAt(b, ctx, elementIndex);
                        if (overlaps(ctx, cb, item, item.getBounds(ctx))) {
                            c = childAt(c, elementIndex);
                            classify(item, c);
                            // The same ShapeCommand goes into all four lists. Shape commands do
                            // not set hasPrimary or hasSecondary.
                            if (clip != null) { ShapeCommand sc = new ShapeCommand(clip);
                                c.addElement(sc);
                                c.addOverlay(sc);
                                c.addSecondary(sc);
                                c.addPrimary(sc);
                                gr.add(c);
                            } } } }
            }
            BlockGrid grid = item instanceof BlockGrid ? (BlockGrid) item : null;
            // The repeated-grid branch runs only when the item is a BlockGrid that is collapsed or
            // spanning, its host is repeated, the item is ungrouped or the task root, and ctx is a
            // RenderContext. && binds tighter than ||, so the collapsed/spanning test is a single
            // alternative.
            if (grid == null
                || !grid.collapsed && !grid.spanning
                || !((LayoutHost) grid.host).isRepeated()
                || (item.group != null && item != task.root)
                || !(ctx instanceof RenderContext))
            {
                // Same grouping rule as the cell filling above: only ungrouped items and the task
                // root pass rendering on to their children.
                if (item.group == null || item == task.root) {
                    for (int i = 0; i < item.getChildCount(); i++)
                        renderElement(ctx, task, item.getChild(i), elementIndex);
                }
            }
            else {
                // repeated grid: lay out the host for every band and render the children into it
                LayoutHost host = (LayoutHost) grid.host;
                // The band range comes from the grid's host, not from the grid itself.
                int t = topBandOf(ctx, host, task.transform);
                int b = bottomBandOf(ctx, host, task.transform);
                RenderContext rctx = (RenderContext) ctx;
                // For each band, the RenderContext is pointed at that band and the host is laid
                // out before the children render, so the children are rendered once per band in
                // that band's layout. After the loop the context still holds the last band.
                for (int band = Math.max(t, firstBand); band <= clampToLast(b); band++) {
                    Band ab = bandAt(band);
                    rctx.bandIndex = band;
                    rctx.band = ab;
                    host.applyBand(rctx);

                    // Each child recomputes its own band range in renderElement, so one pass can
                    // also reach bands other than the current one.
                    for (int i = 0; i <item.getChildCount(); i++)
                        renderElement(ctx, task, item.getChild(i), elementIndex);
                }
            }

            // Runs after all children have been rendered, so each reset closes the clip opened
            // before them in the same cell.
            if (gr != null) {
                Iterator it = gr.iterator();
                RenderCell c;
                ResetCommand rs = null;
                while (it.hasNext()) {
                    c = (RenderCell) it.next();
                    // Each cell gets its own ResetCommand, added to the same four lists as the
                    // ShapeCommand.
                    rs = new ResetCommand();
                    c.addElement(rs);
                    c.addOverlay(rs);
                    c.addSecondary(rs);
                    c.addPrimary(rs);
                }
            }

        }
    }

    /**
     * Band-level filling for elementIndex -2 and -1. With withColumns, the band's columns are also
     * scanned through EntryCollector, which files the item into every hit column cell and adds the
     * clip commands there.
     */
    public final void renderRange(Context2 ctx, RenderTask task, Component item, int top, int bottom,
                                  Shape clip, ArrayList group, boolean withColumns) {
        for (int band = Math.max(top, firstBand); band <= clampToLast(bottom); band++) {
            RenderCell c = cellAt(band);
            Band b = bandAt(band);
            // The band bounds are cached in the cell on first use, so each cell must keep to a
            // single band.
            if (overlaps(ctx, RenderCell.cachedBounds(c, b, ctx), item, item.getBounds(ctx))) {
                classify(item, c);
                if (clip != null) {
                    ShapeCommand sc = new ShapeCommand(clip);
                    c.addElement(sc);
                    c.addOverlay(sc);
                    c.addSecondary(sc);
                    c.addPrimary(sc);
                    group.add(c);
                }
            }
            // The column scan runs even when the band-level test failed.
            if (withColumns && b.hasColumns()) {
                // group may be null here when clip is null; that is fine because EntryCollector
                // returns false without a clip, so nothing is added to group.
                renderSubtree(ctx, item, band, c, clip, group, task, EntryCollector.INSTANCE);
            }
        }
    }

    /**
     * Without a transform the bottom is y + height, and bands cover top up to but not including
     * bottom. Example: with bands [0,150) and [150,300), y 100 and height 50 give 150, which falls
     * in band 1.
     */
    public final int bottomBand(Rectangle r, AffineTransform col) {
        // The cast to int truncates toward zero.
        return this.finder.indexOf((int) (col == null ? (double) r.y + (double) r.height : maxY(transformCorners(r,col))));
    }

    public final int bottomBandOf(Context2 ctx, Component item, AffineTransform col) {

        // Missing geometry bounds give -1, so the loops in renderElements cover no band.
        Rectangle r = item.geometry(ctx, true).bounds();
        if (r==null) return-1;


        return this.finder.indexOf((int) (col == null ? (double) r.y + (double) r.height
                : maxY(transformCorners(r,col))));
    }

    /**
     * Without a transform the top edge r.y is used; with one, the smallest y of the four
     * transformed corners.
     */
    public final int topBand(Rectangle r, AffineTransform col) {
        return this.finder.indexOf((int) (col == null ? (double) r.y : minY(transformCorners(r,col))));
    }

    public final int topBandOf(Context2 ctx, Component item, AffineTransform col) {

        Rectangle r = item.geometry(ctx, true).bounds();
        if (r==null) return-1;


        return this.finder.indexOf((int) (col == null ? (double) r.y : minY(transformCorners(r,col))));
    }

    /**
     * Names one render slot: a band, plus -1 for the band cell itself or a column index.
     */
    public static final class SlotRef {
        public final int pageIndex;     // position in the bands list
        public final int elementIndex;  // -1 for the band itself, else the column index


        public SlotRef(int pageIndex, int elementIndex) {
            this.pageIndex    = pageIndex;
            this.elementIndex = elementIndex;
        }
    }

    /**
     * first is a band index, and layer is added as an overlay when its paint region meets that
     * band's cached bounds. With prePaint, the band's columns are also tested through
     * SubtreeCollector.
     */
    public final void renderPage(Context2 ctx, RenderTask task, ChildLayer layer,
                                 int first, boolean prePaint) {
        RenderCell col    = this.cellAt(first);
        Band        band  = this.bandAt(first);
        Rectangle   shape = RenderCell.cachedBounds(col, band, ctx);
        if (intersects(ctx, shape, layer)) {
            col.addOverlay(layer);
            layer.registerOverlays(col.overlays, task);
        }
        if (prePaint && band.hasColumns()) {
            // The clip and the group list are null, which is fine because SubtreeCollector never
            // asks for a cell to be grouped.
            this.renderSubtree(ctx, layer, first, col, null, null, task,SubtreeCollector.INSTANCE);
        }
    }

    public final void renderSubtree(Context2 ctx, Component item, int pageIndex, RenderCell col,
                                    Shape clip, ArrayList groupColumns,
                                    RenderTask task, HitHandler h) {
        Band band       = this.bandAt(pageIndex);
        // Uses the transform of the item's container, which can differ from the task transform
        // that renderElement uses.
        AffineTransform colT = item.container().transform();
        Rectangle       r        = item.getBounds(ctx);
        // Corners are computed only when there is a transform, because maxX needs them only then.
        QuadPoints      corners  = colT == null ? null : transformCorners(r, colT);
        // The scan runs up to the column under the item's right edge, in normal and mirrored
        // bands alike, and never past columnCount. Columns from there onward are not tested.
        int             scanEnd  = band.style() != text.FontStyle.MIRRORED
                                ? Math.min(band.columnCount(), band.columnAt(ctx, (int) (colT == null ? (double) r.x + (double) r.width : maxX(corners))))
                                : Math.min(band.columnCount(), band.columnAt(ctx, (int) (colT == null ? (double) r.x + (double) r.width : maxX(corners))));

        // Example: if columnAt gives 3 and the band has 5 columns, scanEnd is 3 and columns 0 to 2
        // are tested.
        for (int k = 0; k < scanEnd; k++) {
            Rectangle slot = col.boundsAt(band, ctx, k);
            // Kind 2 tests the item's paint region, and an item without one never matches; kind 1
            // tests its bounds.
            boolean match = h.kind() == 2 ? intersects(ctx, slot, item)
                                          : overlaps(ctx, slot, item, item.getBounds(ctx));
            if (!match) continue;
            RenderCell child = childAt(col, k);
            // When the handler can return true, groupColumns must be non-null.
            if (h.collect(this, child, item, clip, task))
                groupColumns.add(child);
        }
    }

    /** Returns the child cell at {@code index}, adding empty children up to it. */
    public static RenderCell childAt(RenderCell cell, int index) {
        // Each pass adds one empty child until index fits. Example: with no children and index 2,
        // three cells are added and the third is returned. A negative index throws, because get is
        // then called with it.
        while (true) {
            List children = cell.children == null ? Collections.emptyList() : cell.children;
            if (index < children.size()) {
                return (RenderCell) children.get(index);
            }
            RenderCell child = new RenderCell();
            if (cell.children == null) {
                cell.children = new ArrayList();
            }
            cell.children.add(child);
        }
    }

    /** Column limit of {@code band} for {@code r}, or -1 when the band has no columns. */
    public static int lastColumn(Context2 ctx, Rectangle r, Band band) {
        if (!band.hasColumns()) {
            return -1;
        }
        // In a mirrored band the limit comes from the left edge and is one less than the column
        // there; otherwise it comes from the right edge. Both are capped at columnCount.
        if (band.style() == text.FontStyle.MIRRORED) {
            return Math.min(band.columnAt(ctx, (int) r.getMinX()) - 1, band.columnCount());
        }
        return Math.min(band.columnAt(ctx, (int) r.getMaxX()), band.columnCount());
    }

    /**
     * A null shape puts no limit on the test, so it matches; an item without a paint region never
     * matches.
     */
    public static boolean intersects(Context2 ctx, Shape shape, Component item) {
        if (shape == null) return true;
        if (item.paintRegion == null) return false;
        return overlaps(ctx, shape, item, item.paintRegion.bounds);
    }

    /**
     * Depth-first hit search. A ChildLayer answers for itself alone. An ungrouped or non-Bounds
     * node hits on its own, a grouped node other than outer stops the descent, and otherwise the
     * first child that hits ends the search with true.
     */
    public static boolean containsHit(Context2 ctx, Shape shape, Component outer, Component node) {
        if (node instanceof ChildLayer) {
            return node.hits(ctx, shape);
            }
        if ((node.group == null || !(node instanceof Bounds)) && node.hits(ctx, shape)) {
            return true;
            }
        if (node.group != null && node != outer) return false;
        for (int i = 0; i < node.getChildCount(); i++) {
            if (containsHit(ctx, shape, outer, node.getChild(i))) return true;
            }
        return false;
    }

    /**
     * renderSubtree reads kind() to pick the hit test, then calls collect only for cells that pass
     * it.
     */
    public interface HitHandler {

        /** Called after the hit test passes.
         *  Returns true when the cell is to be recorded in the group list. */
        boolean collect(BandIndex index, RenderCell col, Component node, Shape clip, RenderTask task);

        /** 1 = test against the element's bounds, 2 = test against its paint region. */
        int kind();
    }

    /**
     * Adds node to the cell's frames list, creating the list on first use. node must be a Bounds
     * or the cast throws. The handler never asks for the cell to be grouped.
     */
    public static final class FrameCollector implements HitHandler {
        public static final FrameCollector INSTANCE = new FrameCollector();

        @Override
        public final boolean collect(BandIndex index, RenderCell col, Component node, Shape clip, RenderTask task) {
            Bounds frame = (Bounds) node;
            if (col.frames == null) {
                col.frames = new ArrayList();
            }

            col.frames.add(frame);
            return false;
        }

        @Override
        public final int kind() {
            return 1;
        }
    }

    /**
     * Files the node like classify. With a clip it also pushes a ShapeCommand into all four lists
     * and returns true, so the caller remembers the cell for its later ResetCommand.
     */
    public static final class EntryCollector implements HitHandler {
        public static final EntryCollector INSTANCE = new EntryCollector();

        @Override
        public final boolean collect(BandIndex index, RenderCell col, Component node, Shape clip, RenderTask task) {
            classify(node, col);
            if (clip != null) {
                ShapeCommand sc = new ShapeCommand(clip);
                col.addElement(sc);
                col.addOverlay(sc);
                col.addSecondary(sc);
                col.addPrimary(sc);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final int kind() {
            return 1;
        }
    }

    /**
     * Adds node as an overlay and lets it register its overlays. node must be a ChildLayer; the
     * test uses the paint region.
     */
    public static final class SubtreeCollector implements HitHandler {
        public static final SubtreeCollector INSTANCE = new SubtreeCollector();

        @Override
        public final boolean collect(BandIndex index, RenderCell col, Component node, Shape clip, RenderTask task) {
            col.addOverlay(node);
            ((ChildLayer) node).registerOverlays(col.overlays, task);
            return false;
        }

        @Override
        public final int kind() {
            return 2;
        }
    }

    /**
     * Corners after a transform keep the names of their source corners. A rotation or flip can
     * move them anywhere, so the min and max helpers look at all four.
     */
    public static final class QuadPoints {

        public final Point2D topLeft;
        public final Point2D topRight;
        public final Point2D bottomLeft;
        public final Point2D bottomRight;

        public QuadPoints(Point2D topLeft, Point2D topRight, Point2D bottomLeft, Point2D bottomRight) {
            this.topLeft= topLeft;
            this.topRight = topRight;
            this.bottomLeft = bottomLeft;
            this.bottomRight = bottomRight;
        }

        public static Point2D getTopLeft(QuadPoints q) {
            return q.topLeft;
        }

        public static Point2D getTopRight(QuadPoints q) {
            return q.topRight;
        }

        public static Point2D getBottomLeft(QuadPoints q) {
            return q.bottomLeft;
        }

        public static Point2D getBottomRight(QuadPoints q) {
            return q.bottomRight; }
    }

    /** Adds {@code element} to {@code cell} and to the lists its kind calls for. */
    public static void classify(Component element, RenderCell cell) {
        cell.addElement(element);
        if (element instanceof Bounds) {
            Bounds bnd = (Bounds) element;
            if (bnd.action != null) {
                cell.addSecondary(bnd);
            }
            if (bnd.properties.isInteractive()) {
                cell.addPrimary(bnd);
            }
        }
        if (element instanceof Cell) {
            Cell cfe = (Cell) element;
            if (cfe.hasShapes()) {
                if (cell.shapes == null) {
                    cell.shapes = new ArrayList();
                }
                cell.shapes.add(cfe);
            }
        }
    }

    /**
      * Whether {@code bounds}, transformed and clipped like {@code node}, intersects {@code shape}.
      */
    public static boolean overlaps(Context2 ctx, Shape shape, Component node, Rectangle bounds) {
        AffineTransform zoomScale = node.container().transform();
        Area nodeArea = node.clipArea(ctx);
        // With no transform and no clip, the cheaper plain rectangle test at the end is used.
        if (zoomScale != null || nodeArea != null) {
            // Transform only: the transformed bounds are intersected with shape, and the test
            // passes when something remains.
            if ( zoomScale != null && nodeArea == null) {
                Shape transformedShape = zoomScale.createTransformedShape(bounds);
                Area hitArea = new Area(transformedShape);
                        hitArea.intersect(new Area(shape));
                        return !hitArea.isEmpty();
            } else {
                // A clip is present: the bounds, transformed if there is a transform, are
                // intersected with the clip and then with shape.
                Area hitArea = new Area(zoomScale != null ? zoomScale.createTransformedShape(bounds) : bounds);
                hitArea.intersect(nodeArea);
                hitArea.intersect(new Area(shape));
                return !hitArea.isEmpty();
            } } else {
            return shape.intersects(bounds);
        }
    }

    /**
     * Uses the task's transform, not the container's, then clips; the order matters because the
     * clip is applied to the transformed box.
     */
    public static Rectangle transformedBounds(Context2 ctx, Component node) {
        Rectangle corners = node.getBounds(ctx);
        AffineTransform zoomScale = node.task.transform;
        Area clip = node.clipArea(ctx);
        transformBounds(corners, zoomScale);
        return clipToArea(corners, clip);
    }

    /**
     * Same as transformedBounds, but starts from the bounds computed for the node's natural width
     * and height.
     */
    public static Rectangle naturalBounds(Context2 ctx, Component node) {
        Rectangle corners = node.computeBounds(node.naturalWidth, node.naturalHeight, ctx);
        AffineTransform zoomScale = node.task.transform;
        Area clip = node.clipArea(ctx);
        transformBounds(corners, zoomScale);
        return clipToArea(corners, clip);
    }

    /**
     * A fresh PageFinder starts its cursor at 0 on every call. Bottom edges on a band boundary
     * fall into the next band.
     */
    public static int lastBandIndex(Context2 ctx, Component nod, List<Band> bands) {
        PageFinder finder = new PageFinder(bands);
        Rectangle bnds = nod.geometry(ctx, true).bounds();
        AffineTransform zoomScale = nod.container().transform();
        return finder.indexOf((int) (zoomScale == null ? (double) bnds.y + (double) bnds.height : transformedMaxY(bnds, zoomScale)));
    }

    /**
     * Union of the task's primary element and members, transformed by the primary element's
     * container and clipped by its clip. Each band gets SlotRef(i, -1), and a band with columns
     * also gets columns 0 to limit - 1. Example: bands 2 to 3, where only band 3 has columns,
     * columnAt gives 1 and 4, and there are 3 columns: (2,-1), (3,-1), (3,0), (3,1), (3,2).
     */
    public static ArrayList slotsFor(Context2 ctx, RenderTask band, List bands) {
        PageFinder pageFinder = new PageFinder(bands);
        Rectangle rcb = unionBounds(ctx, band);
        Component bnd = band.primaryElement();
        AffineTransform zoomScale = bnd.container().transform();
        Area r = bnd.clipArea(ctx);
        transformBounds(rcb, zoomScale);
        rcb = clipToArea(rcb, r);
        // indexOf never returns a negative value, so the loop always starts at a valid band.
        int rFirst = pageFinder.indexOf((int) rcb.getMinY());
        int rlast = pageFinder.indexOf((int) rcb.getMaxY());
        ArrayList slots = new ArrayList();

        for (int i=rFirst; i<=rlast; i++) {
            slots.add(new SlotRef(i, -1));
            if (((Band) bands.get(i)).hasColumns()) {
                int min = Math.min(Math.max(((Band) bands.get(i)).columnAt(ctx, (int) rcb.getMaxX()), ((Band) bands.get(i)).columnAt(ctx, (int) rcb.getMinX())), ((Band) bands.get(i)).columnCount());

                for (int k = 0; k < min; k++) {
                    slots.add(new SlotRef(i, k));
                }
            }
        }

        return slots;
    }

    public static Rectangle unionBounds(Context2 ctx, RenderTask band) {
        // Begins with the primary element's bounds field and grows it with Rectangle.add, so the
        // result is the smallest rectangle enclosing them all.
        Rectangle bbb= band.primaryElement().geometry(ctx, true).bounds;

        for (Bounds member : band.members()) {
            bbb.add(member.geometry(ctx, true).bounds);
        }
        return bbb;
    }

    /** Clips {@code bnds} to {@code clip} when present, returning
     *  the (possibly new) bounds. */
    public static Rectangle clipToArea(Rectangle bnds, Area clip) {
        if (clip != null) {
            Area a = new Area(bnds);
            a.intersect(clip);
            // An empty intersection gives a zero-size rectangle.
            bnds = a.getBounds();
        }
        return bnds;
    }

    /** Replaces {@code bnds} with the bounding box of its corners transformed by {@code zoomScale}. */
    public static void transformBounds(Rectangle bnds, AffineTransform zoomScale) {
        if (zoomScale != null) {
            QuadPoints p = transformCorners(bnds, zoomScale);
            double x1 = minX(p);
            double y1 = minY(p);
            double x2 = maxX(p);
            double y2 = maxY(p);
            // Changes bnds in place, and the casts truncate. Example: a 1.5 scale on (10,10,20,20)
            // gives corners (15,15) and (45,45), so the result is (15,15,30,30). A null transform
            // leaves bnds unchanged.
            bnds.setBounds((int) x1, (int) y1, (int) (x2 - x1), (int) (y2 - y1));
        }
    }

    /** Transforms the four corners of a rectangle. */
    public static QuadPoints transformCorners(Rectangle bnds, AffineTransform zoomScale) {
        // The order top-left, top-right, bottom-left, bottom-right matches the QuadPoints
        // constructor. zoomScale must be non-null.
        Point2D.Double p1 = new Point2D.Double((double) bnds.x, (double) bnds.y);
        Point2D.Double p2 = new Point2D.Double((double) bnds.x + (double) bnds.width, (double) bnds.y);
        Point2D.Double p3 = new Point2D.Double((double) bnds.x, (double) bnds.y + (double) bnds.height);
        Point2D.Double p4 = new Point2D.Double((double) bnds.x + (double) bnds.width, (double) bnds.y + (double) bnds.height);
        Point2D p1t = zoomScale.transform(p1, null);
        Point2D p2t = zoomScale.transform(p2, null);
        Point2D p3t = zoomScale.transform(p3, null);
        Point2D p4t = zoomScale.transform(p4, null);
        return new QuadPoints(p1t, p2t, p3t, p4t);
    }

    public static double minX(QuadPoints p) {

        Point2D p1 = QuadPoints.getTopLeft(p);
        Point2D p2 = QuadPoints.getTopRight(p);
        Point2D p3 = QuadPoints.getBottomLeft(p);
        Point2D p4 = QuadPoints.getBottomRight(p);

        double x1 = p1.getX();
        double x2 = p2.getX();
        double x3 = p3.getX();
        double x4 = p4.getX();

        // Smallest x among the four corners.
        return Math.min(x4, Math.min(x3, Math.min(x1, x2)));
    }

    public static double maxX(QuadPoints p) {

        // Largest x among the four corners.
        double x4 = Math.max(QuadPoints.getTopLeft(p).getX(), QuadPoints.getTopRight(p).getX());
        x4 = Math.max(QuadPoints.getBottomLeft(p).getX(), x4);
        x4 = Math.max(QuadPoints.getBottomRight(p).getX(), x4);

        return x4;
    }

    public static double minY(QuadPoints p) {

        Point2D p1 = QuadPoints.getTopLeft(p);
        Point2D p2 = QuadPoints.getTopRight(p);
        Point2D p3 = QuadPoints.getBottomLeft(p);
        Point2D p4 = QuadPoints.getBottomRight(p);

        double y1 = p1.getY();
        double y2 = p2.getY();
        double y3 = p3.getY();
        double y4 = p4.getY();

        // Smallest y among the four corners.
        return Math.min(y4, Math.min(y3, Math.min(y1, y2)));
    }

    public static double maxY(QuadPoints p) {

        // Largest y among the four corners.
        double y4 = Math.max(QuadPoints.getTopLeft(p).getY(), QuadPoints.getTopRight(p).getY());
        y4 = Math.max(QuadPoints.getBottomLeft(p).getY(), y4);
        y4 = Math.max(QuadPoints.getBottomRight(p).getY(), y4);

        return y4;
    }

    /**
     * Returns the bottom y of {@code r} after transforming it.
     */
    public static double transformedMaxY(Rectangle r, AffineTransform col) {
        // Same result as maxY(transformCorners(r, col)).
        QuadPoints corners = transformCorners(r, col);

        double y4 = Math.max(QuadPoints.getTopLeft(corners).getY(), QuadPoints.getTopRight(corners).getY());
        y4 = Math.max(QuadPoints.getBottomLeft(corners).getY(), y4);
        y4 = Math.max(QuadPoints.getBottomRight(corners).getY(), y4);
        return y4;
    }

    /**
     * Top y of r after transforming it, taken as the smallest corner y.
     */
    public static double transformedMinY(Rectangle r, AffineTransform col) {
        QuadPoints corners = transformCorners(r, col);

        double y4 = Math.min(QuadPoints.getTopLeft(corners).getY(), QuadPoints.getTopRight(corners).getY());
        y4 = Math.min(QuadPoints.getBottomLeft(corners).getY(), y4);
        y4 = Math.min(QuadPoints.getBottomRight(corners).getY(), y4);
        return y4;
    }

    /**
     * Builds a new finder each time, so no cursor is carried over between calls.
     */
    public static int bandIndexAt(double y, List bands) {
        PageFinder finder = new PageFinder(bands);
        return finder.indexOf((int) y);
    }

    /**
     * Top edge, or the smallest transformed corner y, mapped to its band.
     */
    public static int firstBandIndex(Context2 ctx, Component bnd, List<Band> bands) {
        PageFinder pageFinder = new PageFinder(bands);
        Rectangle bb = bnd.geometry(ctx, true).bounds();
        AffineTransform col = bnd.container().transform();
        return pageFinder.indexOf((int) (col == null ? (double) bb.y : transformedMinY(bb, col)));
    }

    /** Finds the band containing a y coordinate, remembering the last band found. */
    public static final class PageFinder {
        public final List<Band> pages;
        /**
         * Index of the last band found, tried first on the next lookup.
         */
        public int cursor = 0;

        public PageFinder(List<Band> pages) {
            this.pages = pages;
        }

        /**
         * @return index of the band containing {@code y}; 0 when none does,
         * the last band when {@code y} lies below it.
         */
        public final int indexOf(int y) {
            // Sentinels used inside the method only: UNTOUCHED becomes 0 and EXTERN becomes the
            // last index before returning.
            byte UNTOUCHED = -1;
            byte EXTERN = -2;
            int i;
            if (y >= 0) {
                // pages must be non-empty; a hit in the cursor band returns right away and leaves
                // the cursor unchanged.
                Band first = pages.get(cursor);
                // same band as the previous lookup
                if (y >= first.top && y < first.bottom) {
                    i = cursor;
                } else {
                    // Next the last band is tried. A y at or below its bottom maps to the last
                    // band without moving the cursor.
                    Band last = pages.get(pages.size() - 1);
                    if (y >= last.top && y < last.bottom) {
                        i = pages.size() - 1;
                        cursor = i;
                    } else if (y >= last.bottom) { i = EXTERN; } else {
                        // linear scan of the last five bands
                        i = pages.size();
                        // Checks the last five bands, or fewer when the list is shorter, moving
                        // downward from the end.
                        for (int j = (i - 1); j >= 0 && j >= (i - 5); j--) {
                            Band page = pages.get(j);
                            if (y >= page.top && y < page.bottom) {
                                cursor = j;return cursor; } }
                        // binary search over the remaining bands
                        i=i - 1;
                        int lo = 0;
                        // The binary search covers indexes 0 to size-6; with five bands or fewer,
                        // hi is negative and the search is skipped.
                        int hi = i - 5;
                        while (lo <= hi) {
                            int mid = (lo + hi) >> 1;
                            Band p = pages.get(mid);

                            if (y >= p.top && y < p.bottom) {
                                cursor = mid;
                                // Assumes the bands are sorted by top and do not overlap. Example:
                                // ten 100-high bands from 0, cursor 0, y 250: the scan of bands 9
                                // to 5 misses, and then mid 2 with [200,300) hits and becomes the
                                // cursor.
                                return cursor; } else if (p.top < y) {
                                lo = mid + 1;
                            } else {
                                hi = mid - 1; } }
                        // y falls in a gap between bands or above the first band, so the result is
                        // 0.
                        i = UNTOUCHED;
                    } }
            }
            else { i = UNTOUCHED; }

            // Negative y also ends up here and gives 0.
            if (i == UNTOUCHED) i = 0;
            else {
                if (i == EXTERN) i = pages.size() - 1;
            }
            return (i);
        }
    }

    /** Render state of one band, or of one column of a band. */
    public static final class RenderCell {
        /**
         * Every element filed into this cell, plus the shape and reset commands.
         */
        public ArrayList elements  = null;
        public ArrayList overlays  = null;
        /**
         * Cell elements that have shapes, created on first use by classify.
         */
        public ArrayList shapes  = null;
        public ArrayList primaries = null;
        public ArrayList secondaries = null;
        public ArrayList frames    = null;
        /**
         * Column cells, indexed by column number and grown by childAt.
         */
        public ArrayList children= null;
        public boolean hasPrimary = false;
        public boolean hasSecondary = false;
        /**
         * Band bounds cached by cachedBounds.
         */
        public Rectangle bounds        = null;
        /**
         * Column-0 bounds cached by boundsAt.
         */
        public Rectangle firstBounds = null;

        public static Rectangle cachedBounds(RenderCell column, Band band, Context2 ctx) {
            // The first call stores the band's bounds. Later calls return them whatever band or
            // ctx is passed, and a null result is fetched again next time.
            return column.bounds != null ? column.bounds : (column.bounds = (band.getBounds(ctx)));
        }

        public final void addElement(RenderCommand cmd) {
            // Lists are created lazily, so a cell with no commands keeps null lists.
            this.elements  = elements  == null ? new ArrayList() : this.elements;
            this.elements.add(cmd);
        }

        public final void addOverlay(RenderCommand cmd) {
            this.overlays  = overlays  == null ? new ArrayList() : this.overlays;
            this.overlays.add(cmd);
        }

        /** Adds to {@code secondaries}; any command other than a shape or reset sets {@code hasPrimary}. */
        public final void addPrimary(RenderCommand cmd) {
            this.secondaries  = this.secondaries  == null ? new ArrayList() :this.secondaries;
           this.secondaries.add(cmd);
            if (!(cmd instanceof ShapeCommand  ) && !(cmd instanceof ResetCommand  )) this.hasPrimary=true;
        }

        /** Adds to {@code primaries}; any command other than a shape or reset sets {@code hasSecondary}. */
        public final void addSecondary(RenderCommand cmd) {
            this.primaries  = this.primaries  == null ? new ArrayList() : this.primaries;
            this.primaries.add(cmd);
            if (!(cmd instanceof ShapeCommand  ) && !(cmd instanceof ResetCommand  )) this.hasSecondary=true;
        }

        /** Bounds of the column {@code elementIndex}; the bounds of column 0 are cached. */
        public final Rectangle boundsAt(Band band, Context2 ctx, int elementIndex) {
           // Only column 0 is cached; every other column asks the band again on each call.
           if (elementIndex==0 && this.firstBounds==null) {
               return this.firstBounds = (band.getColumnBounds(ctx, elementIndex)); }
           else if (elementIndex==0) return  this.firstBounds;
           else return (band.getColumnBounds(ctx, elementIndex));
        }
    }
}

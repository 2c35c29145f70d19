/*
 * Paints a RenderTask's component tree onto the canvas of a RenderContext in several passes.
 * paintNode pushes the task's view clip and transform, gathers the tree with a CommandCollector
 * and paints the root. It then replays the fill list, the overlays, the pre-effects, the stroke
 * nodes and the post-effects, painting numbered layer tasks recursively before and after, and pops
 * whatever it pushed. The static paint repeats this replay for a single Bounds subtree, and
 * updatePosition moves a component's peer to its position on screen. offsetX and offsetY only
 * affect the transform when the context is in offset mode.
 */
package paint;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import geometry.Bounds;
import geometry.Component;
import geometry.RenderContext;
import geometry.ResetCommand;
import geometry.ShapeCommand;
import layout.Cell;
import report.layout.Grouping;
import report.layout.TransformUtil;
import scene.ClipEntry;
import scene.Drawable2;
import scene.RenderTask;

public final class LayerPainter {
    public final int offsetX;

    public final int offsetY;

    public LayerPainter(int offsetX, int offsetY) {
        super();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Paints one Bounds subtree for its owner task in the order fills, pre-effects, strokes,
     * post-effects. A hidden Bounds paints nothing, children included.
     */
    public static void paint(RenderContext bounds, Bounds context)
    {
        if (context.style.isHidden()) {
            return;
        }

        CommandCollector collector = new CommandCollector();
        collector.collect(bounds, context.ownerTask, context);

        HashMap clippedMap = null;
        List clipped = collector.clipped == null ? Collections.emptyList() : collector.clipped;

        // The map is built only when clipped cells exist; otherwise paintCommands gets null and
        // skips the per-cell lookup.
        if (!clipped.isEmpty()) {
            clippedMap = Grouping.groupByCell(collector.clipped == null ? Collections.emptyList() : collector.clipped);
        }

        paintCommands(bounds, collector.fills == null ? Collections.emptyList() : collector.fills, clippedMap);
        // Effect lists are replayed only when their flag is set, so lists holding nothing but clip
        // markers are not walked; a set flag also means the list is non-null.
        paintPreEffects(bounds, collector.mHasPreEffects ? collector.mPreEffectNodes : Collections.emptyList());
        paintElements(bounds, collector.mStrokeNodes == null ? Collections.emptyList() : collector.mStrokeNodes);
        paintPostEffects(bounds, collector.mHasPostEffects ? collector.mPostEffectNodes : Collections.emptyList());
    }

    /**
     * Replays a fill list: a ShapeCommand pushes its clip, a ResetCommand pops it, and any other
     * entry is cast to Bounds and painted background first, then foreground.
     */
    public static void paintCommands(RenderContext context, List elements, HashMap clipped)
    {
        Iterator iterator;
        List clips;
        Shape reset;
        Bounds bounds;
        ClipEntry clip;
        Cell item;
        int clipKey;

        for (Object element : elements) {
            if (element instanceof ShapeCommand) {
                reset = ((ShapeCommand) element).shape;
                context.canvas.pushClip(reset);
                continue;
            }

            if (element instanceof ResetCommand) {
                context.canvas.popClip();
                continue;
            }

            bounds = (Bounds) element;
            bounds.paintBackground(context);
            bounds.paintForeground(context);

            // Right after a clipped cell is painted, each ClipEntry grouped under that cell object
            // draws its own cell's content bounds with the entry's index; a cell with no group
            // gets nothing extra.
            if (clipped != null) {
                if (bounds instanceof Cell) {
                    Cell cell = (Cell) bounds;

                    if (cell.isClipped()) {
                        clips = (List) clipped.get(cell);

                        if (clips != null) {
                            iterator = clips.iterator();
                            while (iterator.hasNext()) {
                                clip = (ClipEntry) iterator.next();
                                item = clip.cell;
                                clipKey = clip.index;

                                context.canvas.drawClipped(context, item.content, item.getContentBounds(context), clipKey);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replays the stroke list: a Bounds is painted through paint, which runs its own collection
     * for its subtree, and any other non-marker entry is painted as a Drawable2.
     */
    public static void paintElements(RenderContext context, List elements)
    {
        for (Object element : elements) {
            if (element instanceof ShapeCommand) {
                Shape shape = ((ShapeCommand) element).shape;
                context.canvas.pushClip(shape);
            } else if (element instanceof ResetCommand) {
                context.canvas.popClip();
            } else if (element instanceof Bounds) {
                paint(context, (Bounds) element);
            } else {
                ((Drawable2) element).paint(context);
            }
        }
    }

    /**
     * Calls paintEffect on each entry that is not a marker, inside whatever clips the markers have
     * set up.
     */
    public static void paintPreEffects(RenderContext context, List elements)
    {
        for (Object element : elements) {
            if (element instanceof ShapeCommand) {
                Shape shape = ((ShapeCommand) element).shape;
                context.canvas.pushClip(shape);
                continue;
            }

            if (element instanceof ResetCommand) {
                context.canvas.popClip();
                continue;
            }

            ((Bounds) element).paintEffect(context);
        }
    }

    /**
     * Moves the peer only when its screen position differs; e.g. screen (10,20) against peer
     * (10,20) leaves it in place. The peer manager update runs either way.
     */
    public static void updatePosition(RenderContext bounds, Bounds context)
    {
        Rectangle r = context.getScreenBounds(context.getX(), context.getY(), bounds);
        Point p = context.getPeer().getLocation();
        if (r.x != p.x || r.y != p.y) {
            context.getPeer().setLocation(r.x, r.y);
        }

        bounds.getPeerManager().update(bounds, context);
    }

    /**
     * Entries that are not markers get their peer repositioned rather than painted.
     */
    public static void paintPostEffects(RenderContext context, List elements)
    {
        for (Object element : elements) {
            if (element instanceof ShapeCommand) {
                Shape shape = ((ShapeCommand) element).shape;
                context.canvas.pushClip(shape);
                continue;
            }

            if (element instanceof ResetCommand) {
                context.canvas.popClip();
                continue;
            }

            updatePosition(context, (Bounds) element);
        }
    }

    public final void paintNode(RenderContext bounds, RenderTask state)
    {
        AffineTransform at;
        Bounds component;
        CommandCollector collector;
        HashMap clippedMap;
        Shape shape;
        Rectangle viewClipRect;

        // child is the task's root component, not one of its children.
        Component child = state.root;

        shape = null;
        // A null clip rectangle means no clip is pushed; shape records whether one must be popped
        // at the end.
        viewClipRect = child.getClipBounds(bounds, state.area);

        if (viewClipRect != null) {
            shape = viewClipRect;
            bounds.canvas.pushClip(viewClipRect);
        }

        if (state.transformed) {
            // Offset mode places the root using this painter's offsetX and offsetY; otherwise the
            // context's view origin is used.
            if (bounds.offsetMode) {
                at = TransformUtil.createOffsetTransform(bounds, child, bounds.zoom, offsetX, offsetY);
            } else {
                at = TransformUtil.createTransform(bounds, child, bounds.zoom, bounds.viewOrigin);
            }

            bounds.canvas.pushTransform(at);
        }

        // The Bounds cast is evaluated only when skipContent is false. With skipContent set,
        // nothing is collected, so only layers and overlays paint.
        if (state.skipContent || !(component = (Bounds) child).isPeerRendered()) {
            collector = new CommandCollector();

            if (!state.skipContent) {
                collector.collect(bounds, state, state.root);
                // The root is painted just below, beneath layer 3; its fill entry would paint it again.
                if (collector.fills != null) collector.fills.remove(child);
            }

            if (!state.skipContent) {
                if (child instanceof Bounds) {
                    child.paintBackground(bounds);
                    child.paintForeground(bounds);
                }
            }

            // Layer 3 is painted beneath the collected fills; layers 4 and up, then 2, then 1
            // follow after the post-effects, on top.
            if (state.hasLayers() || state.forceLayers || child.style.hasLayers()) {
                paintNodes(bounds, state.getLayer(3));
            }

            clippedMap = null;
            List clipped = collector.clipped == null ? Collections.emptyList() : collector.clipped;

            if (!clipped.isEmpty()) {
                clippedMap = Grouping.groupByCell(collector.clipped == null ? Collections.emptyList() : collector.clipped);
            }

            paintCommands(bounds, collector.fills == null ? Collections.emptyList() : collector.fills, clippedMap);
            List<Bounds> nodes = state.getOverlays();

            // Overlays are painted from last to first, so the first overlay in the list ends up on
            // top.
            for (int i = nodes.size(); --i >= 0; ) {
                paint(bounds, (Bounds) nodes.get(i));
            }

            paintPreEffects(bounds, collector.mHasPreEffects ? collector.mPreEffectNodes : Collections.emptyList());
            paintElements(bounds, collector.mStrokeNodes == null ? Collections.emptyList() : collector.mStrokeNodes);

            paintPostEffects(bounds, collector.mHasPostEffects ? collector.mPostEffectNodes : Collections.emptyList());

            if (state.hasLayers() || state.forceLayers || child.style.hasLayers()) {
                paintNodes(bounds, state.getLayersFrom(4));
                paintNodes(bounds, state.getLayer(2));
                paintNodes(bounds, state.getLayer(1));
            }
        } else {
            // A peer-rendered root paints only itself and repositions its peer; its subtree is not
            // collected.
            child.paintBackground(bounds);
            child.paintForeground(bounds);
            updatePosition(bounds, component);
        }

        // The transform is popped before the clip, the reverse of the order in which they were
        // pushed.
        if (state.transformed) {
            bounds.canvas.popTransform();
        }

        if (shape != null) {
            bounds.canvas.popClip();
        }
    }

    /**
     * Paints each task in list order; paintNode can come back here for layers nested deeper.
     */
    public final void paintNodes(RenderContext g, ArrayList secondaryNodes)
    {
        for (Object node : secondaryNodes) {
            paintNode(g, (RenderTask) node);
        }
    }
}

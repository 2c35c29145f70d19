/*
 * Walks a component tree for one RenderTask and sorts its nodes into four ordered command lists,
 * fills, stroke nodes, pre-effect nodes and post-effect nodes, plus a list of clipped cells. A
 * component that has a clip is bracketed in all four lists by a ShapeCommand after it and a
 * ResetCommand after its descendants, so a painter replaying any one list pushes and pops clips in
 * matching pairs. Lists are created on first add and stay null if nothing is added. Two flags
 * record whether the effect lists hold anything besides clip markers. LayerPainter runs one
 * collect pass and then reads the fields directly.
 */
package paint;

import java.awt.Rectangle;
import java.util.ArrayList;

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
import scene.RenderTask;

public final class CommandCollector {
    /**
     * Components accepted by collect, in visit order and mixed with clip markers; null until the
     * first add.
     */
    public ArrayList fills;

    public ArrayList mStrokeNodes;

    /**
     * Cells whose isClipped returned true, in visit order, with no markers; it drives the per-cell
     * clipped drawing in LayerPainter.
     */
    public ArrayList clipped;

    public ArrayList mPostEffectNodes;

    public ArrayList mPreEffectNodes;

    /**
     * Set once a node that is not a marker enters the pre-effect list; this class never clears it.
     */
    public boolean mHasPreEffects;

    public boolean mHasPostEffects;

    public CommandCollector() {
        super();
        this.fills = null;
        this.mStrokeNodes = null;
        this.clipped = null;
        this.mPostEffectNodes = null;
        this.mPreEffectNodes = null;
        this.mHasPreEffects = false;
        this.mHasPostEffects = false;
    }

    public final void addFill(RenderCommand command)
    {
        if (this.fills == null) {
            this.fills = new ArrayList();
        }
        this.fills.add(command);
    }

    public final void addStrokeNode(RenderCommand command)
    {
        if (this.mStrokeNodes == null) {
            this.mStrokeNodes = new ArrayList();
        }
        this.mStrokeNodes.add(command);
    }

    /**
     * A ShapeCommand or ResetCommand is stored but leaves the flag unchanged, so a list holding
     * only markers is skipped by the painter.
     */
    public final void addPreEffectNode(RenderCommand command)
    {
        if (this.mPreEffectNodes == null) {
            this.mPreEffectNodes = new ArrayList();
        }
        this.mPreEffectNodes.add(command);
        if ((command instanceof ShapeCommand) || (command instanceof ResetCommand)) {
            return;
        }
        this.mHasPreEffects = true;
    }

    public final void addPostEffectNode(RenderCommand command)
    {
        if (this.mPostEffectNodes == null) {
            this.mPostEffectNodes = new ArrayList();
        }
        this.mPostEffectNodes.add(command);
        if ((command instanceof ShapeCommand) || (command instanceof ResetCommand)) {
            return;
        }
        this.mHasPostEffects = true;
    }

    /**
     * Depth-first and recursive: each node is added before its children, so every list comes out
     * in pre-order.
     */
    public final void collect(RenderContext ctx, RenderTask task, Component component)
    {
        boolean markerPushed;
        Bounds element;
        Rectangle shape;
        ShapeCommand shapeCmd;
        int i;
        ResetCommand reset;

        markerPushed = false;
        shape = null;

        // A component owned by another task is skipped together with its whole subtree, because
        // recursion stops here.
        if (task != component.ownerTask) {
            return;
        }

        // A ChildLayer goes only into the stroke list, followed by whatever collectInto appends.
        // It gets no fill entry and no clip markers, and its children are not visited here.
        // addStrokeNode runs first so mStrokeNodes is non-null when it is passed on.
        if (component instanceof ChildLayer) {
            addStrokeNode(component);
            ((ChildLayer) component).collectInto(mStrokeNodes, task);
            return;
        }

        // Components with their own task are only collected at that task's root
        if (component.ownTask == null || task.root == component || !(component instanceof Bounds)) {
            // The clip is read before the component is added, but its ShapeCommand is appended
            // after, so the component itself lies outside its own clip while its descendants lie
            // inside it.
            if ((component instanceof Bounds) && (element = (Bounds) component).hasClip()) {
                shape = element.getClip(ctx);
            }

            addFill(component);

            if (component instanceof Bounds) {
                element = (Bounds) component;

                // A Bounds with an attachment goes to the post-effect list, where LayerPainter
                // repositions its peer instead of painting it.
                if (element.attachment != null) {
                    addPostEffectNode(element);
                }

                if (element.style.hasPreEffect()) {
                    addPreEffectNode(element);
                }
            }

            if (component instanceof Cell) {
                Cell cell = (Cell) component;

                if (cell.isClipped()) {
                    if (clipped == null) {
                        clipped = new ArrayList();
                    }
                    clipped.add(cell);
                }
            }

            // The opening marker goes into all four lists, so each list's push and pop pair up on
            // their own.
            if (shape != null) {
                shapeCmd = new ShapeCommand(shape);
                addStrokeNode(shapeCmd);
                addFill(shapeCmd);
                addPostEffectNode(shapeCmd);
                addPreEffectNode(shapeCmd);
                markerPushed = true;
            }
        }

        // Children are skipped for a BlockGrid with frozen rows or columns whose parent is a paged
        // LayoutHost, unless it belongs to a nested task. The next check then allows only
        // components without their own task, or the task root itself.
        if (!(component instanceof BlockGrid) || (!((BlockGrid) component).hasFrozenRows && !((BlockGrid) component).hasFrozenColumns || !((LayoutHost) ((BlockGrid) component).parent).isPaged() || (component.ownTask != null && component != task.root))) {
            // A nested task's subtree is left for that task's own pass, where its root matches
            // task.root.
            if (component.ownTask == null || component == task.root) {
                for (i = 0; i < component.getChildCount(); i++) {
                    collect(ctx, task, component.getChild(i));
                }
            }
        }

        // The closing marker follows all descendants, matching the push made above in each of the
        // four lists.
        if (markerPushed) {
            reset = new ResetCommand();
            addStrokeNode(reset);
            addFill(reset);
            addPreEffectNode(reset);
            addPostEffectNode(reset);
        }
    }
}

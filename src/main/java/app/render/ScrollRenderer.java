/*
 * Animates scrolling items on an Android surface from its own thread. start2 launches run, and
 * each pass of run shifts a shared offset by step and calls drawFrame to clear the canvas,
 * translate it, and advance and draw every active item. It then moves one pending item into the
 * active list. resetOffset sets the starting offset and the sign of step for the current
 * direction. The loop ends when no items are pending or active.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import item.DrawItem;
import app.transition.ScrollDirection;
import surface.RenderTarget;

import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.concurrent.Executors;

final public class ScrollRenderer implements Runnable {

    public int width;

    public int height;

    public RenderTarget target;

    public ScrollDirection direction = ScrollDirection.RIGHT_LEFT;

    public boolean running;
    public boolean startPending;
    /**
     * Items waiting to appear; run moves at most one per frame, taken from the head of the queue's
     * ordering, into activeItems.
     */
    public PriorityQueue<DrawItem> pendingItems = new PriorityQueue<>();
    /**
     * Items drawn on every frame; drawFrame advances each one's currentSequence before drawing it.
     */
    public LinkedList activeItems = new LinkedList<>();
    /**
     * Pixels added to offset per frame; resetOffset forces its sign to match the direction, so 5
     * becomes -5 for RIGHT_LEFT.
     */
    public int step = 5;
    public int offset;

    /**
     * Selects the horizontal axis: drawFrame then translates along x, and run measures an item's
     * extent with oneLineLength instead of itemHeight.
     */
    public boolean reversed;

    /**
     * Milliseconds slept after each frame; 0 runs frames back to back.
     */
    public long delay = 0L;

    /**
     * Keyed lists whose first items join the furthest-extent search in run; run clears it whenever
     * it promotes a pending item.
     */
    public SparseArray<LinkedList<DrawItem>> lanes;

    public ScrollRenderer() {
        Executors.newCachedThreadPool();
        lanes = new SparseArray<>();
    }

    /**
     * Locks a canvas from the holder if one is set, otherwise from the raw surface, and clears it.
     * Unless useTarget is set, it shifts the canvas by offset and advances and draws each active
     * item. A null canvas skips the frame, any exception is swallowed, and the finally block
     * unlocks only a canvas that was actually locked.
     */
    public void drawFrame(int offset, boolean useTarget) {
        Canvas canvas = null;
        try {
            Object holder = target.surfaceHolder;
            if (holder != null) {
                canvas = ((SurfaceHolder) holder).lockCanvas();
            } else {
                canvas = ((Surface) target.surface).lockCanvas(null);
            }

            if (canvas == null) {
                return;
            }

            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // With useTarget the cleared canvas is posted as an empty frame.
            if (useTarget) {
                return;
            }


            // The save/restore pair limits the translation to this frame's item drawing.
            canvas.save();

            if (reversed) {
                canvas.translate(offset, 0);
            } else {
                canvas.translate(0, offset);
            }

            // Each item moves by its line length for horizontal directions or by its height for
            // vertical ones, on top of the canvas shift, with the sign taken from direction;
            // RIGHT_LEFT with oneLineLength 40 takes currentSequence from 200 to 160.
            for (DrawItem dm : (LinkedList<DrawItem>) activeItems) {
                switch (direction) {
                    case RIGHT_LEFT:
                        dm.currentSequence = dm.currentSequence - dm.oneLineLength;
                        break;
                    case LEFT_RIGHT:
                        dm.currentSequence = dm.currentSequence + dm.oneLineLength;
                        break;
                    case UP_DOWN:
                        dm.currentSequence = dm.currentSequence + dm.itemHeight;
                        break;
                    case DOWN_UP:
                        dm.currentSequence = dm.currentSequence - dm.itemHeight;
                        break;
                }

                switch (direction) {
                    case RIGHT_LEFT:
                    case DOWN_UP:
                        dm.draw();
                        break;
                    case LEFT_RIGHT:
                        dm.draw();
                        break;
                    case UP_DOWN:
                        dm.draw();
                        break;
                }
            }

            canvas.restore();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (canvas != null)
                target.unlockCanvas(canvas);
        }


    }

    /**
     * Puts offset at the edge that scrolling starts from and forces the sign of step to move away
     * from it. LEFT_RIGHT and UP_DOWN get 0 with a positive step, the others width or height with
     * a negative step. For example, width 1080 and step 5 under RIGHT_LEFT give offset 1080 and
     * step -5, so the first frame draws at 1075.
     */
    public void resetOffset() {
        switch (direction) {
            case LEFT_RIGHT:
            case UP_DOWN:
                offset = 0;
                if (step < 0) {
                    step = -step;
                }
                break;
            case RIGHT_LEFT:
                offset = width;
                if (step > 0) {
                    step = -step;
                }
                break;
            case DOWN_UP:
                offset = height;
                if (step > 0) {
                    step = -step;
                }
                break;
        }
    }

    /**
     * Starts the loop on a new thread only once per raised startPending flag; running must be true
     * before the thread begins, or run would exit at once.
     */
    public void start2() {
        if (startPending) {
            startPending = false;
            running = true;
            new Thread(this).start();
        }
    }

    /**
     * Each pass advances offset, draws, and promotes at most one pending item. The loop stops once
     * nothing is pending and no item is active, or after the current pass if running is cleared
     * from elsewhere.
     */
    public void run() {

        while (running) {
            offset += step;
            drawFrame(offset, false);

            boolean haveNext = false;

            DrawItem next = pendingItems.peek();
            if (next != null) {
                // fails fast when no direction is set
                direction.ordinal();
                if (activeItems.size() != 0) {
                    // find the item that currently reaches furthest along the scroll axis
                    DrawItem lastItem = null;
                    int lastEnd = 0;
                    if (reversed) {
                        for (DrawItem dm : (LinkedList<DrawItem>) activeItems) {
                            int end = dm.currentSequence + dm.oneLineLength;
                            if (lastItem == null || end > lastEnd) {
                                lastItem = dm;
                                lastEnd = end;
                            }
                        }
                    } else {
                        for (DrawItem dm : (LinkedList<DrawItem>) activeItems) {
                            int end = dm.currentSequence + dm.itemHeight;
                            if (lastItem == null || end > lastEnd) {
                                lastItem = dm;
                                lastEnd = end;
                            }
                        }
                    }
                    // Lane heads compete with active items on the same end measure, so the result
                    // is the largest currentSequence plus extent over both sets.
                    for (int i = 0; i < lanes.size(); i++) {
                        LinkedList<DrawItem> lane = lanes.get(lanes.keyAt(i));
                        if (lane.size() == 0) {
                            continue;
                        }
                        DrawItem first = lane.getFirst();
                        int end;
                        if (reversed) {
                            end = first.currentSequence + first.oneLineLength;
                        } else {
                            end = first.currentSequence + first.itemHeight;
                        }
                        if (lastItem == null || end > lastEnd) {
                            lastItem = first;
                            lastEnd = end;
                        }
                    }
                    if (lastItem == null) {
                        throw new RuntimeException("lastDm can not null");
                    }
                }
                // The peeked item is removed by reference and becomes active, so it is drawn and
                // advanced from the next frame on.
                pendingItems.remove(next);
                activeItems.add(next);
                lanes.clear();
                haveNext = true;
            }


            if (haveNext || activeItems.size() != 0) {

            } else {
                running = false;
            }

            // An interrupt during the sleep is only printed; the loop continues while running
            // holds.
            if (delay != 0) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

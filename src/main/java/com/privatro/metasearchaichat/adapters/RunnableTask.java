/*
 * Runs one of two deferred actions, chosen by type, on four untyped slots that each case casts
 * differently. Type 0 loads an AiPicDbDataEntity's picFilePath into an ImageView at the
 * container's current width and height, using a CallbackHostAdapter's hostContext. Any other type
 * has a flexmark NodeRendererContext render a TaskListItem's children.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.vladsch.flexmark.ext.gfm.tasklist.TaskListItem;
import com.vladsch.flexmark.ext.gfm.tasklist.internal.TaskListNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;

public final class RunnableTask implements Runnable {
    /**
     * 0 selects the image load and any other value selects rendering the task-list children.
     */
    public final int type;

    public final Object holder;
    public final Object target;
    public final Object entity;
    public final Object container;

    /**
     * The slots must hold the types that run casts to for the given type; a mismatch throws
     * ClassCastException only when run executes.
     */
    public RunnableTask(Object holder, Object target, Object entity, Object container, int type) {
        this.type = type;
        this.holder = holder;
        this.target = target;
        this.entity = entity;
        this.container = container;

    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CallbackHostAdapter adapter = ((CallbackHostAdapter) this.holder);
                ImageView imageView = (ImageView) this.target;
                AiPicDbDataEntity bean = (AiPicDbDataEntity) this.entity;
                RelativeLayout container = (RelativeLayout) this.container;

                // Width and height are read when run executes; a container that has not been laid
                // out yet reports 0 for both.
                ImageLoader.loadUrlSized(adapter.hostContext, imageView, bean.picFilePath, container.getWidth(), container.getHeight());
                return;
            default:
                TaskListNodeRenderer renderer = (TaskListNodeRenderer) this.holder;
                HtmlWriter html = (HtmlWriter) this.target;
                TaskListItem item = (TaskListItem) this.entity;
                NodeRendererContext context = (NodeRendererContext) this.container;
                context.renderChildren(item);
                return;
        }
    }
}

/*
 * Returns one music row to its idle look on the main thread when another row starts a preview. It
 * logs the entity's description, sets the given icon to the play image and resets the row's listen
 * widget when one exists.
 */
package app.trailer.select;

import android.widget.ImageView;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;

import logging.Logger2;

public final class ResetBgmRunnable implements Runnable {
    public final BgmSelectAdapter adapter;
    public final BellaRioEntity entity;
    public final ImageView imageView;
    public final AiBoxDragListenWidget dragWidget;

    public ResetBgmRunnable(BgmSelectAdapter adapter, BellaRioEntity entity, ImageView imageView, AiBoxDragListenWidget dragWidget) {
        this.adapter = adapter;
        this.entity = entity;
        this.imageView = imageView;
        this.dragWidget = dragWidget;
    }

    @Override
    public final void run() {
        Logger2.info("应该reset的 bellaRioEntity = " + entity.description);
        // Sets the icon passed in by the adapter, whichever row it belongs to.
        imageView.setImageResource(R.mipmap.listen_play);
        // The widget is null for rows that have not been bound yet, since listenWidgets is filled
        // only in convert.
        if (dragWidget != null) dragWidget.resetPlayer();
    }
}

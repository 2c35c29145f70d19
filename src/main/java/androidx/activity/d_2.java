/*
 * A deferred step: the creator stores a target object and an action id, and whoever runs it picks
 * one of five steps through the id. Most cases hide a loading view or swap which view is visible.
 * Case 4 shows the comment popup with 0. Case 5 fills the dispatcher's pendingItems from the
 * device's video store, then signals its handler with message 1. Any other id does nothing.
 */
package androidx.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.ui.events.ProtocolWebViewClient;

import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.utils.BackgroundDispatcher;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.baselib.widgets.AiBoxPointsView;

import quatavik.ScriptMakeDialog;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class d_2 implements Runnable {
    /**
     * Typed by each case; a target of the wrong type for its id makes run throw
     * ClassCastException.
     */
    public final Object target;
    public final int actionId;

    public d_2(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 3: {
                // The protocol page has loaded: the loading goes.
                ProtocolWebViewClient client = (ProtocolWebViewClient) this.target;
                client.activity.loadingView.hide();
                return;
            }
            case 4:
                ((MarketCommentManager) this.target).showCommentPop(0);
                return;
            case 5: {
                // Off the main thread: the device's videos, newest first, then the page is told.
                BackgroundDispatcher dispatcher = (BackgroundDispatcher) this.target;
                String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
                // Try-with-resources closes the cursor; a RuntimeException from the query or a
                // column read is printed, and the items read so far stay in pendingItems.
                try (Cursor cursor = dispatcher.appContext.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                    // A null cursor adds nothing, yet the handler below is still signalled.
                    while (cursor != null && cursor.moveToNext()) {
                        LocalPictureVideoResult item = new LocalPictureVideoResult();
                        // Indices 0 to 4 follow the order of the columns array, so reordering that
                        // array would misassign these fields.
                        long id = cursor.getLong(0);
                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        item.uri = uri;
                        item.filePath = uri.toString();
                        item.fileName = cursor.getString(1);
                        item.size = cursor.getLong(2);
                        item.duration = cursor.getLong(3);
                        // DATE_ADDED counts seconds since the epoch; it is kept as text.
                        item.date = String.valueOf(cursor.getLong(4));
                        dispatcher.pendingItems.add(item);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Without a handler, the collected items stay in pendingItems and no message is
                // sent.
                if (dispatcher.handler != null) {
                    dispatcher.handler.sendEmptyMessage(1);
                }
                return;
            }
            case 6: {
                // The points are in: the spinner makes way for the points icon.
                AiBoxPointsView view = (AiBoxPointsView) this.target;
                view.loadImage.setVisibility(View.GONE);
                view.tagImage.setVisibility(View.VISIBLE);
                return;
            }
            case 8:
                // The audit answer is in: the loading goes.
                ((ScriptMakeDialog) this.target).loadingView.setVisibility(View.GONE);
                return;
            // Ids 1, 2 and 7, and any other unlisted id, end here with no effect.
            default:
        }
    }
}

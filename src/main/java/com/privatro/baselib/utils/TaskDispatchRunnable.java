/*
 * Runs one of five UI actions chosen by kind, casting owner and arg to the types that action
 * needs. The actions are: show the illegal-input popup with the given text, set a view model's
 * text, replace the list in a works adapter, mark the activity's selected trailer frame as changed
 * and preview a new frame, or set an image on the drawing fragment. Any other kind does nothing.
 */
package com.privatro.baselib.utils;

import android.app.Activity;

import app.adapter.BaseAdapter;
import app.net.HumanOralTextViewModel;
import app.calnovik.list.RalriTraWorksAdapter;

import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.pop.PopInputIllegalReminder;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

import java.util.List;

// Runnable shared by several callers; kind selects which action runs.
public final class TaskDispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run. owner and arg must match that branch's casts, or run throws
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object arg;

    public TaskDispatchRunnable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.owner;
                String illegalContent = (String) this.arg;
                // The popup is built, filled with the text and then shown, in that order.
                PopInputIllegalReminder popInputIllegalReminder = new PopInputIllegalReminder(activity);
                popInputIllegalReminder.showIllegalContent(illegalContent);
                popInputIllegalReminder.showPopupWindow();
                break;
            case 1:
                ((HumanOralTextViewModel) this.owner).textData.setValue((String) this.arg);
                break;
            case 2:
                RalriTraWorksAdapter ralriTraWorksAdapter = (RalriTraWorksAdapter) this.owner;
                List list = (List) this.arg;
                ralriTraWorksAdapter.data = list;
                break;
            case 3:
                AiChangeTrailerBoardListActivity aiChangeTrailerBoardListActivity = (AiChangeTrailerBoardListActivity) this.owner;
                TrailerFrameEntity trailerFrameEntity = (TrailerFrameEntity) this.arg;
                BaseAdapter baseAdapter = aiChangeTrailerBoardListActivity.adapter;
                int selectedIndex = aiChangeTrailerBoardListActivity.selectedIndex;
                List frames = baseAdapter.data;
                // The frame at the activity's selectedIndex is changed in place to status 4 and
                // isModify 1, and then its row is refreshed. The frame passed as arg is used only
                // for the preview.
                TrailerFrameEntity selectedFrame = (TrailerFrameEntity) frames.get(selectedIndex);
                selectedFrame.status = 4;
                selectedFrame.isModify = 1;
                frames.set(selectedIndex, selectedFrame);
                baseAdapter.notifyItemChangedOnMain(selectedIndex);
                aiChangeTrailerBoardListActivity.showFramePreview(trailerFrameEntity);
                aiChangeTrailerBoardListActivity.showAdjustedState("replace_callback");
                break;
            case 4:
                AiDrawingFragment aiDrawingFragment = (AiDrawingFragment) this.owner;
                String imagePath = (String) this.arg;
                // arg is the image path handed to setSelectedImage.
                aiDrawingFragment.setSelectedImage(imagePath);
                break;
            default:
                // No caller posts another kind (the markdown renderer's merged step is not the
                // app's).
                break;
        }
    }
}

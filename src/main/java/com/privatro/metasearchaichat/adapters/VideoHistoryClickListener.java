/*
 * Opens the history tools popup for a video item when the list is not in selection mode.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.metasearchaichat.pop.PopHistoryTools;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.privatro.metasearchaichat.ui.fragments.VideoDeleteConfirmCallback;

public final class VideoHistoryClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public VideoHistoryClickListener(VideoHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(final View view) {
        final VideoHistoryAdapter adapter = this.adapter;
        final VideoDetailEntity entity = this.entity;

        // In selection mode, or with no guideListener set, the click is ignored. The listener is
        // cast to ItemCallbackHolder to reach its fragment, so it must be of that type.
        if (!adapter.selectionMode && adapter.guideListener != null) {
            // The popup is stored in fragment.historyPopup and then shown anchored to the clicked
            // view. Its delete-confirm callback carries the same view, entity and fragment.
            AiVideoManageFragment fragment = ((AiVideoManageFragment.ItemCallbackHolder) adapter.guideListener).fragment;
            (fragment.historyPopup = new PopHistoryTools(fragment.fragmentActivity, new VideoDeleteConfirmCallback(view, entity, fragment)))
                    .showPopupWindow(view);
        }
    }
}

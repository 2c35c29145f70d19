/*
 * Inflates a history layout and binds its root, its empty hint view and its history list, failing
 * at once when a required child is absent. inflate looks up each child by ID in order and builds
 * the binding only when both are found. getRoot returns the root whatever viewType holds.
 */
package zaltarel;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.libpicdance.R;

import z2.a_2;

public final class AudioUploadBinding implements a_2 {
    public final int viewType;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View emptyDataHintView;

    @NonNull
    public final View historyRecyclerView;

    public AudioUploadBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View emptyDataHintView,
            @NonNull View zaltaRelHistoryRv,
            int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootView;
        this.emptyDataHintView = emptyDataHintView;
        this.historyRecyclerView = zaltaRelHistoryRv;
    }
    @NonNull
    public static AudioUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        View root = inflater.inflate(R.layout.fragment_ai_pic_dance_history, null,false);
        int id = R.id.empty_data_hint_view;
        LinearLayout emptyDataHintView = ViewFinder.findChildViewById(id, root);
        if (emptyDataHintView != null) {
            // id is reassigned before each lookup, so the exception below names the first view
            // found missing.
            id = R.id.pic_dance_history_rv;
            RecyclerView zaltaRelHistoryRv = ViewFinder.findChildViewById(id, root);
            if (zaltaRelHistoryRv != null) {
                return new AudioUploadBinding((ConstraintLayout) root, emptyDataHintView, zaltaRelHistoryRv, 0);
            }
        }
        // Reached only when a lookup returns null; the message carries the resource name of the
        // missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    @NonNull
    public final ConstraintLayout getRoot() {
        switch (this.viewType) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}

/*
 * Inflates the history screen layout, checks that its empty-state block and its list are present,
 * and wraps them in a binding. Only inflate finds the views; the constructor just stores what it
 * is given, and getRoot returns the inflated root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.libimgvideo.R;

import app.databinding.EmptyStateBinding;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class HistoryFragmentBinding implements ViewBinding {
    @NonNull
    public final ViewGroup rootView;
    @NonNull
    public final EmptyStateBinding emptyState;
    @NonNull
    public final RecyclerView historyList;

    public HistoryFragmentBinding(@NonNull ViewGroup rootView,
                                  @NonNull EmptyStateBinding emptyState,
                                  @NonNull RecyclerView historyList) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.historyList = historyList;
    }

    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add the root to a hierarchy itself.
        View root = inflater.inflate(R.layout.fragment_ai_img_video_history, parent, false);
        int id = R.id.linear_empty_state;
        View emptyStateView = ViewFinder.findChildViewById(id, root);
        if (emptyStateView != null) {
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
            // id is reassigned before each lookup so that the exception below names whichever
            // required view was missing first.
            id = R.id.recycler_img_video_history;
            RecyclerView historyList = (RecyclerView) ViewFinder.findChildViewById(id, root);
            if (historyList != null) {
                // The cast assumes the layout's root is a ConstraintLayout; any other root type
                // throws ClassCastException here instead of the missing-view exception.
                return new HistoryFragmentBinding((ConstraintLayout) root, emptyState, historyList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}

/*
 * Inflates the person-history fragment layout and binds its root, empty-hint view, empty-state
 * sub-binding and list. inflate looks the three children up in order and throws, naming the first
 * one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EmptyStateBinding;

import com.privatro.libaiperson.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPersonHistoryBinding implements ViewBinding {
    /**
     * Set to 0 by inflate; getRoot returns rootLayout for every value.
     */
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final View emptyView;

    /**
     * inflate stores the EmptyStateBinding here, not a view, so callers cast to that type.
     */
    public final Object listView;

    /**
     * inflate stores the RecyclerView here.
     */
    public final ViewGroup container;

    public FragmentPersonHistoryBinding(ConstraintLayout rootLayout, View emptyView, Object listView, ViewGroup container, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.listView = listView;
        this.container = container;
    }

    public static FragmentPersonHistoryBinding inflate(final LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, detached; it is
        // cast to ConstraintLayout below, so the layout must keep that root type.
        final View root = inflater.inflate(R.layout.fragment_ai_person_history, (ViewGroup)null, false);
        // id always holds the last id looked up, so a failed lookup is named by the message at the
        // end; for example a missing list reports the resource name of pic_dance_history_rv.
        int id = R.id.empty_data_hint_view;
        final LinearLayout emptyView = (LinearLayout)views.ViewFinder.find(id, root);
        if (emptyView != null) {
            id = R.id.linear_empty_state;
            final View emptyStateView = views.ViewFinder.find(id, root);
            if (emptyStateView != null) {
                final EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
                id = R.id.pic_dance_history_rv;
                final RecyclerView recyclerView = (RecyclerView)views.ViewFinder.find(id, root);
                if (recyclerView != null) {
                    // Argument order differs from the field names: emptyState goes into listView
                    // and recyclerView into container.
                    return new FragmentPersonHistoryBinding((ConstraintLayout)root, emptyView, emptyState, recyclerView, 0);
                }
            }
        }
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}

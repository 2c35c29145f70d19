/*
 * Inflates the history fragment layout with no parent and puts its root ConstraintLayout, an
 * empty-data hint LinearLayout and a RecyclerView into final fields. inflate looks up each
 * required child in turn. The first child it cannot find ends the lookup and becomes an exception
 * that names that view's resource.
 */
package ui.binding.ralritra;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privatro.libaipicsing.R;

import views.ViewFinder;

public final class FragmentCalnoVikHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyDataHintView;

  @NonNull
  public final RecyclerView historyList;

  public FragmentCalnoVikHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyDataHintView, @NonNull RecyclerView historyList) {
    this.rootView = rootView;
    this.emptyDataHintView = emptyDataHintView;
    this.historyList = historyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalnoVikHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_ai_pic_sing_history, null, false);
    int viewId;
    // viewId is set before each lookup, so after a break it still holds the id of the view that
    // was not found, which the exception message below needs.
    missingId: {
      viewId = R.id.empty_data_hint_view;
      LinearLayout emptyDataHintView = ViewFinder.findChildViewById(viewId, root);
      if (emptyDataHintView == null) {
        break missingId;
      }

      viewId = R.id.pic_sing_history_rv;
      RecyclerView historyList = ViewFinder.findChildViewById(viewId, root);
      if (historyList == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new FragmentCalnoVikHistoryBinding((ConstraintLayout) root, emptyDataHintView,
          historyList);
    }
    String resourceName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

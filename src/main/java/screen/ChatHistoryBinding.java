/*
 * Inflates activity_chat_history with no parent, then looks up each child view by id and keeps it
 * in a final field. getRoot returns the inflated LinearLayout for the caller to show.
 */
package screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privatro.metasearchaichat.R;

/**
 * Views of layout activity_chat_history, which HistoryActivity reads.
 */
public final class ChatHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView clearButton;
    public final TextView categoryOneText;
    public final View categoryOneView;
    public final TextView categoryTwoText;
    public final View categoryTwoView;
    public final RecyclerView historyList;
    public final TextView emptyText;

    /**
     * Each view is found once here. An id that is missing from the layout leaves its field null.
     */
    public ChatHistoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.history_back);
        this.clearButton = rootView.findViewById(R.id.history_clear);
        this.categoryOneText = rootView.findViewById(R.id.category_one_text);
        this.categoryOneView = rootView.findViewById(R.id.category_one_view);
        this.categoryTwoText = rootView.findViewById(R.id.category_two_text);
        this.categoryTwoView = rootView.findViewById(R.id.category_two_view);
        this.historyList = rootView.findViewById(R.id.history_list);
        this.emptyText = rootView.findViewById(R.id.history_empty);
    }

    public static ChatHistoryBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params are not fitted to any container until the
        // caller attaches it. The cast needs the layout's root to be a LinearLayout, or it throws
        // ClassCastException.
        return new ChatHistoryBinding((LinearLayout) inflater.inflate(R.layout.activity_chat_history, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

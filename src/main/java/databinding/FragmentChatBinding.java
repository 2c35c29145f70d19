/*
 * Holds twenty-two views of a chat screen as public final fields, assigned once in the constructor
 * in declaration order. The caller finds every view and passes it in. The class only stores the
 * views and returns the root, so adding a view means adding a field, a parameter and an assignment
 * together, and updating every place that calls the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.privatro.baselib.widgets.DeepAiHelperInputView;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class FragmentChatBinding implements a_2 {

    public final ConstraintLayout root;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout headerLayout;

    public final DeepAiHelperInputView inputActView;

    public final ImageView extraButton;

    public final ImageView uploadImageButton;

    public final ImageView historyButton;

    public final ImageView scrollBottomButton;

    public final ImageView sendButton;

    public final NestedScrollView scrollView;

    public final RelativeLayout emptyLayout;

    /**
     * A list separate from chatRecycler; each RecyclerView needs its own adapter and layout
     * manager.
     */
    public final RecyclerView suggestionRecycler;

    public final RelativeLayout emptyTipLayout;

    public final RecyclerView chatRecycler;

    /**
     * SwipeRefreshLayout reports a pull through a listener the caller sets, and its spinner stays
     * visible until setRefreshing(false) is called.
     */
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The three preset questions are separate fields and not an array, so code that handles them
     * together must name all three.
     */
    public final TextView presetQuestion1;

    public final TextView presetQuestion2;

    public final TextView presetQuestion3;

    public final TextView deepThinkButton;

    public final TextView deleteButton;

    public final TextView stopCreateButton;

    public final View keyboardMask;

    /**
     * Five ImageViews and six TextViews are among the parameters, so argument order is checked
     * only by position; a swapped pair of the same type compiles and binds silently.
     */
    public FragmentChatBinding(ConstraintLayout root, ConstraintLayout bottomLayout, ConstraintLayout headerLayout, DeepAiHelperInputView inputActView, ImageView extraButton, ImageView uploadImageButton, ImageView historyButton, ImageView scrollBottomButton, ImageView sendButton, NestedScrollView scrollView, RelativeLayout emptyLayout, RecyclerView suggestionRecycler, RelativeLayout emptyTipLayout, RecyclerView chatRecycler, SwipeRefreshLayout refreshLayout, TextView presetQuestion1, TextView presetQuestion2, TextView presetQuestion3, TextView deepThinkButton, TextView deleteButton, TextView stopCreateButton, View keyboardMask) {
        this.root = root;
        this.bottomLayout = bottomLayout;
        this.headerLayout = headerLayout;
        this.inputActView = inputActView;
        this.extraButton = extraButton;
        this.uploadImageButton = uploadImageButton;
        this.historyButton = historyButton;
        this.scrollBottomButton = scrollBottomButton;
        this.sendButton = sendButton;
        this.scrollView = scrollView;
        this.emptyLayout = emptyLayout;
        this.suggestionRecycler = suggestionRecycler;
        this.emptyTipLayout = emptyTipLayout;
        this.chatRecycler = chatRecycler;
        this.refreshLayout = refreshLayout;
        this.presetQuestion1 = presetQuestion1;
        this.presetQuestion2 = presetQuestion2;
        this.presetQuestion3 = presetQuestion3;
        this.deepThinkButton = deepThinkButton;
        this.deleteButton = deleteButton;
        this.stopCreateButton = stopCreateButton;
        this.keyboardMask = keyboardMask;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

}

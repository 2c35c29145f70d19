/*
 * Inflates one layout and finds its views by id once, keeping them as fields so callers skip
 * repeated lookups. The inflate overloads create the view tree and pass it to bind, which casts
 * the root and runs the constructor's lookups; bind alone wraps a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaiperson.R;

/** Views of activity_ai_person_make.xml, which DallaVoMakeActivity.kt reads. */
public final class ActivityAiPersonMakeBinding {
    /**
     * The inflated root, the same view that was passed to bind.
     */
    public final ConstraintLayout root;

    public final ImageView imgManageHistory;

    public final RecyclerView rvAiPrompt;

    public final TextView tvAiCreatea;

    public final LinearLayout llNoOneselfVideo;

    public final ConstraintLayout clOneselfVideo;

    public final FrameLayout containerCharacter;

    public final AiBoxPointsView aiPoints;

    public final ImageView imgPageClose;

    public final ImageView imgHistory;

    public final AiBoxPrinterEditText etInput;

    public final TextView tvInputLimit;

    public final TextView tvClear;

    public final TextView tvManageHistory;

    public final RecyclerView recyclerViewMine;

    public final TextView tvClickBorn;

    public final View viewDisableClick;

    public final TextView tvAddFigureImage;

    public final NestedScrollView scrollView;

    public final View viewBottomHolder;

    public final ConstraintLayout containerBottom;

    /**
     * findViewById returns null for an id the layout lacks, and nothing here checks, so such a
     * field is null rather than failing at bind time.
     */
    private ActivityAiPersonMakeBinding(ConstraintLayout root) {
        this.root = root;
        this.imgManageHistory = root.findViewById(R.id.img_manage_history);
        this.rvAiPrompt = root.findViewById(R.id.rv_ai_prompt);
        this.tvAiCreatea = root.findViewById(R.id.tv_ai_createa);
        this.llNoOneselfVideo = root.findViewById(R.id.ll_no_oneself_video);
        this.clOneselfVideo = root.findViewById(R.id.cl_oneself_video);
        this.containerCharacter = root.findViewById(R.id.container_character);
        this.aiPoints = root.findViewById(R.id.ai_points);
        this.imgPageClose = root.findViewById(R.id.img_page_close);
        this.imgHistory = root.findViewById(R.id.img_history);
        this.etInput = root.findViewById(R.id.et_input);
        this.tvInputLimit = root.findViewById(R.id.tv_input_limit);
        this.tvClear = root.findViewById(R.id.tv_clear);
        this.tvManageHistory = root.findViewById(R.id.tv_manage_history);
        this.recyclerViewMine = root.findViewById(R.id.recycler_view_mine);
        this.tvClickBorn = root.findViewById(R.id.tv_click_born);
        this.viewDisableClick = root.findViewById(R.id.view_disable_click);
        this.tvAddFigureImage = root.findViewById(R.id.tv_add_figure_image);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.viewBottomHolder = root.findViewById(R.id.view_bottom_holder);
        this.containerBottom = root.findViewById(R.id.container_bottom);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityAiPersonMakeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are ignored and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityAiPersonMakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent still lets it build the root's layout params; attaching is
        // done by hand below, so a null parent with attachToParent true throws.
        View view = inflater.inflate(R.layout.activity_ai_person_make, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The view goes to bind whether or not it was attached.
        return bind(view);
    }

    public static ActivityAiPersonMakeBinding bind(View view) {
        // The cast needs the layout's root to be a ConstraintLayout; any other view throws
        // ClassCastException.
        return new ActivityAiPersonMakeBinding((ConstraintLayout) view);
    }
}

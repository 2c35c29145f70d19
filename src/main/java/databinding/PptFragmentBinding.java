/*
 * Inflates ppt_fragment and finds its twelve child views by id inside the constructor, unlike
 * bindings that receive views already found. inflate inflates and then calls bind, bind casts the
 * root and calls the constructor, and the constructor makes every findViewById call. So every way
 * of getting an instance does the same lookups, and any id missing from the layout gives a null
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvozo.libaippt.R;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * Views of ppt_fragment.xml, which AiPowerPointFragment reads.
 */
public final class PptFragmentBinding {
    public final LinearLayout root;
    public final AiBoxPrinterEditText inputEditText;
    public final TextView makePptButton;
    public final TextView horizontalNumberView;
    public final EditText clearInputView;
    public final View templateAllView;
    public final View fullScreenView;
    public final RecyclerView callWordRecycler;
    public final RecyclerView templateTitleRecycler;
    public final RecyclerView templateRecycler;
    public final RecyclerView tagRecycler;
    public final RecyclerView tabRecycler;
    public final ConstraintLayout watchAllLayout;

    /**
     * findViewById searches root and its descendants and returns null when no view has the id; no
     * result is checked. A view whose real type differs from its field's type throws
     * ClassCastException at that assignment.
     */
    public PptFragmentBinding(LinearLayout root) {
        this.root = root;
        this.inputEditText = root.findViewById(R.id.input_edit_text);
        this.makePptButton = root.findViewById(R.id.make_ppt_button);
        this.horizontalNumberView = root.findViewById(R.id.horizontal_number_view);
        this.clearInputView = root.findViewById(R.id.clear_input_view);
        this.templateAllView = root.findViewById(R.id.template_all_view);
        this.fullScreenView = root.findViewById(R.id.full_screen_view);
        this.callWordRecycler = root.findViewById(R.id.call_word_recycler);
        this.templateTitleRecycler = root.findViewById(R.id.template_title_recycler);
        this.templateRecycler = root.findViewById(R.id.template_recycler);
        this.tagRecycler = root.findViewById(R.id.tag_recycler);
        this.tabRecycler = root.findViewById(R.id.tab_recycler);
        this.watchAllLayout = root.findViewById(R.id.watch_all_layout);
    }

    public static PptFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PptFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so the parent only supplies layout params; the addView below attaches when
        // asked, and parent must then be non-null.
        View view = inflater.inflate(R.layout.ppt_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PptFragmentBinding bind(View view) {
        // Throws ClassCastException when the layout's top view is not a LinearLayout.
        return new PptFragmentBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}


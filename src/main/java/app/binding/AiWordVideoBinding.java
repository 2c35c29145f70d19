package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import z2.a_2;

/**
 * Views of the text-to-video page: the prompt, its clear button, the DS mode switch, the scroll area, the preview row, the inspiration lists and the word count.
 */
public final class AiWordVideoBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final AiBoxPrinterEditText aiBoxPrinter;
    public final ConstraintLayout clearEdit;
    public final ImageView imgSetDsDoor;
    public final NestedScrollView imgVideoScrollview;
    public final LinearLayout lShowView;
    public final RecyclerView lingganRv;
    public final RecyclerView peopleLingganRv;
    public final TextView tvWords;
    /** The prompt and the scroll area again, under the names the keyword list reads. */
    public final AiBoxPrinterEditText promptInput;
    public final NestedScrollView scrollView;

    public AiWordVideoBinding(ConstraintLayout rootView, AiBoxPrinterEditText aiBoxPrinter, ConstraintLayout clearEdit, ImageView imgSetDsDoor, NestedScrollView imgVideoScrollview, LinearLayout lShowView, RecyclerView lingganRv, RecyclerView peopleLingganRv, TextView tvWords) {
        this.rootView = rootView;
        this.aiBoxPrinter = aiBoxPrinter;
        this.clearEdit = clearEdit;
        this.imgSetDsDoor = imgSetDsDoor;
        this.imgVideoScrollview = imgVideoScrollview;
        this.lShowView = lShowView;
        this.lingganRv = lingganRv;
        this.peopleLingganRv = peopleLingganRv;
        this.tvWords = tvWords;
        this.promptInput = aiBoxPrinter;
        this.scrollView = imgVideoScrollview;
    }
}

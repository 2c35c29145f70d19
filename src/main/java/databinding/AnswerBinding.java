/*
 * Holds fourteen views of one screen in public final fields that are set once by the constructor.
 * The class looks nothing up, so the caller must find each view and pass it in the parameter order
 * shown. It implements no interface, so getRoot is a plain method and not an override.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * Views of the layout that AiPowerPointAnswerActivity inflates, as it finds them.
 */
public final class AnswerBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout cPptContentView;
    public final AiBoxPrinterEditText etScriptContent;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so one call on it
     * shows or hides that whole set.
     */
    public final Group gPrintView;
    public final Group gVipPointsV;
    public final ImageView imgReturnBack;
    public final ImageView imgStopBorn;
    public final LinearLayout linearStopBorn;
    public final LinearLayout linearStopBornM;
    public final RecyclerView pptContentRv;
    public final NestedScrollView svContent;
    public final TextView tvMakePptBtn;
    public final TextView tvPoints;
    public final TextView tvStopBorn;

    /**
     * Stores each argument in the field of the same name without checks, so a null argument leaves
     * a null field. Two same-typed views passed in swapped order are stored without any error.
     */
    public AnswerBinding(ConstraintLayout root, ConstraintLayout cPptContentView, AiBoxPrinterEditText etScriptContent, Group gPrintView, Group gVipPointsV, ImageView imgReturnBack, ImageView imgStopBorn, LinearLayout linearStopBorn, LinearLayout linearStopBornM, RecyclerView pptContentRv, NestedScrollView svContent, TextView tvMakePptBtn, TextView tvPoints, TextView tvStopBorn) {
        this.root = root;
        this.cPptContentView = cPptContentView;
        this.etScriptContent = etScriptContent;
        this.gPrintView = gPrintView;
        this.gVipPointsV = gVipPointsV;
        this.imgReturnBack = imgReturnBack;
        this.imgStopBorn = imgStopBorn;
        this.linearStopBorn = linearStopBorn;
        this.linearStopBornM = linearStopBornM;
        this.pptContentRv = pptContentRv;
        this.svContent = svContent;
        this.tvMakePptBtn = tvMakePptBtn;
        this.tvPoints = tvPoints;
        this.tvStopBorn = tvStopBorn;
    }

    /**
     * Returns the constructor's root typed as ConstraintLayout, so callers need no cast.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}


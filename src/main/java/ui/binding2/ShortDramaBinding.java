/*
 * Keeps the views of the screen's layout as final public fields, each set once by the constructor,
 * so the screen reads them without looking them up again. getRoot returns the outer
 * ConstraintLayout.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * Views of the layout that AiShortDramaMainActivity inflates, as it finds them.
 */
public final class ShortDramaBinding {
    public final ConstraintLayout root;
    public final AiBoxPointsView aiBoxPoints;
    public final ConstraintLayout cExtendStyleParam;
    public final AiBoxPrinterEditText etScriptContent;
    public final ImageView imgAiBorn;
    /**
     * This field is a TextView despite its img prefix, so it carries text and should not be
     * treated as an ImageView.
     */
    public final TextView imgClearAll;
    public final ImageView imgHistory;
    public final ImageView imgPageClose;
    public final RecyclerView rvDramaStyle;
    public final RecyclerView rvExtendVideoStyle;
    public final RecyclerView rvSameList;
    public final RecyclerView rvVideoSize;
    public final ScrollView scrollViewContent;
    public final TextView tvBornNum;
    public final TextView tvBornVideo;
    public final TextView tvIllegalRemind;

    /**
     * Each argument goes to the field of the same name. Several arguments share a type: four
     * RecyclerViews, four TextViews and three ImageViews. A swapped pair of the same type still
     * compiles and silently binds the wrong view.
     */
    public ShortDramaBinding(ConstraintLayout root, AiBoxPointsView aiBoxPoints, ConstraintLayout cExtendStyleParam, AiBoxPrinterEditText etScriptContent, ImageView imgAiBorn, TextView imgClearAll, ImageView imgHistory, ImageView imgPageClose, RecyclerView rvDramaStyle, RecyclerView rvExtendVideoStyle, RecyclerView rvSameList, RecyclerView rvVideoSize, ScrollView scrollViewContent, TextView tvBornNum, TextView tvBornVideo, TextView tvIllegalRemind) {
        this.root = root;
        this.aiBoxPoints = aiBoxPoints;
        this.cExtendStyleParam = cExtendStyleParam;
        this.etScriptContent = etScriptContent;
        this.imgAiBorn = imgAiBorn;
        this.imgClearAll = imgClearAll;
        this.imgHistory = imgHistory;
        this.imgPageClose = imgPageClose;
        this.rvDramaStyle = rvDramaStyle;
        this.rvExtendVideoStyle = rvExtendVideoStyle;
        this.rvSameList = rvSameList;
        this.rvVideoSize = rvVideoSize;
        this.scrollViewContent = scrollViewContent;
        this.tvBornNum = tvBornNum;
        this.tvBornVideo = tvBornVideo;
        this.tvIllegalRemind = tvIllegalRemind;
    }

    /**
     * This returns the ConstraintLayout passed first to the constructor.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}


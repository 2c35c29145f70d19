/*
 * Holds eighteen views of one page as public final fields, each filled once by the constructor
 * from a view the caller has already found. The class does no inflation, lookup or null check, so
 * a view that was not found shows up later as a null field. Three of the fields are RecyclerViews,
 * and each needs its own adapter and layout manager set by the caller before it shows items.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import z2.a_2;

/**
 * Views of the single-picture video page.
 */
public final class FragmentAiImgVideoSingleBinding implements a_2 {
    /**
     * The page's top view; the constructor accepts any views, so nothing checks that the other
     * fields lie inside this tree.
     */
    public final ConstraintLayout rootView;
    public final AiBoxPrinterEditText aiBoxPrinter;
    public final ConstraintLayout clearEdit;
    public final ImageView imgSetDsDoor;
    public final ImageView imgSingleCancelChoose;
    public final ImageView imgSingleChooseLocal;
    public final NestedScrollView imgVideoScrollview;
    public final RecyclerView peopleLingganRv;
    public final RecyclerView recommendMRv;
    public final RecyclerView sceneryLingganRv;
    public final ConstraintLayout selectSingleAlbumBtn;
    public final ConstraintLayout singleImgUploadView;
    public final ConstraintLayout singleShowLocalView;
    public final TextView singleViolation;
    /**
     * Material Components TabLayout; its tabs and selection listener are set by the caller, not by
     * this class.
     */
    public final TabLayout tabLayout;
    public final TextView tvIdeaAll;
    public final TextView tvWords;
    /**
     * Typed as plain View, so only View methods such as visibility and layout params are available
     * without a cast.
     */
    public final View vBottom;

    /**
     * Parameters follow field order. Several share a type (four ConstraintLayouts after the root,
     * three RecyclerViews, three TextViews), so a swapped argument compiles and binds the wrong
     * view without notice.
     */
    public FragmentAiImgVideoSingleBinding(ConstraintLayout rootView, AiBoxPrinterEditText aiBoxPrinter, ConstraintLayout clearEdit, ImageView imgSetDsDoor, ImageView imgSingleCancelChoose, ImageView imgSingleChooseLocal, NestedScrollView imgVideoScrollview, RecyclerView peopleLingganRv, RecyclerView recommendMRv, RecyclerView sceneryLingganRv, ConstraintLayout selectSingleAlbumBtn, ConstraintLayout singleImgUploadView, ConstraintLayout singleShowLocalView, TextView singleViolation, TabLayout tabLayout, TextView tvIdeaAll, TextView tvWords, View vBottom) {
        this.rootView = rootView;
        this.aiBoxPrinter = aiBoxPrinter;
        this.clearEdit = clearEdit;
        this.imgSetDsDoor = imgSetDsDoor;
        this.imgSingleCancelChoose = imgSingleCancelChoose;
        this.imgSingleChooseLocal = imgSingleChooseLocal;
        this.imgVideoScrollview = imgVideoScrollview;
        this.peopleLingganRv = peopleLingganRv;
        this.recommendMRv = recommendMRv;
        this.sceneryLingganRv = sceneryLingganRv;
        this.selectSingleAlbumBtn = selectSingleAlbumBtn;
        this.singleImgUploadView = singleImgUploadView;
        this.singleShowLocalView = singleShowLocalView;
        this.singleViolation = singleViolation;
        this.tabLayout = tabLayout;
        this.tvIdeaAll = tvIdeaAll;
        this.tvWords = tvWords;
        this.vBottom = vBottom;
    }
}

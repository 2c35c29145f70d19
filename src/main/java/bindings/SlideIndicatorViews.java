package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.privatro.baselib.widgets.AiBoxBlurImageView;
import com.privatro.libaimusic.widgets.BeltaRaControlWidget;

/**
 * Views of the music play page (layout activity_ai_music_play): the player controls, the blurred
 * cover behind them, close and more, the pager of disc and lyrics with its three page marks
 * (first, second, third).
 */
public final class SlideIndicatorViews {
    public final ConstraintLayout root;
    public final BeltaRaControlWidget beltaRaControl;
    public final AiBoxBlurImageView imgBlurBg;
    public final ImageView imgPageClose;
    public final ImageView imgToolMore;
    public final LinearLayout linearIndicator;
    public final ViewPager2 viewPagerDiscWords;
    public final View topBackground;
    public final View viewVpSelected;
    public final View viewVpUnselected;
    /** The three page marks, in page order. */
    public final View first;
    public final View second;
    public final View third;

    public SlideIndicatorViews(ConstraintLayout root, BeltaRaControlWidget beltaRaControl, AiBoxBlurImageView imgBlurBg,
                               ImageView imgPageClose, ImageView imgToolMore, LinearLayout linearIndicator,
                               ViewPager2 viewPagerDiscWords, View topBackground, View viewVpSelected,
                               View viewVpUnselected) {
        this.root = root;
        this.beltaRaControl = beltaRaControl;
        this.imgBlurBg = imgBlurBg;
        this.imgPageClose = imgPageClose;
        this.imgToolMore = imgToolMore;
        this.linearIndicator = linearIndicator;
        this.viewPagerDiscWords = viewPagerDiscWords;
        this.topBackground = topBackground;
        this.viewVpSelected = viewVpSelected;
        this.viewVpUnselected = viewVpUnselected;
        this.first = topBackground;
        this.second = viewVpSelected;
        this.third = viewVpUnselected;
    }
}

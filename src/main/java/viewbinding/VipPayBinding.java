/*
 * Keeps, as final fields, the views of one inflated layout. The caller finds the views itself and
 * passes them to the constructor in a fixed order; nothing is inflated or looked up here. getRoot
 * hands back the top view. One view is reachable under two field names, and one field is a nested
 * binding rather than a plain view.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ImageRowBinding;
import com.privatro.metasearchaichat.widgets.AiBoxBarrageWidget;
import com.privatro.metasearchaichat.widgets.AiBoxGoodsWidgetV2TestB;
import com.privatro.metasearchaichat.widgets.AiBoxProtocol;
import com.yy.mobile.rollingtextview.RollingTextView;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class VipPayBinding implements a_2 {

    /**
     * The top view of the layout; getRoot returns exactly this object.
     */
    public final ConstraintLayout root;

    public final AiBoxGoodsWidgetV2TestB goodsWidget;

    public final AiBoxProtocol protocol;

    public final FrameLayout frameLayout;

    public final ConstraintLayout constraintLayout1;

    public final ConstraintLayout constraintLayout2;

    public final ConstraintLayout constraintLayout3;

    public final AiBoxBarrageWidget barrage;

    public final ConstraintLayout animatedLayout;

    public final ImageView volumeIcon;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView backIcon;

    public final ImageView imageView5;

    public final ImageView imageView6;

    /**
     * The star (img_star, imageView6) that fades in and pulses once the price has rolled down
     * (app/util/ViewActionRunnable case 10).
     */
    public final ImageView promoView;

    public final ImageView coverImage;

    /**
     * A nested binding object for a sub-layout, not a single view; its own fields reach the views
     * inside it.
     */
    public final ImageRowBinding imageRow;

    public final RecyclerView recycler;

    public final RollingTextView rollingText1;

    public final TextView textView1;

    public final TextView discountText;

    public final TextView textView3;

    public final TextView payText;

    public final RollingTextView rollingText2;

    public final TextView textView5;

    public final VideoView video;

    /**
     * The arguments are purely positional, and many share a type: seven ImageViews run from
     * volumeIcon to coverImage, and three plain ConstraintLayouts sit together. Swapping two of
     * the same type still compiles but binds the wrong view, so callers must keep this exact
     * order.
     */
    public VipPayBinding(ConstraintLayout root, AiBoxGoodsWidgetV2TestB goodsWidget, AiBoxProtocol protocol, FrameLayout frameLayout, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AiBoxBarrageWidget barrage, ConstraintLayout animatedLayout, ImageView volumeIcon, ImageView imageView2, ImageView imageView3, ImageView backIcon, ImageView imageView5, ImageView imageView6, ImageView coverImage, ImageRowBinding imageRow, RecyclerView recycler, RollingTextView rollingText1, TextView textView1, TextView discountText, TextView textView3, TextView payText, RollingTextView rollingText2, TextView textView5, VideoView video) {
        this.root = root;
        this.goodsWidget = goodsWidget;
        this.protocol = protocol;
        this.frameLayout = frameLayout;
        // constraintLayout1 to constraintLayout3 differ only by their position in the argument
        // list; nothing else here tells them apart.
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.barrage = barrage;
        this.animatedLayout = animatedLayout;
        this.volumeIcon = volumeIcon;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.backIcon = backIcon;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        // promoView receives the same ImageView as imageView6, not a copy, so any change made
        // through either field affects one view.
        this.promoView = imageView6;
        this.coverImage = coverImage;
        this.imageRow = imageRow;
        this.recycler = recycler;
        this.rollingText1 = rollingText1;
        this.textView1 = textView1;
        this.discountText = discountText;
        this.textView3 = textView3;
        this.payText = payText;
        this.rollingText2 = rollingText2;
        this.textView5 = textView5;
        this.video = video;
    }

    /**
     * Returns the ConstraintLayout passed first to the constructor, the same object stored in
     * root.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

}

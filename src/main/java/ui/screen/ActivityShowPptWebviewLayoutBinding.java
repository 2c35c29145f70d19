package ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.metasearchaichat.widgets.AiBoxActiveVipStateWidget;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;
import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;
import com.privatro.metasearchaichat.widgets.AiBoxVipCardWidget;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class ActivityShowPptWebviewLayoutBinding implements a_2 {

    public final ConstraintLayout root;

    public final AiBoxSubGiftAnimWidget subGiftWidget;

    public final AiBoxActiveVipStateWidget stateWidget;

    public final AiBoxVipCardWidget cardWidget;

    public final ImageView backImage;

    public final ImageView avatarImage;

    public final ImageView badgeImage;

    public final AiBoxPersonalCenterFuncContainer container;

    public final LinearLayout infoLayout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final View spacerView;

    public final View statusBarView;

    public ActivityShowPptWebviewLayoutBinding(ConstraintLayout root, AiBoxSubGiftAnimWidget subGiftWidget, AiBoxActiveVipStateWidget stateWidget, AiBoxVipCardWidget cardWidget, ImageView backImage, ImageView avatarImage, ImageView badgeImage, AiBoxPersonalCenterFuncContainer container, LinearLayout infoLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, View spacerView, View statusBarView) {
        this.root = root;
        this.subGiftWidget = subGiftWidget;
        this.stateWidget = stateWidget;
        this.cardWidget = cardWidget;
        this.backImage = backImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.container = container;
        this.infoLayout = infoLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.spacerView = spacerView;
        this.statusBarView = statusBarView;
    }

}

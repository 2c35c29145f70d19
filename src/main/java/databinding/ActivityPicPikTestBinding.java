package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class ActivityPicPikTestBinding implements a_2 {

    public final Button firstButton;

    public final Button secondButton;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final TextView textView;

    public ActivityPicPikTestBinding(LinearLayoutCompat root, Button firstButton, Button secondButton, LinearLayout firstLayout, LinearLayout secondLayout, TextView textView) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.textView = textView;
    }

}

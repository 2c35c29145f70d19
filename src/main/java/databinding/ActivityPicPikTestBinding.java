/*
 * Holds five views a caller has already found: two buttons, two linear layouts and a text view,
 * each in a final field set once by the constructor. Nothing here inflates a layout or searches by
 * id.
 */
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

    public final Button storyboardButton;

    public final Button characterButton;

    public final LinearLayout storyboardContainer;

    public final LinearLayout characterContainer;

    public final TextView textView;

    /**
     * Arguments are stored by position; the two Buttons and the two LinearLayouts share types, so
     * swapping either pair compiles.
     */
    public ActivityPicPikTestBinding(LinearLayoutCompat root, Button storyboardButton, Button characterButton, LinearLayout storyboardContainer, LinearLayout characterContainer, TextView textView) {
        this.storyboardButton = storyboardButton;
        this.characterButton = characterButton;
        this.storyboardContainer = storyboardContainer;
        this.characterContainer = characterContainer;
        this.textView = textView;
    }

}

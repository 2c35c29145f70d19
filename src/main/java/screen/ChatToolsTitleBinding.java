/*
 * Holds the four views of a title bar, looking each one up by id under a given root view; getRoot
 * hands that same root back through the ViewBinding interface.
 */
package screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.privatro.metasearchaichat.R;

/**
 * Views of layout layout_chat_tools_title, the title bar included in activity_chat_tools.
 */
public final class ChatToolsTitleBinding implements ViewBinding {
    public final View rootView;
    public final ImageView backButton;
    public final TextView titleText;
    public final ImageView rightButton1;
    public final ImageView rightButton2;

    /**
     * Each lookup searches only below rootView, so an id that is missing from the inflated layout
     * leaves its field null.
     */
    public ChatToolsTitleBinding(View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.rightButton1 = rootView.findViewById(R.id.right_button1);
        this.rightButton2 = rootView.findViewById(R.id.right_button2);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

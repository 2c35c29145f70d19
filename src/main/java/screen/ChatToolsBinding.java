/*
 * Builds the view holder for activity_chat_tools. inflate creates the view tree and bind then
 * finds each child by id and passes it to the constructor, which stores it in a final field. The
 * title bar is wrapped in its own nested ChatToolsTitleBinding. getRoot returns the LinearLayout
 * root, so the layout's root must be a LinearLayout for bind's cast to succeed.
 */
package screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.privatro.baselib.widgets.AiBoxVoiceButton;
import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of layout/activity_chat_tools.xml.
 */
public final class ChatToolsBinding implements a_2 {

    public final LinearLayout rootView;

    public final TextView tipLabel;

    public final TextView tipsNameText;

    public final TextView hintLabel;

    public final ChatToolsTitleBinding titleBar;

    public final TextView templateTab;

    public final TextView chatTab;

    public final TextView editTemplateButton;

    public final TextView sendButton;

    public final ImageView voiceSwitch;

    public final AiBoxVoiceButton voiceButton;

    public final ScrollView scrollDownButton;

    public final NestedScrollView scrollView;

    public final EditText inputEdit;

    public final FrameLayout fragmentContainer;

    public final ConstraintLayout templateLayout;

    public final ConstraintLayout chatLayout;

    public final View guideAnchor;

    /**
     * Stores only what it is given. Callers normally use bind, which supplies the arguments in
     * this order.
     */
    public ChatToolsBinding(LinearLayout rootView, TextView tipLabel, TextView tipsNameText, TextView hintLabel, ChatToolsTitleBinding titleBar, TextView templateTab, TextView chatTab, TextView editTemplateButton, TextView sendButton, ImageView voiceSwitch, AiBoxVoiceButton voiceButton, ScrollView scrollDownButton, NestedScrollView scrollView, EditText inputEdit, FrameLayout fragmentContainer, ConstraintLayout templateLayout, ConstraintLayout chatLayout, View guideAnchor) {
        this.rootView = rootView;
        this.tipLabel = tipLabel;
        this.tipsNameText = tipsNameText;
        this.hintLabel = hintLabel;
        this.titleBar = titleBar;
        this.templateTab = templateTab;
        this.chatTab = chatTab;
        this.editTemplateButton = editTemplateButton;
        this.sendButton = sendButton;
        this.voiceSwitch = voiceSwitch;
        this.voiceButton = voiceButton;
        this.scrollDownButton = scrollDownButton;
        this.scrollView = scrollView;
        this.inputEdit = inputEdit;
        this.fragmentContainer = fragmentContainer;
        this.templateLayout = templateLayout;
        this.chatLayout = chatLayout;
        this.guideAnchor = guideAnchor;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is not attached and takes no layout params from a container.
     */
    public static ChatToolsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent with attachToRoot false still gives the root layout params from
     * parent. attachToParent then adds it by hand, so parent must be non-null when attachToParent
     * is true.
     */
    public static ChatToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the id lookups on the freshly inflated root.
        return bind(root);
    }

    /**
     * Can also wrap a root that was inflated elsewhere. Any id missing under rootView gives a null
     * field, and nothing here checks for that.
     */
    public static ChatToolsBinding bind(View rootView) {
        TextView tipLabel = rootView.findViewById(R.id.tip_label);
        TextView tipsNameText = rootView.findViewById(R.id.tips_name_text);
        TextView hintLabel = rootView.findViewById(R.id.hint_label);
        // The title bar view is found first and then handed to its own binding, so its children
        // are read from inside that view.
        ChatToolsTitleBinding titleBar = new ChatToolsTitleBinding(rootView.findViewById(R.id.title_bar));
        TextView templateTab = rootView.findViewById(R.id.template_tab);
        TextView chatTab = rootView.findViewById(R.id.chat_tab);
        TextView editTemplateButton = rootView.findViewById(R.id.edit_template_button);
        TextView sendButton = rootView.findViewById(R.id.send_button);
        ImageView voiceSwitch = rootView.findViewById(R.id.voice_switch);
        AiBoxVoiceButton voiceButton = rootView.findViewById(R.id.voice_button);
        ScrollView scrollDownButton = rootView.findViewById(R.id.scroll_down_button);
        NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        EditText inputEdit = rootView.findViewById(R.id.input_edit);
        FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
        ConstraintLayout templateLayout = rootView.findViewById(R.id.template_layout);
        ConstraintLayout chatLayout = rootView.findViewById(R.id.chat_layout);
        View guideAnchor = rootView.findViewById(R.id.guide_anchor);
        // The cast needs rootView to be a LinearLayout, or it throws ClassCastException.
        return new ChatToolsBinding((LinearLayout) rootView, tipLabel, tipsNameText, hintLabel, titleBar, templateTab, chatTab, editTemplateButton, sendButton, voiceSwitch, voiceButton, scrollDownButton, scrollView, inputEdit, fragmentContainer, templateLayout, chatLayout, guideAnchor);
    }

}

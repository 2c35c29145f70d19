/*
 * A dropdown menu offering three chat modes: chat, tools and life help. Tapping an option passes
 * the matching ChatCommand to the listener, which is cast to MainActivity, and then closes the
 * popup. The listener is set to null after its first use. Because of this, onDismiss resets the
 * title arrow in MainActivity only when the popup closes without a choice, such as an outside tap
 * or a back press.
 */
package com.privatro.metasearchaichat.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.aitool.model.ChatCommand;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.MainActivity;

import razerdp.basepopup.BasePopupWindow;

public class PopChooseAiChatTab extends BasePopupWindow implements View.OnClickListener {

    /**
     * 对话tab
     */
    public LinearLayout chatOption;
    public ImageView chatIcon;

    /**
     * 工具
     */
    public LinearLayout toolsOption;
    public ImageView toolsIcon;

    /**
     * 生活
     */
    public LinearLayout lifeOption;
    public ImageView lifeIcon;

    public TabSelectListener listener;

    public interface TabSelectListener {

    }

    /**
     * The popup closes on an outside touch and on the back key, and both reach onDismiss with the
     * listener still set.
     */
    public PopChooseAiChatTab(Context context,TabSelectListener listener) {
        super(context);
        setContentView(onCreateContentView());
        this.listener = listener;
        setBackgroundColor(context.getColor(R.color.menuBg));
        setOutSideDismiss(true);
        setBackPressEnable(true);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_choose_ai_chat_tab);
    }

    /**
     * Only the three option rows get click handling; the icons are only looked up.
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        chatIcon = contentView.findViewById(R.id.icon_chat);
        toolsIcon = contentView.findViewById(R.id.icon_tools);
        lifeIcon = contentView.findViewById(R.id.icon_life_help);

        chatOption = contentView.findViewById(R.id.layout_chat);
        toolsOption = contentView.findViewById(R.id.layout_tools);
        lifeOption = contentView.findViewById(R.id.layout_life_help);

        chatOption.setOnClickListener(this);
        toolsOption.setOnClickListener(this);
        lifeOption.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == chatOption) {
            if (listener != null) {
                ((MainActivity) listener).onTabSelected(ChatCommand.Chat);
                // Clearing the listener stops a second report from a quick double tap. It also
                // makes onDismiss skip the arrow reset, because a selection has just been
                // reported.
                listener = null;
            }
            dismiss();
        } else if (v == toolsOption) {
            if (listener != null) {
                ((MainActivity) listener).onTabSelected(ChatCommand.Tools);
                listener = null;
            }
            dismiss();
        } else if (v == lifeOption) {
            if (listener != null) {
               ((MainActivity) listener).onTabSelected(ChatCommand.LifeHelp);
                listener = null;
            }
            dismiss();
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // This is true only when no option was picked, because every option branch nulls the
        // listener before calling dismiss.
        if (listener != null) {
            //收起
            ((MainActivity) listener).binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ((MainActivity) listener).getDrawable(R.drawable.icon_arrow_down), null);
            listener = null;
        }
    }

}

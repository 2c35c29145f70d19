/*
 * Stores nine views of the chat assistant page as final fields, all supplied by the caller, so the
 * page reads them without repeated lookups.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import z2.a_2;

/**
 * Views of the chat assistant page: tabs, new-chat and history buttons, VIP entry and badge.
 */
public final class AiChatAssistantBinding implements a_2 {
    public final ConstraintLayout root;
    public final FrameLayout rootLayout;
    public final ImageView newChatButton;
    public final ImageView historyIcon;
    public final ImageView vipEntry;
    public final Space statusBar;
    public final TextView chatTab;
    public final TextView toolsTab;
    public final View vipBadge;

    /**
     * root and rootLayout are separate parameters of different types. chatTab and toolsTab share a
     * type, and so do the three ImageViews, so callers must follow this order or the wrong views
     * get bound.
     */
    public AiChatAssistantBinding(ConstraintLayout root, FrameLayout rootLayout, ImageView newChatButton, ImageView historyIcon, ImageView vipEntry, Space statusBar, TextView chatTab, TextView toolsTab, View vipBadge) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.newChatButton = newChatButton;
        this.historyIcon = historyIcon;
        this.vipEntry = vipEntry;
        this.statusBar = statusBar;
        this.chatTab = chatTab;
        this.toolsTab = toolsTab;
        this.vipBadge = vipBadge;
    }
}

/*
 * Gathers the views of the history page into final fields. Twenty-three come straight from the
 * constructor's arguments, and one, the name layout, is looked up by id under the root layout. The
 * class implements a_2 and adds no methods of its own.
 */
package screen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxActiveVipStateWidget;
import com.privatro.metasearchaichat.widgets.AiBoxVipCardWidget;

import z2.a_2;

/**
 * Views of the history (mine) page: user info, VIP widgets, the tab header and the page container.
 */
public final class ExploreHistoryBinding implements a_2 {
    /**
     * The ConstraintLayout passed in as layout; it is also the view that is searched for
     * nameLayout.
     */
    public final ConstraintLayout root;
    public final AiBoxActiveVipStateWidget activeVipWidget;
    public final AiBoxVipCardWidget vipCardWidget;
    public final AppBarLayout appBar;
    public final ConstraintLayout tabHeader;
    public final FrameLayout tabContainer;
    public final ImageView avatar;
    public final ImageView logo;
    public final NestedScrollView scrollView;
    public final TabLayout tabLayout;
    public final TextView cancelText;
    public final TextView editText;
    public final TextView infoText;
    public final TextView settingText;
    public final TextView loginText;
    public final TextView vipText;
    public final TextView teachText;
    public final TextView tutorialText;
    public final View divider;
    public final View contentHolder;
    public final View vipLine;
    public final View statusBar;
    public final View userInfo;
    /**
     * Not a constructor argument: it is filled by findViewById, so it is null when R.id.linear_vip
     * is not inside root.
     */
    public final LinearLayout nameLayout;

    /**
     * Arguments bind by position, and many share a type, such as eight TextViews in a row and then
     * five plain Views, so a swapped pair compiles yet binds the wrong view.
     */
    public ExploreHistoryBinding(ConstraintLayout layout, AiBoxActiveVipStateWidget activeWidget, AiBoxVipCardWidget vipWidget, AppBarLayout appBar, ConstraintLayout tabHeader, FrameLayout tabContainer, ImageView avatar, ImageView logo, NestedScrollView scroll, TabLayout tabs, TextView cancel, TextView edit, TextView infoText, TextView setting, TextView login, TextView vip, TextView teach, TextView tutorial, View divider, View contentHolder, View vipLine, View statusBar, View userInfo) {
        this.root = layout;
        this.activeVipWidget = activeWidget;
        this.vipCardWidget = vipWidget;
        this.appBar = appBar;
        this.tabHeader = tabHeader;
        this.tabContainer = tabContainer;
        this.avatar = avatar;
        this.logo = logo;
        this.scrollView = scroll;
        this.tabLayout = tabs;
        this.cancelText = cancel;
        this.editText = edit;
        this.infoText = infoText;
        this.settingText = setting;
        this.loginText = login;
        this.vipText = vip;
        this.teachText = teach;
        this.tutorialText = tutorial;
        this.divider = divider;
        this.contentHolder = contentHolder;
        this.vipLine = vipLine;
        this.statusBar = statusBar;
        this.userInfo = userInfo;
        // Searched under layout itself, so any view with this id in its subtree is returned, the
        // first one found if the id repeats.
        this.nameLayout = layout.findViewById(R.id.linear_vip);
    }
}

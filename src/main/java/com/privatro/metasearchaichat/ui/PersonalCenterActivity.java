/*
 * Personal center screen showing login state, avatar, VIP widgets and a function container with
 * logout and delete-account actions. `createContentView` binds the layout into
 * `ActivityShowPptWebviewLayoutBinding`; `initViews` copies views into fields, wires the clicks
 * and chooses between the VIP card and the VIP-state widget. `onResume` repeats that choice and,
 * when the network is available, asks `UserInfoPresenter` for user info and refreshes the message
 * badge. Results return in `onUserInfoResult`, which either saves refund counters and runs
 * `ShowStarPopTask`, or resets the view to logged-out on the UI thread. `onReload` performs the
 * same reset and also removes the logout entry; `onCall` checks the saved user state before
 * showing an account-deletion confirmation.
 */
package com.privatro.metasearchaichat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.presenters.UserInfoPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ActionClickListener;
import com.privatro.metasearchaichat.widgets.AiBoxActiveVipStateWidget;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;
import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;
import com.privatro.metasearchaichat.widgets.AiBoxVipCardWidget;

import click.ClickUtils;
import ui.screen.ActivityShowPptWebviewLayoutBinding;
import json.JsonParser;
import app.download.ReloadCallback;
import app.download.VoidCallback;
import logging.Logger2;
import app.util.ShowStarPopTask;
import views.ViewFinder;

public class PersonalCenterActivity extends BaseBindActivity
        implements Contact.UserInfoDataView, ReloadCallback, VoidCallback {

    public static final int NO_EXTRA = 0;

    /**
     * Set in `initViews`; the `onClick` branches compare the clicked view against this field.
     */
    public ImageView backButton;
    /**
     * Used as a click target in `onClick` and re-armed for clicks in `refreshUserView` and
     * `onReload`.
     */
    public View loginArea;
    public ImageView avatarView;
    /**
     * Shares the login branch in `onClick` with `loginArea` and shows the "to login" text after a
     * reset.
     */
    public TextView nameView;
    /**
     * Hidden or made invisible in `refreshUserView` depending on VIP status and type.
     */
    public TextView vipLabel;
    public ImageView vipBadgeView;
    /**
     * Shown only to non-VIP users; `vipCardWidget` is its counterpart.
     */
    public AiBoxActiveVipStateWidget vipStateWidget;
    public AiBoxVipCardWidget vipCardWidget;
    /**
     * Hosts the logout and delete-account entries; `refreshUserView` can remove its logout child.
     */
    public AiBoxPersonalCenterFuncContainer funcContainer;

    /**
     * Bound to the main looper so `onReload` can post UI updates from any thread.
     */
    public Handler mainHandler;

    /**
     * Assigned only in `createContentView` and read by `initViews` and `onActivityResult`.
     */
    public ActivityShowPptWebviewLayoutBinding binding;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_personal_center, null, false);
        // `id` follows each lookup so the exception names the first missing view. Some lookups use
        // numeric ids directly, and `getResourceName` still resolves them for the message.
        int id = R.id.ai_box_ab_test_gift;
        AiBoxSubGiftAnimWidget subGiftWidget = (AiBoxSubGiftAnimWidget) ViewFinder.findChild(R.id.ai_box_ab_test_gift, view);
        if (subGiftWidget != null) {
            id = 2131361899;
            AiBoxActiveVipStateWidget stateWidget = (AiBoxActiveVipStateWidget) ViewFinder.findChild(2131361899, view);
            if (stateWidget != null) {
                id = 2131361932;
                AiBoxVipCardWidget cardWidget = (AiBoxVipCardWidget) ViewFinder.findChild(2131361932, view);
                if (cardWidget != null) {
                    id = R.id.img_page_close;
                    ImageView backImage = (ImageView) ViewFinder.findChild(R.id.img_page_close, view);
                    if (backImage != null) {
                        id = R.id.img_user_avatar;
                        ImageView avatarImage = (ImageView) ViewFinder.findChild(R.id.img_user_avatar, view);
                        if (avatarImage != null) {
                            id = 2131362938;
                            ImageView badgeImage = (ImageView) ViewFinder.findChild(2131362938, view);
                            if (badgeImage != null) {
                                id = R.id.inter_personal_center_func_container;
                                AiBoxPersonalCenterFuncContainer container = (AiBoxPersonalCenterFuncContainer) ViewFinder.findChild(R.id.inter_personal_center_func_container,
                                        view);
                                if (container != null) {
                                    id = 2131363063;
                                    LinearLayout infoLayout = (LinearLayout) ViewFinder.findChild(2131363063, view);
                                    if (infoLayout != null) {
                                        id = R.id.tv_debug_tag;
                                        TextView firstText = (TextView) ViewFinder.findChild(R.id.tv_debug_tag, view);
                                        if (firstText != null) {
                                            id = 2131364023;
                                            TextView secondText = (TextView) ViewFinder.findChild(2131364023, view);
                                            if (secondText != null) {
                                                id = R.id.tv_user_login;
                                                TextView thirdText = (TextView) ViewFinder.findChild(R.id.tv_user_login, view);
                                                if (thirdText != null) {
                                                    id = R.id.tv_user_phone;
                                                    TextView fourthText = (TextView) ViewFinder.findChild(R.id.tv_user_phone, view);
                                                    if (fourthText != null) {
                                                        id = R.id.view_guide_line;
                                                        // The guide line is only checked for presence and is
                                                        // not stored in the binding.
                                                        if (ViewFinder.findChild(R.id.view_guide_line, view) != null) {
                                                            id = R.id.view_place_holder;
                                                            View spacerView = ViewFinder.findChild(R.id.view_place_holder, view);
                                                            if (spacerView != null) {
                                                                id = R.id.view_top_bg;
                                                                View statusBarView = ViewFinder.findChild(R.id.view_top_bg, view);
                                                                if (statusBarView != null) {
                                                                    // The cast requires a `ConstraintLayout` root.
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new ActivityShowPptWebviewLayoutBinding(root, subGiftWidget,
                                                                            stateWidget, cardWidget, backImage, avatarImage, badgeImage,
                                                                            container, infoLayout, firstText, secondText, thirdText,
                                                                            fourthText, spacerView, statusBarView);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // Reached only when one of the lookups returned null.
        throw new NullPointerException(message);
    }

    @Override
    public final BasePresenter createPresenter() {
        // Creating a `UserInfoPresenter` here is what makes the cast in `onResume` valid.
        return new UserInfoPresenter(this);
    }

    @Override
    public final void releaseResources() {}

    @Override
    public final void initViews() {
        // Applied first, before any view fields are read from the binding.
        StatusBarHelper.setTranslucentStatusBar(this, 0, false);

        // Created here, before `onReload` can post to it.
        mainHandler = new Handler(Looper.getMainLooper());

        FunnelReporter.getInstance();

        backButton         = binding.ivBack;
        loginArea          = binding.loginArea;
        avatarView         = binding.ivAvatar;
        nameView           = binding.tvName;
        vipLabel           = binding.tvVipLabel;
        // These binding fields are cast to their concrete widget types.
        vipBadgeView       = (ImageView) binding.ivVipBadge;
        vipStateWidget     = (AiBoxActiveVipStateWidget) binding.vipStateWidget;
        vipCardWidget      = (AiBoxVipCardWidget) binding.vipCardWidget;
        funcContainer      = (AiBoxPersonalCenterFuncContainer) binding.funcContainer;

        // The back button and the name text both route to `onClick`, where fast repeat clicks are
        // dropped.
        backButton        .setOnClickListener(this);
        nameView          .setOnClickListener(this);

        binding.ivAvatar  .setOnClickListener(this);
        // This activity receives both the logout and the delete-account callbacks from the
        // container.
        funcContainer     .setOnLogoutClickListener(this);
        funcContainer     .setOnDeleteAccountClickListener(this);

        // VIP users see the card and non-VIP users see the state widget; exactly one of the two is
        // visible.
        if (UserManage.isVip()) {
            vipStateWidget.setVisibility(View.GONE);
            vipCardWidget.setVisibility(View.VISIBLE);
        } else {
            vipStateWidget.setVisibility(View.VISIBLE);
            vipCardWidget.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initData() {}

    @Override
    public final void onResume() {
        super.onResume();

        // Repeated here so the widget choice follows `UserManage.isVip()` every time the screen
        // returns to the foreground.
        if (UserManage.isVip()) {
            vipStateWidget.setVisibility(View.GONE);
            vipCardWidget.setVisibility(View.VISIBLE);
        } else {
            vipStateWidget.setVisibility(View.VISIBLE);
            vipCardWidget.setVisibility(View.GONE);
        }

        // With no network, only a toast is shown, and both the user-info request and the badge
        // refresh are skipped for this resume.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
            return;
        }

        ((UserInfoPresenter) getPresenter()).fetchUserInfo(this);
        // Runs after the user-info request has been started, only on the network-available path.
        funcContainer.refreshMessageBadge();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful result for request code 1000. The gift animation plays when
        // subscription is on and `FuncPermChecker.enabled` is false.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (UserManage.isSubOn() && !FuncPermChecker.enabled) {
                    ((AiBoxSubGiftAnimWidget) binding.subGiftWidget).playGiftAnimation();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first; clicks that `ClickUtils` reports as too fast are then
        // ignored.
        if (ClickUtils.isFastClick(v)) return;
        if (v == loginArea || v == nameView) {
            // On first install the login screen is not opened.
            if (UserManage.isFirstInstall()) return;
            startActivity(new Intent(this, LoginActivity.class));
        } else if (v == binding.ivAvatar) {
            // Tapping the avatar copies the user code to the clipboard under the label "translate"
            // and logs it; no toast is shown.
            String userCode = UserManage.getUserCode("PersonalCenterActivity");
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("translate", userCode);
            cm.setPrimaryClip(clipData);
            Logger2.e("xyz usercode=" + userCode);
        } else if (v == backButton) {
            JsonParser jsonHelper = UserManage.jsonHelper;
            finish();
        }
    }

    @Override
    public final void onCall() {
        // Saved state -1 means not logged in and 1 means the account is already deregistered.
        // Either value stops here with a toast, before the confirmation popup.
        int state = SpConfig.getUserState();
        if (state == -1) {
            Toast.makeText(this, "您还没有登录呢", Toast.LENGTH_SHORT).show();
            return;
        }
        if (state == 1) {
            Toast.makeText(this, "您的账号已经注销", Toast.LENGTH_SHORT).show();
            return;
        }

        PopReminder reminder = new PopReminder(this);
        // The confirmation uses a single-button layout, with an `ActionClickListener` holding
        // action 1, this activity and the popup.
        reminder.showSingleButton("注销账户\n\n您确定要清空所有数据并注销账户吗", new ActionClickListener(1, this, reminder));
        reminder.showPopupWindow();
    }

    @Override
    public final void onReload() {
        // Posted to the main looper so the view reset runs on the UI thread. Passing true also
        // removes the logout entry.
        mainHandler.post(() -> refreshUserView(true));
        loginArea.setOnClickListener(this);

        JsonParser jsonHelper = UserManage.jsonHelper;
    }

    @Override
    public final void onUserInfoResult(UserInfoEntity userInfoEntity, String msg, int soFar, int remain) {
        // A nonzero `soFar` takes the update path; zero resets the view to logged-out without
        // removing the logout entry.
        if (soFar != 0) {
            Logger2.e("devlee 个人中心获取用户信息 getUserInfo 返回");
            int offRefund = userInfoEntity.offRefund;
            // The bean is saved after each field change, so the two values are persisted one at a
            // time.
            UserManage.getUserBean().offRefund = offRefund;
            UserManage.saveUserBean();
            // `refundCount` from the response is stored as `renewalCount` on the saved bean.
            int renewalCount = userInfoEntity.refundCount;
            UserManage.getUserBean().renewalCount = renewalCount;
            UserManage.saveUserBean();
            // `ShowStarPopTask` runs on the UI thread with this activity, the fetched entity and
            // the value 7.
            runOnUiThread(new ShowStarPopTask(7, this, userInfoEntity));
        } else {
            runOnUiThread(() -> refreshUserView(false));
        }
    }

    /**
     * Resets the header to logged-out and saves user state -1, after which `onCall` answers with
     * the "not logged in" toast. When `needRemove` is true, it also removes the logout entry.
     */
    public final void refreshUserView(boolean needRemove) {
        boolean vip = UserManage.isVip();
        // Reads the stored VIP type, defaulting to 0 when the key is absent.
        int vipType = SpConfig.getPrefs().getInt("SP_KEY_USER_VIP_TYPE", 0);
        if (vip) {
            // For example, a VIP with type 5 gets `GONE`, and a VIP with any other type gets
            // `INVISIBLE`, which keeps the label's space. Non-VIP users get `GONE`.
            if (vipType == 5) {
                vipLabel.setVisibility(View.GONE);
            } else {
                vipLabel.setVisibility(View.INVISIBLE);
            }
        } else {
            vipLabel.setVisibility(View.GONE);
        }

        // VIP users get the launcher icon center-cropped; other users get the default head
        // picture.
        if (UserManage.isVip()) {
            ImageLoader.loadImageCenterCrop(this, avatarView, com.privatro.baselib.R.mipmap.ic_deepai_launcher);
        } else {
            ImageLoader.loadImageSimple(this, avatarView, R.mipmap.individual_av_headpicture);
        }
        // The label is emptied and the member info hidden whatever the VIP checks above decided.
        vipLabel.setText("");
        binding.memberInfoView.setVisibility(View.GONE);
        loginArea.setEnabled(true);
        nameView.setText(getString(R.string.to_login));
        loginArea.setOnClickListener(this);
        // This value is the -1 that `onCall` treats as not logged in.
        SpConfig.setUserState(-1);
        if (needRemove) {
            // 移除退出登录按钮
            AiBoxPersonalCenterFuncContainer container = funcContainer;
            for (int index = 0; index < container.getChildCount(); index++) {
                View child = container.getChildAt(index);
                String tag = (String) child.getTag();
                if (tag != null && tag.equals("logout")) {
                    // Only the first child tagged "logout" is removed. Returning right after
                    // `removeView` avoids continuing the loop over shifted indexes, and clearing
                    // `logoutAdded` records that the entry is gone.
                    container.logoutAdded = false;
                    container.removeView(child);
                    return;
                }
            }
        }
    }
}

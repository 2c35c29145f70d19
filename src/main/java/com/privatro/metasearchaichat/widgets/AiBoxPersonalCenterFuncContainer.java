/*
 * Builds the personal-center settings list as a vertical stack of rows, all created once by
 * initItems from the constructor in a fixed order. Each row is a view binding whose root gets its
 * click listener first and is then added through the overridden addView. itemViews keeps the
 * in-app message row so refreshMessageBadge can update its dot later, and logoutAdded keeps
 * addLogoutItem from appending a second logout row. settingItemClickFeedbackEnabled decides
 * whether clickable rows get the selectable background, either as they are added or afterwards
 * through its setter. Certain channel values add a debug row and a full debug panel near the end.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import actions.LogoutClickListener;
import actions.SharedInfoClickListener;

import app.debug.AgreeCancelPopClick;
import app.debug.AppMessageClickListener;
import app.debug.ArithmeticClickListener;
import app.debug.AuditModeClick;
import app.debug.AutoRenewProtocolClick;
import app.debug.ChatStopClickListener;
import app.debug.CityLocationClick;
import app.debug.ClearTrailerClick;
import app.debug.DispatchClickListener;
import app.debug.FuncTestGuideClickListener;
import app.debug.KFTeachClickListener;
import app.debug.MuscleResourceClickListener;
import app.debug.NewYearGreetClick;
import app.debug.NoOpClick;
import app.debug.OpenConsumptionClick;
import app.debug.OpenFuncGuideClick;
import app.debug.OpenModelChoiceClick;
import app.debug.OpenPicPikTestClick;
import app.debug.OpenSinglePicTestClick;
import app.debug.OpenUnsubscribeClick;
import app.debug.PaySubscribeVipClickListener;
import app.debug.PermissionSetClickListener;
import app.debug.PersonInfoClickListener;
import app.debug.PikaSwitchClick;
import app.debug.ResetGuideClick;
import app.debug.TempUserCodeToggle;
import app.debug.TempUserCodeWatcher;
import app.debug.TestUiClickListener;
import app.debug.TestUmChannelClick;
import app.debug.UiTestClickListener;
import app.debug.UserAgreementClick;
import app.debug.VipAnimToggleClick;
import app.debug.VipPayClickListener;
import app.download.ReloadCallback;
import app.download.VoidCallback;
import app.ui.events.ProtocolClickListener;

import com.google.android.material.search.IndexedClickListener;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopKFTeach;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StorageUtils;
import com.privatro.baselib.widgets.LoadingView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ChatToolsClickListener;
import com.privatro.metasearchaichat.adapters.MultiActionClickListener;

import common.ContextHolder;

import ui.screen.EditBinding;
import ui.screen.TextDividerBinding;
import ui.screen.TwoTextBinding;

import java.util.HashMap;

/**
 * AI 助手个人中心功能容器。
 *
 * <p>该类动态向垂直容器中添加条目，包括：
 * <ul>
 *   <li>应用版本号</li>
 *   <li>站内消息（展示“未读”红点）</li>
 *   <li>点数明细、模型选择、权限设置、客服反馈等常用入口</li>
 *   <li>用户协议/隐私政策/举报中心/算法备案等</li>
 *   <li>用户 ID、注销账号、退出登录</li>
 *   <li>调试入口（根据渠道控制显示）</li>
 * </ul>
 * 使用 ViewBinding 进行子项的 inflate 与初始化；部分条目设置了 {@code tag} 以便外部识别。
 */
public class AiBoxPersonalCenterFuncContainer extends LinearLayoutCompat {
    /**
     * Context used for every inflation and for the LoadingView; it is the value returned by
     * ContextHolder.get, not necessarily the one passed to the constructor.
     */
    public final Context context;
    /**
     * Starts false, so rows added during construction get no selectable background until
     * setSettingItemClickFeedbackEnabled(true) is called.
     */
    public boolean settingItemClickFeedbackEnabled;
    /**
     * 当前渠道名。
     */
    public String variant;

    /**
     * Stored by setOnLogoutClickListener; this class only holds the callback.
     */
    public ReloadCallback logoutListener;
    public VoidCallback deleteAccountListener;
    /**
     * Created in initItems on the first null check; this class never adds it to the view
     * hierarchy.
     */
    public LoadingView loadingView;
    /**
     * Only the in-app message row is stored here, under the key "app_message", which is the key
     * refreshMessageBadge looks up.
     */
    public HashMap<String, ViewBinding> itemViews;
    public boolean logoutAdded;

    public PopKFTeach teachPopup;

    /**
     * The one- and two-argument constructors pass null attributes and a zero default style, so
     * every instance goes through the three-argument constructor and is fully populated on
     * creation.
     */
    public AiBoxPersonalCenterFuncContainer(Context context) {
        this(context, null);
    }

    public AiBoxPersonalCenterFuncContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxPersonalCenterFuncContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = ContextHolder.get(context);
        // Read once here; the debug panel check at the end of initItems uses this value, while the
        // debug row uses UserManage.getUmChannel instead.
        variant = AppUtils.getUmengChannel();

        // Must be created before initItems runs, because initItems puts the message row into this
        // map.
        itemViews = new HashMap<String, ViewBinding>();
        initItems();
    }

    /**
     * ViewGroup routes addView(View) and its other overloads to this overload, so every row added
     * by this class passes through this check.
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // hasOnClickListeners is true only if the listener was set before the child was added,
        // which is why each row in initItems sets its listener before calling addView.
        if (settingItemClickFeedbackEnabled && child != null && child.hasOnClickListeners()) {
            child.setFocusable(true);
            child.setBackgroundResource(R.drawable.ui_selectable_item_background);
        }
    }

    /**
     * 追加“退出登录”入口。
     */
    public final void addLogoutItem() {
        // A second call returns here, so at most one logout row exists and the tag "logout" stays
        // unique.
        if (logoutAdded) return;

        TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
        // 设置标题
        n.titleText.setText("退出登录");
        // The tag lets outside code find this row with findViewWithTag.
        n.getRoot().setTag("logout");

        n.getRoot().setOnClickListener(new LogoutClickListener(AiBoxPersonalCenterFuncContainer.this, 1));

        logoutAdded = true;
        // Appended after everything initItems built, so the logout row sits at the bottom, below
        // the debug panel when one exists.
        addView(n.getRoot());
    }

    /**
     * 根据当前用户的消息读取状态刷新“站内消息”项的红点标识。
     */
    public final void refreshMessageBadge() {
        // Reads the current user bean on each call, so calling this after the read state changes
        // updates the dot without rebuilding the list.
        boolean hadReadTips = UserManage.getUserBean().hadReadTips; //true:已读，false:未读
        ViewBinding binding = itemViews.get("app_message");
        // The instanceof test also covers a missing entry, because a null binding fails it and
        // nothing happens.
        if(binding instanceof TextDividerBinding){
            // The binding's divider view acts as the unread dot. This logic matches the code that
            // builds the row in initItems, and the two must stay in step.
            View dotView = ((TextDividerBinding)binding).divider;
            if(hadReadTips){
                dotView.setVisibility(GONE);
            }else{
                dotView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置“删除账号”点击回调。
     *
     * @param listener 点击回调
     */
    public void setOnDeleteAccountClickListener(VoidCallback listener) {
        this.deleteAccountListener = listener;
    }

    /**
     * 设置“退出登录”点击回调。
     *
     * @param listener 点击回调函数
     */
    public void setOnLogoutClickListener(ReloadCallback listener) {
        this.logoutListener = listener;
    }

    /**
     * Applies the flag to children already present; new children are handled by addView. Passing
     * false only changes the flag, and backgrounds already applied stay.
     */
    public void setSettingItemClickFeedbackEnabled(boolean enabled) {
        settingItemClickFeedbackEnabled = enabled;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (settingItemClickFeedbackEnabled && child != null && child.hasOnClickListeners()) {
                child.setFocusable(true);
                child.setBackgroundResource(R.drawable.ui_selectable_item_background);
            }
        }
    }


    public static final int DEFAULT_MODE = 0;

    /**
     * 构建主体内容。
     *
     * <p>依次添加：当前版本、站内消息、点数明细、模型选择、权限设置、客服反馈、用户协议、用户 ID、隐私政策、
     * 续费设置、举报中心、算法备案、注销账号等项；在特定渠道下额外展示调试入口。
     */
    private void initItems() {
        // The orientation is set before any row is added, so the rows stack top to bottom in the
        // order they appear below.
        setOrientation(LinearLayoutCompat.VERTICAL);

        /**
         * 添加版本号
         */
        {
            TwoTextBinding n = TwoTextBinding.inflate(LayoutInflater.from(context), this);
            n.subtitleText.setText("当前版本");
            n.titleText.setText("版本 " + AppUtils.getAppVersionName(context));
            // Even the version row gets a listener, so it also gets the selectable background when
            // click feedback is enabled.
            n.getRoot().setOnClickListener(new app.debug.NoOpClickListener());
            addView(n.getRoot());
        }
        if (loadingView == null) {
            loadingView = new LoadingView(context);
        }

        /**
         * 站内消息
         */
        {
            TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            // 设置标题
            n.titleText.setText("站内消息");

            // Sets the initial dot state with the same rule refreshMessageBadge uses: hidden when
            // hadReadTips is true, visible when it is false.
            boolean hadReadTips = UserManage.getUserBean().hadReadTips; //true:已读，false:未读
            if(hadReadTips){
                n.divider.setVisibility(GONE);
            }else{
                n.divider.setVisibility(VISIBLE);
            }

            n.getRoot().setOnClickListener(new AppMessageClickListener());
            addView(n.getRoot());

            itemViews.put("app_message", n);
        }

        {
            TextDividerBinding pointDetail = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            pointDetail.titleText.setText("点数明细");
            pointDetail.getRoot().setOnClickListener(new OpenConsumptionClick());
            addView(pointDetail.getRoot());
        }

        {
            TextDividerBinding modelChoice = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            modelChoice.titleText.setText("智能助理默认模型");
            modelChoice.getRoot().setOnClickListener(new OpenModelChoiceClick());
            addView(modelChoice.getRoot());
        }

        /**
         * 添加权限
         */
        {
            TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            // 设置标题
            n.titleText.setText("权限设置");

            n.getRoot().setOnClickListener(new PermissionSetClickListener());
            addView(n.getRoot());
        }

        /**
         * 客服反馈
         */
        {
            if (loadingView == null) {
                loadingView = new LoadingView(context);
            }
            TextDividerBinding kfBinding = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            // 设置标题
            kfBinding.titleText.setText("客服反馈");
            kfBinding.getRoot().setOnClickListener(new KFTeachClickListener(this));
            addView(kfBinding.getRoot());
        }

        /**
         * 用户协议
         */
        {
            TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            // 设置标题
            n.titleText.setText("用户协议");

            n.getRoot().setOnClickListener(new UserAgreementClick(this));
            addView(n.getRoot());
        }

        //用户ID
        {
            String usercode = UserManage.getUserCode("PersonalCenterActivity");
            TwoTextBinding n = TwoTextBinding.inflate(LayoutInflater.from(context), this);
            n.subtitleText.setText("用户ID");
            String info;
            // Masks the code by length. With more than 12 characters, a 16-character code
            // "ABCD12345678WXYZ" shows as "ABCD*********WXYZ". With 7 to 12 characters, "AB1234CD"
            // shows as "AB*********CD". With 6 or fewer, every character becomes an asterisk, so
            // "ABC123" shows as "******".
            if (usercode.length() > 12) {
                String start = usercode.substring(0, 4);
                String end = usercode.substring(usercode.length() - 4);
                String asterisks = "*********";
                info = start + asterisks + end;
            } else if (usercode.length() > 6) {
                String start = usercode.substring(0, 2);
                String end = usercode.substring(usercode.length() - 2);
                String asterisks = "*********";
                info = start + asterisks + end;
            } else {
                StringBuilder starBuilder = new StringBuilder();
                for (int i = 0; i < usercode.length(); i++) {
                    starBuilder.append("*");
                }
                info = starBuilder.toString();
            }
            n.titleText.setText(info);
            // The listener receives the full, unmasked code, while only the masked text is
            // displayed.
            n.getRoot().setOnClickListener(new ChatToolsClickListener(this, usercode, 2));
            addView(n.getRoot());
        }

        /**
         * 隐私政策
         */
        {
            TextDividerBinding privacyPolicy = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            privacyPolicy.titleText.setText("隐私政策");
            privacyPolicy.getRoot().setOnClickListener(new ProtocolClickListener(this, 1));
            addView(privacyPolicy.getRoot());
        }

        /**
         *自动续费设置
         */
        {

            TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            n.titleText.setText("自动续费设置");
            // The tag lets outside code find this row with findViewWithTag.
            n.getRoot().setTag("unsubscribe");
            n.getRoot().setOnClickListener(new OpenUnsubscribeClick(AiBoxPersonalCenterFuncContainer.this));
            addView(n.getRoot());
        }

        /**
         * 举报中心
         */
        {

            TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            n.titleText.setText("举报中心");

            n.getRoot().setOnClickListener(new IndexedClickListener(AiBoxPersonalCenterFuncContainer.this, 3));
            addView(n.getRoot());
        }

        /**
         * 算法备案
         */
        {

            TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            n.titleText.setText("算法备案公示");

            n.getRoot().setOnClickListener(new ArithmeticClickListener(AiBoxPersonalCenterFuncContainer.this));
            addView(n.getRoot());
        }

        {
            TextDividerBinding logoutAccountBinding = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            // 设置标题
            logoutAccountBinding.titleText.setText("注销账号");

            logoutAccountBinding.getRoot().setOnClickListener(new ChatStopClickListener(this));
            addView(logoutAccountBinding.getRoot());
        }

        String channel = UserManage.getUmChannel();

        // This row appears only for these two channel values, read from UserManage.getUmChannel.
        // When present, it sits between the account-deletion row and the personal-information
        // rows.
        if (channel.equals("mytiaoshi")||channel.equals("lanvanor")) {
            TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            n.titleText.setText("调试");
            n.getRoot().setOnClickListener(new FuncTestGuideClickListener());
            addView(n.getRoot());
        }

        {
            // These three rows are added for every channel, after the optional debug row.
            TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            n.titleText.setText("个人信息收集清单");

            n.getRoot().setOnClickListener(new PersonInfoClickListener());
            addView(n.getRoot());
        }

        {
          TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
          n.titleText.setText("撤回同意收集个人信息授权");

          n.getRoot().setOnClickListener(new AgreeCancelPopClick());
          addView(n.getRoot());
        }

        {
            TextDividerBinding n = TextDividerBinding.inflate(LayoutInflater.from(context), this);
            n.titleText.setText("第三方信息共享清单");

            n.getRoot().setOnClickListener(new SharedInfoClickListener(AiBoxPersonalCenterFuncContainer.this, 3));
            addView(n.getRoot());
        }

        // The debug panel is built only when the variant is "lanvanor".
        if(variant.equals("lanvanor")){
            // With attachToRoot set to false, the layout takes layout parameters from this
            // container but is not attached; the addView call below attaches it after its
            // listeners and labels are set.
            View view = LayoutInflater.from(context).inflate(R.layout.edit, this,false);
            EditBinding n = EditBinding.bind(view);

            UserManage.getUserBean();
            n.btnSinglePic.setOnClickListener(new OpenSinglePicTestClick(this));

            n.btnUmChannel.setOnClickListener(new TestUmChannelClick(this, n));

            n.btnOpen.setOnClickListener(new OpenFuncGuideClick());

            n.mnRstT.setOnClickListener(new ClearTrailerClick(this));

            // The label shows true when SpConfig.getAudit(0) returns 0 or StorageUtils.auditMode
            // equals 1. For example, getAudit returning 1 with auditMode 0 prints false. Like the
            // other debug labels, it shows the state at build time.
            n.tipView.setText("Debug - 设置是否是审核模式 - "+ (SpConfig.getAudit(0) == 0 || StorageUtils.auditMode == 1));
            n.mnRstTestUi.setOnClickListener(new AuditModeClick(n));
            n.subtitleView.setText("Debug - 设置是否是一线城市 - "+SpConfig.getPrefs().getBoolean("user_location",false));
            n.face.setOnClickListener(new CityLocationClick(n));

            if(UserManage.getUserBean().hadVipPageAnim){
                n.countView.setText("Debug - 设置付费页动画 - " +"已展示");
            }else{
                n.countView.setText("Debug - 设置付费页动画 - "  +"没有展示过");
            }
            n.vipAnim.setOnClickListener(new VipAnimToggleClick(n));
            n.vipAnimPay.setOnClickListener(new VipPayClickListener());
            n.vipAnimPaySubscribe.setOnClickListener(new PaySubscribeVipClickListener());
            n.openPicPik.setOnClickListener(new OpenPicPikTestClick(this));
            n.addtionTitle5.setOnClickListener(new ResetGuideClick());
            n.autoRenewProtocol.setOnClickListener(new AutoRenewProtocolClick(AiBoxPersonalCenterFuncContainer.this));
            n.uiTest.setOnClickListener(new UiTestClickListener(this));
            n.testUi.setOnClickListener(new TestUiClickListener(AiBoxPersonalCenterFuncContainer.this));
            // This and several other debug listeners receive the binding n, giving them access to
            // the panel's views.
            n.audioBtn.setOnClickListener(new MultiActionClickListener(2, this, n));

            n.screenTag.setOnClickListener(new DispatchClickListener(AiBoxPersonalCenterFuncContainer.this, 0));

            n.muscleStrongBtn.setOnClickListener(new MuscleResourceClickListener(AiBoxPersonalCenterFuncContainer.this));

            n.hintView.setText("Debug - 设置pika-" + UserManage.getUserBean().pikaSwitch);
            n.clearTestFlag.setOnClickListener(new PikaSwitchClick(n));

            n.titleView.setText("Debug - 设置AI拜年-" + UserManage.isShowGreet());
            n.mapleKeyEdit.setOnClickListener(new NewYearGreetClick(n));

            n.labelView.setText("归因渠道:"+UserManage.getUserBean().attributionWay + ",功能:" + UserManage.getUserBean().attributionAdType);
            n.open.setOnClickListener(new NoOpClick());

            // The panel root has no click listener of its own, so click-feedback styling never
            // applies to it.
            addView(view);

            String code = UserManage.getUserBean().temp_usercode;
            // An empty stored code leaves the field untouched.
            if(!TextUtils.isEmpty(code)){
                n.thirdEdit.setText(code);
            }
            boolean isCode = UserManage.getUserBean().use_temp_usercode;
            n.checkBox.setChecked(isCode);
            // The watcher and the checkbox listener are attached only after the stored values are
            // filled in, so filling the field and the checkbox does not trigger them.
            n.thirdEdit.addTextChangedListener(new TempUserCodeWatcher());
            n.checkBox.setOnCheckedChangeListener(new TempUserCodeToggle());
        }

    }
}

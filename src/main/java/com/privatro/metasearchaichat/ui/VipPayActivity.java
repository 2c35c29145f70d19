/*
 * Runs a membership purchase page: a horizontal row of feature tabs, each with a cover image and
 * an optional preview video, a scrolling comment overlay, a goods list and a pay button. initViews
 * reads the intent extras, builds the tab entries and wires the listeners and LiveData observers.
 * initData then asks the presenter for the goods list, which comes back in onGoodResult. A pay
 * click passes the protocol check, then requestPayOrder submits an order, and onAddOrderResult
 * starts the payment. onPaySuccess sets UserManage's refresh-vip flag and polls user info;
 * checkPayCorrection retries up to three times, 3 s apart, before it asks the server to retrieve
 * the order. The static isDirectPay flag, isRefreshingVip and correctRetryCount are shared by
 * these paths.
 */
package com.privatro.metasearchaichat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.baselib.entities.GoodsResultEntity;
import com.privatro.baselib.entities.VipPayVideoEntity;
import com.privatro.baselib.entities.VipPayVideoTabEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.AddOrderInitPresenter;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FileCacheManager;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.VideoTabAdapter;
import com.privatro.metasearchaichat.pop.PopCountLimitRemind;
import com.privatro.metasearchaichat.pop.PopPayError;
import com.privatro.metasearchaichat.pop.PopPayVipCountDown;
import com.privatro.metasearchaichat.utils.PopPayHelper;
import com.privatro.metasearchaichat.viewmodel.ProfileStringCallback;
import com.privatro.metasearchaichat.viewmodel.UserInfoViewModel;
import com.privatro.metasearchaichat.widgets.AiBoxBarrageWidget;
import com.privatro.metasearchaichat.widgets.AiBoxGoodsWidgetV2TestB;
import com.privatro.metasearchaichat.widgets.AiBoxProtocol;
import com.privatro.metasearchaichat.widgets.AiBoxSubGiftAnimWidget;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.adapter.BaseViewHolder;
import app.aigc.ViewModelFactory;
import com.privatro.baselib.utils.AppConfig;
import app.core.ResultFilter;
import app.core.StringUtils;
import app.databinding.ImageRowBinding;
import app.dialogue.GoodsSelectListener;
import app.download.AnimationEndListener2;
import download.DownloadCallback;
import click.ClickUtils;
import app.jobs.MultiTask;
import logging.Logger2;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.EnterSource;
import model.PayEvent;
import navigation.ActivityNavigator;
import app.pay.PayManager;
import rolling.RollingTextCharStrategy;
import rolling.RollingTextDirection;
import runner.GoodsErrorRunnable;
import runner.GoodsListRunnable;
import viewbinding.VipPayBinding;
import views.ViewFinder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import razerdp.basepopup.BasePopupWindow;

/**
 * One object handles the order and goods-list results, protocol agreement, pay results, downloads,
 * goods selection and long clicks on tab items, so every callback reads and writes the same fields
 * below.
 */
public class VipPayActivity extends BaseBindActivity
        implements Contact.AddOrderDataView, Contact.GoodsListDataView, DialogUtils.ProtocolListener, PayManager.PayCallback, DownloadCallback, GoodsSelectListener, BaseViewHolder.OnItemChildLongClickListener, callbacks.ATSCallback {
    /**
     * Set only in createContentView, and only after every required child view has been found.
     */
    public VipPayBinding binding;
    public VideoTabAdapter tabAdapter;
    public String payPageTitle;
    /**
     * Filled in initViews with one entry per tab: a name, a cover drawable and a video URL. An
     * empty URL marks a tab that shows its cover image only.
     */
    public ArrayList<VipPayVideoEntity> videoEntries;
    public Handler mainHandler;
    public ImageView backButton;
    public android.widget.ImageView volumeButton;
    public TextView payButton;
    public VideoView videoView;
    public androidx.recyclerview.widget.RecyclerView tabRecycler;
    /**
     * Flipped on each tap of the volume button. It reaches the audio only while mediaPlayer is
     * non-null.
     */
    public boolean isMuted = false;
    public boolean isSubscribe;
    /**
     * True when the selected goods has isAgreement == 1. It switches the pay button text and the
     * protocol widget's subscribe mode.
     */
    public boolean isSubscribed;
    /**
     * Reset to null at the start of every playVideoTab. Until it is assigned again, a volume tap
     * changes isMuted and nothing else.
     */
    public MediaPlayer mediaPlayer;
    public AiBoxProtocol protocolWidget;
    /**
     * defaultPayWay and the two open flags are copied from the goods result. A value of 1 shows
     * that pay option in the countdown popup.
     */
    public int defaultPayWay;
    public int isOpenWxPay;
    public int isOpenAliPay;
    public PopCountLimitRemind countLimitPop;
    public boolean canPayOther;
    /**
     * When true, the price pulse that follows the rolling-number animation is skipped.
     */
    public boolean isAnimationBlocked;
    /**
     * Guards refreshVipStatus so that only one user-info refresh runs at a time. It is cleared
     * when the retries stop or the refresh flag is gone.
     */
    public boolean isRefreshingVip;
    public FunnelReporter payTracker;
    /**
     * Static, so every instance shares it. It selects funnel 1803 instead of the per-page funnels,
     * and it makes back always show the countdown popup.
     */
    public static boolean isDirectPay;
    public int pageFrom;
    /**
     * Number of correction checks done since the last reset. checkPayCorrection allows three
     * delayed retries before it retrieves the order.
     */
    public int correctRetryCount = 0;
    public PopPayVipCountDown countDownPop;
    public AiBoxBarrageWidget barrageWidget;
    public UserInfoViewModel payViewModel;
    public AutoSwitchTask switchTask;
    /**
     * Posted 3000 ms after a correction check. If a refresh is still wanted and the page is alive,
     * it requests user info again. Otherwise it ends the refresh state and dismisses the
     * correction popup.
     */
    public final Runnable retryVipStatusTask = () -> {
        if (UserManage.isRefreshVip() && !isFinishing()) {
            payViewModel.refreshUserInfo();
        } else {
            isRefreshingVip = false;
            PopPayHelper.getInstance(this).dismissCorrectPopup();
        }
    };

    /**
     * Creates the countdown popup on first use and stores it on the activity, so later back
     * presses reuse the same popup with freshly bound goods.
     */
    public static PopPayVipCountDown getCountDownPop(VipPayActivity activity) {
        if (activity.countDownPop == null) {
            activity.countDownPop = new PopPayVipCountDown(activity);
        }
        return activity.countDownPop;
    }

    @Override
    public final BasePresenter createPresenter() {
        // The presenter receives this activity as its view. Later calls cast getPresenter() back
        // to AddOrderInitPresenter.
        return new AddOrderInitPresenter(this);
    }

    /**
     * 绑定布局中的各个视图，缺少必需视图时抛出异常
     */
    @Override
    public final View createContentView() {
        // Inflated without a parent, so the root view becomes the content view itself.
        View view = getLayoutInflater().inflate(2131558537, null, false);
        // id always holds the view currently being looked up. A failed lookup breaks out of
        // missingId, and the exception names that id's resource.
        int id = 2131361907;
        missingId:
        {
            AiBoxGoodsWidgetV2TestB goodsWidget = (AiBoxGoodsWidgetV2TestB) ViewFinder.findChildView(2131361907, view);
            if (goodsWidget == null) break missingId;
            id = 2131361919;
            AiBoxProtocol protocol = (AiBoxProtocol) ViewFinder.findChildView(2131361919, view);
            if (protocol == null) break missingId;
            id = 2131361927;
            // Some views are only checked for presence and are not kept in the binding. The layout
            // still has to contain them.
            if ((AiBoxSubGiftAnimWidget) ViewFinder.findChildView(2131361927, view) == null) break missingId;
            id = 2131361995;
            if ((ConstraintLayout) ViewFinder.findChildView(2131361995, view) == null) break missingId;
            id = 2131362141;
            if ((CheckBox) ViewFinder.findChildView(2131362141, view) == null) break missingId;
            id = 2131362268;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(2131362268, view);
            if (frameLayout == null) break missingId;
            id = 2131362271;
            ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewFinder.findChildView(2131362271, view);
            if (constraintLayout1 == null) break missingId;
            id = 2131362277;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildView(2131362277, view);
            if (constraintLayout2 == null) break missingId;
            id = 2131362283;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findChildView(2131362283, view);
            if (constraintLayout3 == null) break missingId;
            id = 2131362367;
            AiBoxBarrageWidget barrage = (AiBoxBarrageWidget) ViewFinder.findChildView(2131362367, view);
            if (barrage == null) break missingId;
            id = 2131362569;
            ConstraintLayout animatedLayout = (ConstraintLayout) ViewFinder.findChildView(2131362569, view);
            if (animatedLayout == null) break missingId;
            id = 2131362645;
            ImageView volumeIcon = (ImageView) ViewFinder.findChildView(2131362645, view);
            if (volumeIcon == null) break missingId;
            id = 2131362719;
            if ((ImageView) ViewFinder.findChildView(2131362719, view) == null) break missingId;
            id = 2131362731;
            if ((ImageView) ViewFinder.findChildView(2131362731, view) == null) break missingId;
            id = 2131362732;
            ImageView imageView2 = (ImageView) ViewFinder.findChildView(2131362732, view);
            if (imageView2 == null) break missingId;
            id = 2131362765;
            ImageView imageView3 = (ImageView) ViewFinder.findChildView(2131362765, view);
            if (imageView3 == null) break missingId;
            id = 2131362805;
            ImageView backIcon = (ImageView) ViewFinder.findChildView(2131362805, view);
            if (backIcon == null) break missingId;
            id = 2131362830;
            ImageView imageView5 = (ImageView) ViewFinder.findChildView(2131362830, view);
            if (imageView5 == null) break missingId;
            id = 2131362831;
            if ((ImageView) ViewFinder.findChildView(2131362831, view) == null) break missingId;
            id = 2131362879;
            ImageView imageView6 = (ImageView) ViewFinder.findChildView(2131362879, view);
            if (imageView6 == null) break missingId;
            id = 2131362927;
            ImageView coverImage = (ImageView) ViewFinder.findChildView(2131362927, view);
            if (coverImage == null) break missingId;
            id = 2131362948;
            View rowView = ViewFinder.findChildView(2131362948, view);
            if (rowView == null) break missingId;
            // The image row is a nested layout. Its children are searched inside rowView, and a
            // failure there reports rowId with rowView's resources.
            int rowId = 2131362733;
            missingRowId:
            {
                ImageView rowImage1 = (ImageView) ViewFinder.findChildView(2131362733, rowView);
                if (rowImage1 == null) break missingRowId;
                rowId = 2131362825;
                ImageView rowImage2 = (ImageView) ViewFinder.findChildView(2131362825, rowView);
                if (rowImage2 == null) break missingRowId;
                rowId = 2131364398;
                TextView rowText = (TextView) ViewFinder.findChildView(2131364398, rowView);
                if (rowText == null) break missingRowId;
                ConstraintLayout rowRoot = (ConstraintLayout) rowView;
                // The row's three children and its root, cast to ConstraintLayout, are wrapped
                // into their own binding before the outer lookups resume.
                ImageRowBinding imageRow = new ImageRowBinding(rowRoot, rowImage1, rowImage2, rowText, 1);
                id = 2131363419;
                RecyclerView recycler = (RecyclerView) ViewFinder.findChildView(2131363419, view);
                if (recycler == null) break missingId;
                id = 2131363490;
                RollingTextView rollingText1 = (RollingTextView) ViewFinder.findChildView(2131363490, view);
                if (rollingText1 == null) break missingId;
                id = 2131363574;
                if ((NestedScrollView) ViewFinder.findChildView(2131363574, view) == null) break missingId;
                id = 2131364030;
                TextView textView1 = (TextView) ViewFinder.findChildView(2131364030, view);
                if (textView1 == null) break missingId;
                id = 2131364039;
                TextView discountText = (TextView) ViewFinder.findChildView(2131364039, view);
                if (discountText == null) break missingId;
                id = 2131364071;
                if ((TextView) ViewFinder.findChildView(2131364071, view) == null) break missingId;
                id = 2131364077;
                TextView textView3 = (TextView) ViewFinder.findChildView(2131364077, view);
                if (textView3 == null) break missingId;
                id = 2131364078;
                if ((TextView) ViewFinder.findChildView(2131364078, view) == null) break missingId;
                id = 2131364217;
                TextView payText = (TextView) ViewFinder.findChildView(2131364217, view);
                if (payText == null) break missingId;
                id = 2131364223;
                if ((TextView) ViewFinder.findChildView(2131364223, view) == null) break missingId;
                id = 2131364254;
                RollingTextView rollingText2 = (RollingTextView) ViewFinder.findChildView(2131364254, view);
                if (rollingText2 == null) break missingId;
                id = 2131364255;
                if ((TextView) ViewFinder.findChildView(2131364255, view) == null) break missingId;
                id = 2131364256;
                if ((TextView) ViewFinder.findChildView(2131364256, view) == null) break missingId;
                id = 2131364349;
                TextView textView5 = (TextView) ViewFinder.findChildView(2131364349, view);
                if (textView5 == null) break missingId;
                id = 2131364546;
                VideoView video = (VideoView) ViewFinder.findChildView(2131364546, view);
                if (video == null) break missingId;
                ConstraintLayout root = (ConstraintLayout) view;
                // The binding is built and the root returned only when no lookup has failed.
                binding = new VipPayBinding(root, goodsWidget, protocol, frameLayout,
                        constraintLayout1, constraintLayout2, constraintLayout3, barrage,
                        animatedLayout, volumeIcon, imageView2, imageView3, backIcon,
                        imageView5, imageView6, coverImage, imageRow, recycler, rollingText1,
                        textView1, discountText, textView3, payText, rollingText2,
                        textView5, video);
                return root;
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rowView.getResources().getResourceName(rowId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        ((AddOrderInitPresenter) getPresenter()).reportActiveUser(this, false);

        // Funnel step 7 of 1803 records entry to the page through the direct-pay route.
        if (isDirectPay) {
            payTracker.reportFunnelStep(7, FunnelReporter.funnelId1803);
        }

        UserManage.save(PayEvent.SHOW.eventId);

        // The loading indicator stays until onGoodResult calls hideLoading, on both the error path
        // and the success path.
        showLoading();
        ((AddOrderInitPresenter) getPresenter()).fetchGoodsList(this);

        // The AutoSwitchTask constructor copies mainHandler and tabAdapter, so it must be created
        // after initViews has assigned both of them.
        switchTask = new AutoSwitchTask(this);
    }

    public final void playRewardAnimation() {
        // The forever goods price is truncated to an int before it is shown. For example, 68.9
        // becomes 68.
        int price = (int) binding.goodsWidget.getForeverGoodsEntity().price;
        ImageRowBinding rowBinding = binding.imageRow;
        View contentView = (ImageView) rowBinding.contentView;
        // Aims at a point one third down the row's content view. With a height of 90, a content Y
        // of 100 and animatedLayout at Y 700, the offset is 30, the target is 130, and
        // translationY runs from 0 to 570.
        int i = (contentView.getHeight()) / 3;
        int y2 = (int) binding.animatedLayout.getY();
        int y = (int) contentView.getY() + i;
        // The row moves 300 px left and down toward animatedLayout while it scales to 0, all
        // within 800 ms.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(rowBinding.getRoot(), "translationX",
                0f, -300f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(rowBinding.getRoot(), "translationY",
                0f, y2 - y);
        ObjectAnimator animationX = ObjectAnimator.ofFloat(rowBinding.getRoot(), "scaleX",
                1, 0);
        ObjectAnimator animationY = ObjectAnimator.ofFloat(rowBinding.getRoot(), "scaleY",
                1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX);
        animatorSet.playTogether(translationY);
        animatorSet.playTogether(animationX);
        animatorSet.playTogether(animationY);
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimationEndListener2() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Once the fly-in ends, the row is hidden and the first goods item's rolling
                // number animates to the price.
                rowBinding.getRoot().setVisibility(View.GONE);
                RollingTextView rollingTextView = (RollingTextView) binding.goodsWidget.getFirstGoodHolder().getView(R.id.rollingTextView);
                rollingTextView.setAnimationDuration(1500);
                rollingTextView.setCharStrategy(RollingTextCharStrategy.forDirection(RollingTextDirection.SCROLL_DOWN));
                // With the digit order registered, the view can roll through digits between the
                // old text and the price. Scrolling runs downward over 1500 ms.
                rollingTextView.addCharOrder("0123456789");
                rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
                rollingTextView.setText(String.valueOf(price));
                AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // Unless isAnimationBlocked is set, the rolled number pulses from scale 1
                        // up to 1.4 and back.
                        if (!isAnimationBlocked) {
                            ValueAnimator animationX = ObjectAnimator.ofFloat(rollingTextView, "scaleX",
                                    1, 1.1f, 1.2f, 1.3f, 1.4f, 1.3f, 1.2f, 1.1f, 1);
                            ValueAnimator animationY = ObjectAnimator.ofFloat(rollingTextView, "scaleY",
                                    1, 1.1f, 1.2f, 1.3f, 1.4f, 1.3f, 1.2f, 1.1f, 1);
                            // A repeat count of 2 means each pulse plays three times, and each
                            // pass lasts 800 ms.
                            animationY.setRepeatCount(2);
                            animationX.setRepeatCount(2);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(animationX);
                            animatorSet.playTogether(animationY);
                            animatorSet.addListener(new VipPayAnimEndListener(VipPayActivity.this));
                            animatorSet.setDuration(800);
                            animatorSet.start();
                        }
                    }
                };
                rollingTextView.addAnimatorListener(animatorListener);

                // The flag is saved so the animation counts as seen, and refreshTabSelection only
                // starts tab playback when this flag is set.
                UserManage.getUserBean().hadVipPageAnim = true;
                UserManage.saveUserBean();
                refreshTabSelection();
            }
        });
        animatorSet.start();
    }

    /**
     * 释放资源
     */
    @Override
    public final void releaseResources() {
        // Cancels any pending auto-switch and retry callbacks so neither runs against a released
        // page.
        mainHandler.removeCallbacks(switchTask);
        resetRetryState();

        // Stops the comment overlay: it clears the running flag, resets the index, empties the
        // comments, removes the child views and drops queued 1001 messages. playVideoTab repeats
        // the same steps before it loads a new comment set.
        barrageWidget.running = false;
        barrageWidget.currentIndex = 0;

        if (barrageWidget.comments != null) {
            barrageWidget.comments = new ArrayList<>();
        }
        barrageWidget.removeAllViews();
        barrageWidget.handler.removeMessages(1001);

    }

    /**
     * 初始化视图
     */
    @Override
    public final void initViews() {
        // One main-thread Handler carries both the tab auto-switch and the VIP retry callbacks, so
        // removeCallbacks on it cancels either one.
        mainHandler = new Handler(Looper.getMainLooper());
        payTracker = FunnelReporter.getInstance();
        android.content.Intent intent = this.getIntent();
        payPageTitle = intent.getStringExtra("PAY_PAGE_TITLE");
        pageFrom = intent.getIntExtra("KEY_PAGE_FROM", 0);
        intent.getIntExtra("PAGE_FROM", 0);
        isSubscribe = intent.getBooleanExtra("KEY_IS_SUBSCRIBE", false);
        canPayOther = intent.getBooleanExtra("KEY_CAN_PAY_OTHER", false);
        StatusBarHelper.setTranslucentStatusBar(this, Color.TRANSPARENT, false);
        getWindow().setNavigationBarColor(getColor(R.color.black));
        videoEntries = new ArrayList<>();
        // The order of this list must match the tab adapter, because playVideoTab starts its
        // lookup at the same index. An empty URL sends a tab down the cover-only path.
        videoEntries.add(new VipPayVideoEntity("DeepSeek", R.drawable.vip_pay_pic_deepseek, ""));
        videoEntries.add(new VipPayVideoEntity("AI短剧", R.drawable.vip_pay_pic_short_drama, "https://resource.example/DeepAI_Video/ShortDrama/vip_drama.mp4"));
        videoEntries.add(new VipPayVideoEntity("图生视频", R.drawable.vip_pay_pic_img_to_video, "https://iv.example/aibox/DeepAI/VIP/I2V.mp4"));
        videoEntries.add(new VipPayVideoEntity("AI绘图", R.drawable.vip_pay_pic_draw, "https://iv.example/aibox/DeepAI/VIP/T2I.mp4"));
        // A local raw-resource URI does not start with http, so playVideoTab hands it to
        // DataService.url and never uses the download cache.
        videoEntries.add(new VipPayVideoEntity("一键成片", R.drawable.vip_pay_pic_auto_video, "android.resource://" + getPackageName() + "/raw/" + R.raw.vip_pay_short_video));
        videoEntries.add(new VipPayVideoEntity("照片跳舞", R.drawable.vip_pay_pic_dance, "https://iv.example/aibox/DeepAI/VIP/Dance.mp4"));
        videoEntries.add(new VipPayVideoEntity("一键成曲", R.drawable.vip_pay_pic_music, "https://iv.example/aibox/DeepAI/VIP/BeltaRa.mp4"));
        videoEntries.add(new VipPayVideoEntity("一键PPT", R.drawable.vip_pay_pic_ppt, "https://iv.example/aibox/DeepAI/VIP/ELVOLIA.mp4"));
        videoEntries.add(new VipPayVideoEntity("口播视频", R.drawable.vip_pay_pic_voice_play, "https://iv.example/aibox/DeepAI/VIP/avatar.mp4"));
        videoEntries.add(new VipPayVideoEntity("照片唱歌", R.drawable.vip_pay_pic_sing, "https://iv.example/aibox/DeepAI/VIP/Sing.mp4"));
        videoEntries.add(new VipPayVideoEntity("局部重绘", R.drawable.vip_pay_pic_partial_redraw, "https://aires.example/aibox/VIP_%20Pixelate.mp4"));

        videoView = binding.video;
        backButton = binding.backIcon;
        payButton = binding.payText;
        tabRecycler = binding.recycler;
        protocolWidget = binding.protocol;
        volumeButton = binding.volumeIcon;
        barrageWidget = binding.barrage;
        binding.goodsWidget.payTypeContainer.binding.labelText.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        payButton.setEnabled(false);
        UserManage.sCallback = this;

        tabAdapter = new VideoTabAdapter(this);
        tabAdapter.itemChildLongClickListener = this;
        ResultFilter.applyLinearLayout(0, tabRecycler);
        tabRecycler.setAdapter(tabAdapter);

        payViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(UserInfoViewModel.class);
        // All four observers are bound to this activity's lifecycle, so they stop receiving
        // updates after destroy.
        payViewModel.retrieveOrderLiveData.observe(this, new VipRetrieveOrderObserver(this));
        payViewModel.userInfoLiveData.observe(this, new VipUserInfoObserver(this));
        payViewModel.payUserInfoLiveData.observe(this, new VipPayUserInfoObserver(this));
        payViewModel.paySuccessLiveData.observe(this, new VipPayPaySuccessObserver(this));

        //回退按钮事件
        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        // Registered as enabled, so this callback replaces the default back behaviour, including
        // back presses forwarded from the back icon.
        dispatcher.addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Outside direct pay, leaving the page is reported as a funnel step chosen by the
                // feature that opened it. Other pageFrom values report nothing.
                if (!isDirectPay) {
                    if (pageFrom == AiFeatureTab.AI_CHAT.id) {
                        payTracker.reportFunnelStep(7, FunnelReporter.funnelId1807);
                    } else if (pageFrom == AiFeatureTab.AI_IMG_VIDEO.id) {
                        payTracker.reportFunnelStep(8, FunnelReporter.funnelId1809);
                    } else if (pageFrom == AiFeatureTab.AI_DRAWING.id) {
                        payTracker.reportFunnelStep(9, FunnelReporter.funnelId1811);
                    } else if (pageFrom == AiFeatureTab.AI_VIDEO.id) {
                        payTracker.reportFunnelStep(9, FunnelReporter.funnelId1813);
                    } else if (pageFrom == AiFeatureTab.AI_MUSIC.id) {
                        payTracker.reportFunnelStep(12, FunnelReporter.funnelId1822);
                    }
                }

                // When UserManage's device check is true, the page closes at once with no event
                // and no popup.
                if (UserManage.isHuawei()) {
                    finishWithResult();
                    return;
                }

                UserManage.save(PayEvent.CLICK_BACK.eventId);

                GoodsEntity sub = binding.goodsWidget.getForeverGoodsEntity();
                // If there is no forever goods entry, for example because the goods list failed to
                // load, there is nothing to offer, so the page simply closes.
                if (null == sub) {
                    finishWithResult();
                    return;
                }

                // When the subscription switch is on and the page was not opened for direct pay,
                // back reports step 2 of 1805 and closes. In every other case the countdown popup
                // is shown.
                boolean isShowSubPop = UserManage.isSubOn();

                if (isDirectPay) {
                    getCountDownPop(VipPayActivity.this).bindGoods(sub);
                    PopPayVipCountDown pop = getCountDownPop(VipPayActivity.this);
                    boolean wxShow = isOpenWxPay == 1;
                    boolean aliShow = isOpenAliPay == 1;
                    // The popup gets the server's default pay way, and it shows the two options
                    // whose open flag equals 1.
                    pop.payTypeContainer.layoutPayOptions(defaultPayWay, wxShow, aliShow);
                    getCountDownPop(VipPayActivity.this).showPopupWindow();
                } else if (isShowSubPop) {
                    payTracker.reportFunnelStep(2, FunnelReporter.funnelId1805);
                    finishWithResult();
                } else {
                    getCountDownPop(VipPayActivity.this).bindGoods(sub);
                    PopPayVipCountDown pop = getCountDownPop(VipPayActivity.this);
                    boolean wxShow = isOpenWxPay == 1;
                    boolean aliShow = isOpenAliPay == 1;
                    pop.payTypeContainer.layoutPayOptions(defaultPayWay, wxShow, aliShow);
                    getCountDownPop(VipPayActivity.this).showPopupWindow();
                }
            }
        });

        // Reports arrival at the page for some source features. The four video-exchange features
        // report nothing. The person feature reports step 9. Video and trailer report only when
        // the source is not picture mosaic and the saved front tag is not a source tag.
        if (!isDirectPay) {
            MainActivity.isGuideEnter = false;
            if (pageFrom != AiFeatureTab.AI_MUSCLE.id && pageFrom != AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id && pageFrom != AiFeatureTab.AI_FACE_VIDEO_EXCHANGE.id && pageFrom != AiFeatureTab.AI_BACK_VIDEO_EXCHANGE.id) {
                if (pageFrom == AiFeatureTab.AI_PERSON.id) {
                    payTracker.reportFunnelStep(9, FunnelReporter.funnelId1815);
                } else if (pageFrom != AiFeatureTab.AI_PIC_MOSAIC.id && !EnterSource.isSourceTag(UserManage.getUserBean().frontTag)) {
                    if (pageFrom == AiFeatureTab.AI_VIDEO.id) {
                        payTracker.reportFunnelStep(6, FunnelReporter.funnelId1813);
                    } else if (pageFrom == AiFeatureTab.AI_TRAILER.id) {
                        payTracker.reportFunnelStep(7, FunnelReporter.funnelId1995);
                    }
                }
            }
        }

    }

    /**
     * Pulses the pay button forever (repeat count -1). Over 2000 ms of linear time it scales
     * through 1, 1.1, 1, 0.9 and back to 1, starting with no delay.
     */
    public final void pulseConfirmButton() {
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(this);
        builder.target = payButton;
        builder.repeatCount = -1;
        builder.animateScale(2000, 1, 1.1f, 1, 0.9f, 1);
        builder.interpolator = new LinearInterpolator();
        builder.startAnimator(0);
    }

    @Override
    public final void onResult(boolean isAgree) {
        // When the user agrees in the protocol dialog, the steps match a pay-button click. A
        // pending VIP refresh is resolved first instead of creating a new order.
        if (isAgree) {
            resetRetryState();

            if (UserManage.isRefreshVip()) {
                UserManage.setRefreshVipStatus(0);
                payViewModel.refreshVipInfo();
            } else {
                requestPayOrder();
            }

        }
        // The checkbox is set to match the choice whether the user agreed or refused.
        protocolWidget.setCbChecked(isAgree);
    }

    /**
     * 根据当前选中的商品更新按钮文案和优惠金额
     */
    public final void bindSelectedGoods(GoodsEntity model) {
        isSubscribed = model.isAgreement == 1 ? true : false;
        protocolWidget.setIsSubscribeType(isSubscribed);

        if (isSubscribed) {
            payButton.setText("立即订阅");
        } else {
            payButton.setText("立即开通");
        }
        // The saving is truncated toward zero. For example, an original price of 198.0 and a price
        // of 68.5 give 129.5, which shows as 129.
        int diff = (int) (model.oPrice - model.price);
        binding.discountText.setText("已优惠" + diff + "元");

    }

    @Override
    public final void onAddOrderResult(String orderInfo, String payType, boolean isFirstOrder, int ret) {
        // Only ret == 1 acts. Any other value returns without starting a payment.
        switch (ret) {
            case 1:
                // The refresh-vip flag is set before payment starts, so onResume and
                // refreshVipStatus will poll for the new status afterwards.
                UserManage.setRefreshVipStatus(1);

                Logger2.debug("kzt 订单建立成功");
                PayManager payManager = PayManager.getInstance();
                // One pay type goes to startWxPay with this as the callback. Every other type gets
                // a new PayResultHandler and runs a MultiTask on a newly created cached thread
                // pool.
                if (payType.equals("wechat")) {
                    payManager.pointsPurchase = false;
                    payManager.startWxPay(this, orderInfo, this);
                } else {
                    payManager.resultHandler = new PayManager.PayResultHandler(this, isFirstOrder, this);
                    payManager.resultHandler.registered = false;
                    Executors.newCachedThreadPool().execute(new MultiTask(payManager, this, orderInfo, 2));
                }
                break;
        }

    }

    @Override
    public final void onGoodResult(GoodsResultEntity result, String msg, int statCode) {
        // The loader is hidden before any branch so that both the failure paths and the success
        // path clear it.
        hideLoading();

        // A zero status code or a null result shows the error through runOnUiThread and logs it.
        // An empty list is only logged and shows no error.
        if (statCode == 0 || result == null) {
            runOnUiThread(new GoodsErrorRunnable(5, this, msg));
            UserManage.reportLog(this, "goods_list_not_callback_code_0", "&message=" + msg);
            return;
        }

        if (result.list == null || result.list.isEmpty()) {
            UserManage.reportLog(this, "goods_list_not_callback_code_0", "&message=" + msg);
            return;
        }

        defaultPayWay = result.defaultPayWay;
        isOpenWxPay = result.isOpenWxPay;
        isOpenAliPay = result.isOpenAliPay;
        Logger2.debug(StringUtils.newBuilder("商品列表传递成功!商品数量=")
                .append(result.list.size()).toString());

        // Looks for the first goods with isAgreement == 1, saves its prices to the user bean and
        // removes it from the list. For example, with [A(0), B(1), C(1)] only B is removed and C
        // stays.
        int index = -1;
        boolean hadShowSub = false;
        for (int i = 0; i < result.list.size(); ++i) {
            GoodsEntity data = result.list.get(i);
            boolean isDefSub = data.isAgreement == 1;
            if (isDefSub) {
                index = i;
                UserManage.getUserBean().subGoodsPrice = data.price;
                UserManage.getUserBean().subOGoodsPrice = data.oPrice;
                UserManage.saveUserBean();
                break;
            }
        }

        if (index > -1) {
            result.list.remove(index);
            hadShowSub = true;
        }

        // UI updates go through runOnUiThread because this callback may arrive off the main
        // thread. hadShowSub tells the state runnable whether a subscription goods was found.
        runOnUiThread(new ActivityStateRunnable(this, hadShowSub, 0));

        if (!isDirectPay) {
            payTracker.reportFunnelStep(1, FunnelReporter.funnelId1804);
            if (UserManage.isSubOn()) {
                payTracker.reportFunnelStep(1, FunnelReporter.funnelId1805);
            }
        }

        // The goods widget receives the list without the removed subscription entry.
        runOnUiThread(new GoodsListRunnable(3, this, result.list));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A user who is already a member leaves the page at once. Otherwise the tab preview and
        // the pending VIP check are resumed.
        if (UserManage.isVip()) {
            finish();
            return;
        }

        Logger2.debug("kzt vip_onResume");
        refreshTabSelection();
        refreshVipStatus();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.debug("kzt onActivityDestroyed_onDestroy");
    }

    public final void refreshTabSelection() {
        // Does nothing until the reward animation has been seen once, so playback starts at the
        // end of playRewardAnimation or on a later resume.
        if (UserManage.getUserBean().hadVipPageAnim) {

            if (binding.video.isPlaying()) {
                int pos = tabAdapter.selectedIndex;
                // If a video is playing, the selected tab is replayed. Otherwise the first tab
                // whose aiType matches the attribution ad type is chosen. With no match, tab 0 is
                // used; for example, an ad type found only at position 3 selects tab 3.
                playVideoTab(pos, tabAdapter.getTabAt(pos).tabName);
            } else {
                if (null != tabAdapter) {
                    int aiType = UserManage.getUserBean().attributionAdType;
                    List<VipPayVideoTabEntity> data = tabAdapter.data;
                    int pos = 0;
                    for (int i = 0; i < data.size(); ++i) {
                        if (data.get(i).aiType == aiType) {
                            pos = i;
                            break;
                        }
                    }
                    tabAdapter.selectedIndex = pos;
                    tabAdapter.notifyDataSetChangedOnMain();
                    playVideoTab(pos, tabAdapter.getTabAt(pos).tabName);
                }
            }
        }
    }

    public final void playVideoTab(int index, String tabTitle) {
        // Cleared so the volume toggle does not act on the previous tab's player.
        mediaPlayer = null;
        List<VipPayVideoTabEntity> entities = tabAdapter.data;
        VipPayVideoTabEntity entity = null;
        // The adapter entry is found by tab title. Its name keys the comment set, and its audio
        // flag drives the volume icon.
        for (int i = 0; i < entities.size(); ++i) {
            VipPayVideoTabEntity vipPayVideoTabEntity = entities.get(i);
            if (tabTitle.equals(vipPayVideoTabEntity.tabName)) {
                entity = vipPayVideoTabEntity;
                break;
            }
        }

        String key = entity.tabName;
        barrageWidget.running = false;
        barrageWidget.currentIndex = 0;

        if (barrageWidget.comments != null) {
            barrageWidget.comments = new ArrayList<>();
        }
        barrageWidget.removeAllViews();
        barrageWidget.handler.removeMessages(1001);

        VipPayBarrageListener barrageListener = new VipPayBarrageListener(this);
        // Loads the comments for this tab and restarts the overlay: 3 lines, 3500 to 6200 ms
        // between items, 15000 ms per animation, started by message 1000.
        barrageWidget.comments = barrageWidget.commentMap.get(key);
        barrageWidget.host = barrageListener;
        barrageWidget.setDisplayLines(3);
        barrageWidget.setMinIntervalTime(3500);
        barrageWidget.setMaxIntervalTime(6200);
        barrageWidget.setAnimationTime(15000);
        barrageWidget.running = true;
        barrageWidget.handler.sendEmptyMessage(1000);

        // The previous video is stopped before the next source is set. isPlaying is read after
        // this, so it reflects the state after the stop.
        videoView.setVideoURI(null);
        videoView.stopPlayback();

        tabRecycler.smoothScrollToPosition(index);
        boolean isPlaying = videoView.isPlaying();

        // Starts from the entry at index, then searches by title. If no title matches, the loop
        // ends on the last entry, which is then used.
        VipPayVideoEntity entity2 = videoEntries.get(index);
        for (int i = 0; i < videoEntries.size(); ++i) {
            entity2 = videoEntries.get(i);
            if (entity2.tabName.equals(tabTitle)) {
                break;
            }
        }

        int[] imgResId = new int[]{entity2.imgDrawableRes};
        String vUrl = entity2.videoUrl;

        // A tab with no video shows its cover, hides the volume icon and schedules an auto-switch
        // to the next tab after 3000 ms.
        if (TextUtils.isEmpty(vUrl)) {
            binding.coverImage.setImageResource(imgResId[0]);
            binding.coverImage.setVisibility(View.VISIBLE);
            volumeButton.setVisibility(View.GONE);
            switchTask.index = index;
            mainHandler.removeCallbacks(switchTask);
            mainHandler.postDelayed(switchTask, 3000);
            return;
        }

        if (isPlaying) {
            videoView.pause();
        }

        String dir = FileUtils.getAiboxFilesDir(this, "download_resources");
        String name = FileUtils.getFileNameFromUrl(vUrl);
        File file = new File(dir, name);
        // The check on the "http" prefix also matches https URLs. A file already in the cache is
        // played from disk. Otherwise the URL is streamed through DataService.url.
        if (vUrl.startsWith("http") || vUrl.startsWith("https")) {
            if (FileCacheManager.isCacheAllowed(file.getPath())) {
                videoView.setVideoPath(file.getPath());
                Logger2.info("付费页面使用本地已下载的视频播放");
            } else {
                if (vUrl.startsWith("https") || vUrl.startsWith("http")) {
                    FileCacheManager cacheManager = FileCacheManager.getInstance();
                    FileUtils.getFileNameFromUrl(vUrl);
                    cacheManager.logNonVipSkip();
                }
                videoView.setVideoPath(com.privatro.baselib.net.DataService.url(vUrl));
            }
        } else {
            videoView.setVideoPath(com.privatro.baselib.net.DataService.url(vUrl));
        }

        if (entity.isHadAudio) {
            volumeButton.setVisibility(View.VISIBLE);
            volumeButton.setImageResource(R.drawable.icon_notmute);
        } else {
            volumeButton.setVisibility(View.GONE);
        }

        // The cover stays visible while the video loads. The completion listener keeps this tab's
        // index, and the prepared listener is attached after start() is called.
        binding.coverImage.setImageResource(imgResId[0]);
        binding.coverImage.setVisibility(View.VISIBLE);
        videoView.setOnCompletionListener(new VipPayCompletionListener(this, index));
        videoView.start();
        videoView.setOnPreparedListener(new VipPayPreparedListener(this));
    }

    public final void finishWithResult() {
        if (!isDirectPay) {
            // Outside direct pay, the function permission check is switched back on when the page
            // closes.
            FuncPermChecker.enabled = true;
        }
        // RESULT_OK is returned on every exit path, whether the user paid or went back.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == payButton) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }

            UserManage.save(PayEvent.CLICK_PAY.eventId);
            // A true return stops the click here. Agreeing later through onResult runs the same
            // reset-and-pay steps.
            if (protocolWidget.checkProtocolAgreed(this)) {
                return;
            }

            // Cancels a pending VIP retry, so a new attempt does not race the old polling.
            resetRetryState();

            // While an earlier payment still awaits VIP confirmation, the click clears the flag
            // and refreshes VIP info instead of creating another order.
            if (UserManage.isRefreshVip()) {
                UserManage.setRefreshVipStatus(0);
                payViewModel.refreshVipInfo();
            } else {
                requestPayOrder();
            }
        } else if (v == backButton) {
            if (UserManage.isHuawei()) {
                finishWithResult();
            } else {
                // Forwarded to the dispatcher, so the back icon and the system back key share the
                // same funnel and popup logic.
                this.getOnBackPressedDispatcher().onBackPressed();
            }
        } else if (v == volumeButton) {
            isMuted = !isMuted;
            if (mediaPlayer != null) {
                if (isMuted) {
                    mediaPlayer.setVolume(0f, 0f);
                    volumeButton.setImageResource(R.drawable.icon_mute);
                } else {
                    mediaPlayer.setVolume(1f, 1f);
                    volumeButton.setImageResource(R.drawable.icon_notmute);
                }
            }
        }
    }

    /**
     * 请求支付订单
     */
    public final void requestPayOrder() {
        // Reports the pay click as a funnel step chosen by the direct-pay flag or by the source
        // feature. Outside direct pay, step 2 of 1804 is always added after the per-feature step.
        if (isDirectPay) {
            payTracker.reportFunnelStep(8, FunnelReporter.funnelId1803);
        } else {
            if (pageFrom == AiFeatureTab.AI_MUSIC.id) {
                payTracker.reportFunnelStep(10, FunnelReporter.funnelId1822);
            } else if (pageFrom == AiFeatureTab.AI_IMG_VIDEO.id) {
                payTracker.reportFunnelStep(6, FunnelReporter.funnelId1809);
            } else if (pageFrom == AiFeatureTab.AI_MUSCLE.id || pageFrom == AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id || pageFrom == AiFeatureTab.AI_FACE_VIDEO_EXCHANGE.id || pageFrom == AiFeatureTab.AI_BACK_VIDEO_EXCHANGE.id) {
                // 此类页面没有单独的漏斗步骤
            } else if (pageFrom == AiFeatureTab.AI_PPT_FILE.id) {
                payTracker.reportFunnelStep(7, FunnelReporter.funnelId1824);
            } else if (pageFrom == AiFeatureTab.AI_PIC_DANCE.id) {
                payTracker.reportFunnelStep(6, FunnelReporter.funnelId1817);
            } else if (pageFrom == AiFeatureTab.AI_PERSON.id) {
                payTracker.reportFunnelStep(10, FunnelReporter.funnelId1815);
            } else if (pageFrom == AiFeatureTab.AI_PIC_MOSAIC.id || pageFrom == AiFeatureTab.AI_PIC_ENHANCE.id) {
                // 此类页面没有单独的漏斗步骤
            } else if (pageFrom == AiFeatureTab.AI_PIC_SING.id) {
                payTracker.reportFunnelStep(6, FunnelReporter.funnelId1819);
            } else if (pageFrom == AiFeatureTab.AI_BLESSING.id) {
                // 此类页面没有单独的漏斗步骤
            } else if (pageFrom == AiFeatureTab.AI_CHAT.id) {
                payTracker.reportFunnelStep(5, FunnelReporter.funnelId1807);
            } else if (pageFrom == AiFeatureTab.AI_DRAWING.id) {
                payTracker.reportFunnelStep(7, FunnelReporter.funnelId1811);
            } else if (pageFrom == AiFeatureTab.AI_VIDEO.id) {
                payTracker.reportFunnelStep(7, FunnelReporter.funnelId1813);
            } else if (pageFrom == AiFeatureTab.AI_TRAILER.id) {
                payTracker.reportFunnelStep(8, FunnelReporter.funnelId1995);
            }
            payTracker.reportFunnelStep(2, FunnelReporter.funnelId1804);
        }

        GoodsEntity selectedGoods = binding.goodsWidget.getSelectedGoodsEntity();
        int goodsgroupId = selectedGoods.goodsgroupId;
        int isAgreement = selectedGoods.isAgreement;
        float price = selectedGoods.price;
        // The price is sent as String.valueOf(float). For example, 68f becomes "68.0".
        String vipPayType = binding.goodsWidget.getVipPayType();
        ((AddOrderInitPresenter) getPresenter()).submitOrder(goodsgroupId, isAgreement, vipPayType,
                String.valueOf(price), false);
    }

    @Override
    public final void onPaySuccess(boolean isPopPay) {

        // Popup payments and page payments are saved under different event ids.
        if (isPopPay) {
            UserManage.save(PayEvent.POP_PAY_SUCCESS.eventId);
        } else {
            UserManage.save(PayEvent.PAY_SUCCESS.eventId);
        }

        if (isDirectPay) {
            // In direct pay, only the event ids for step 9 of 1803 that have not yet been reported
            // are collected and sent.
            ArrayList<FunnelReporter.FunnelEventRef> refs = new ArrayList<>();
            refs.add(new FunnelReporter.FunnelEventRef(FunnelReporter.funnelId1803, 9));
            String refList =
                    payTracker.collectUnreportedEventIds(refs);
            FunnelReporter.reportFunnelEvent(refList);
        } else {
            if (pageFrom == AiFeatureTab.AI_MUSIC.id) {
                payTracker.reportFunnelStep(11, FunnelReporter.funnelId1822);
            } else if (pageFrom == AiFeatureTab.AI_IMG_VIDEO.id) {
                payTracker.reportFunnelStep(7, FunnelReporter.funnelId1809);
            } else if (pageFrom == AiFeatureTab.AI_MUSCLE.id || pageFrom == AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id || pageFrom == AiFeatureTab.AI_FACE_VIDEO_EXCHANGE.id || pageFrom == AiFeatureTab.AI_BACK_VIDEO_EXCHANGE.id) {
                // 此类页面没有单独的漏斗步骤
            } else if (pageFrom == AiFeatureTab.AI_PPT_FILE.id) {
                payTracker.reportFunnelStep(8, FunnelReporter.funnelId1824);
            } else if (pageFrom == AiFeatureTab.AI_PIC_DANCE.id) {
                payTracker.reportFunnelStep(7, FunnelReporter.funnelId1817);
            } else if (pageFrom == AiFeatureTab.AI_PERSON.id) {
                payTracker.reportFunnelStep(11, FunnelReporter.funnelId1815);
            } else if (pageFrom == AiFeatureTab.AI_PIC_MOSAIC.id || pageFrom == AiFeatureTab.AI_PIC_ENHANCE.id) {
                // 此类页面没有单独的漏斗步骤
            } else if (pageFrom == AiFeatureTab.AI_PIC_SING.id) {
                payTracker.reportFunnelStep(7, FunnelReporter.funnelId1819);
            } else if (pageFrom == AiFeatureTab.AI_BLESSING.id) {
                // 此类页面没有单独的漏斗步骤
            } else if (pageFrom == AiFeatureTab.AI_CHAT.id) {
                payTracker.reportFunnelStep(6, FunnelReporter.funnelId1807);
            } else if (pageFrom == AiFeatureTab.AI_DRAWING.id) {
                payTracker.reportFunnelStep(8, FunnelReporter.funnelId1811);
            } else if (pageFrom == AiFeatureTab.AI_VIDEO.id) {
                payTracker.reportFunnelStep(8, FunnelReporter.funnelId1813);
            } else if (pageFrom == AiFeatureTab.AI_TRAILER.id) {
                payTracker.reportFunnelStep(9, FunnelReporter.funnelId1995);
            }
            // Outside direct pay, step 3 of 1804 is reported after any per-feature success step.
            payTracker.reportFunnelStep(3, FunnelReporter.funnelId1804);

            if (canPayOther) {
                ArrayList<FunnelReporter.FunnelEventRef> refs2 = new ArrayList<>();
            }

        }

        Logger2.debug("kzt vip_onPaySuccess");
        // Marks that the VIP status must be confirmed, then starts polling user info.
        UserManage.setRefreshVipStatus(1);
        refreshVipStatus();
    }

    public final void refreshVipStatus() {
        PopPayHelper popHelper = PopPayHelper.getInstance(this);
        // A refresh starts only when one is wanted, none is running, the ViewModel exists, the
        // page is not finishing and the pay error popup is not showing. isRefreshingVip is set
        // before the request, so a second call cannot start another.
        if (UserManage.isRefreshVip() && !isRefreshingVip && payViewModel != null && !isFinishing()) {
            BasePopupWindow safeErrorPopup = popHelper.payErrorPopup;
            boolean isSafeDialogOpen = safeErrorPopup != null && safeErrorPopup.isShowing();
            if (!isSafeDialogOpen) {
                Logger2.debug("kzt requestPendingVipStatusRefresh");
                isRefreshingVip = true;
                payViewModel.refreshUserInfo();
                return;
            }
        }

        // When no refresh starts, the reason is only logged. Nothing else changes.
        if (!UserManage.isRefreshVip()) {
            Logger2.debug("kzt 不需要RefreshVip");
        }
        if (isRefreshingVip) {
            Logger2.debug("kzt 正在RefreshVip");
        }
    }

    /**
     * Sends a "pay_log" event whose log value is the user code, an underscore and the key.
     */
    public static void logPayEvent(String key) {
        String userCode = UserManage.getUserCode("AiChatError");
        HashMap<String, Object> map = new HashMap<>();
        map.put("log", userCode + "_" + key);
        UserManage.trackUmengEvent("pay_log", map);
    }

    public final void checkPayCorrection() {
        PopPayHelper popHelper = PopPayHelper.getInstance(this);
        // Runs only while a VIP refresh is still wanted and the page is alive. Otherwise the
        // refresh state ends and the correction popup closes.
        if (UserManage.isRefreshVip() && !isFinishing()) {
            String eventKey = UserManage.getUserCode("correctPay");
            // Each call counts one more check, shows the correction popup and logs the count.
            correctRetryCount++;
            popHelper.showCorrectPopup();
            UserManage.reportLogWithParams("correct_pay", eventKey, "&correctCount=" + correctRetryCount);
            logPayEvent("sdk_getuserinfo_novip_correctcount_" + correctRetryCount);
            com.privatro.baselib.utils.DebugLines.appendAndLog(new StringBuilder()
                    .append("kzt 用户会员信息未更新 检索次数 = "), correctRetryCount);

            // Calls 1 to 3 schedule retryVipStatusTask 3000 ms later, after removing any copy
            // already queued. The fourth call stops retrying.
            if (correctRetryCount <= 3) {
                mainHandler.removeCallbacks(retryVipStatusTask);
                mainHandler.postDelayed(retryVipStatusTask, 3000);
            } else {
                UserManage.reportLogWithParams("correct_pay_failed", eventKey, StringUtils.newBuilder("&correctCount=")
                        .append(correctRetryCount).toString());
                logPayEvent("sdk_getuserinfo_sure_all_novip_start_retrieveorder");
                // The count resets before the order lookup, so a later round starts again from
                // one.
                correctRetryCount = 0;

                // With a saved order id, the server is asked to retrieve that order. The form
                // carries the encrypted params, the app code and the order id, and the reply goes
                // to the ViewModel's callback.
                if (UserManage.getUserBean().orderId > 0) {
                    UserInfoViewModel viewModel = payViewModel;
                    int orderId = UserManage.getUserBean().orderId;
                    if (orderId > 0) {
                        DataService.postEnqueue("https://app.example/papp/retrieveorder",
                                ActivityNavigator.putValue(orderId,
                                        com.privatro.baselib.net.FormBodies.builder("param",
                                                AttributionHelper.getEncryptedParams(), "appCode", "deepai"), "orderId"),
                                new ProfileStringCallback(viewModel));
                    }
                } else {
                    // Without an order id there is nothing to retrieve. The flag and refresh state
                    // are cleared and the popup is closed.
                    UserManage.setRefreshVipStatus(0);
                    isRefreshingVip = false;
                    logPayEvent("sdk_getuserinfo_sure_all_novip_orderId_0");
                    popHelper.dismissCorrectPopup();
                }
            }
            return;
        }

        isRefreshingVip = false;
        popHelper.dismissCorrectPopup();
    }

    public final void resetRetryState() {
        // Cancels a queued retry, bumps the ViewModel's refreshCount and restarts the correction
        // count from zero. It is called before every new pay attempt and on release.
        mainHandler.removeCallbacks(retryVipStatusTask);
        if (payViewModel != null) {
            payViewModel.refreshCount++;
        }
        correctRetryCount = 0;
    }

    /**
     * Moves the tab preview to the next tab. index holds the tab being shown, and run advances it
     * before selecting and playing that tab.
     */
    public static final class AutoSwitchTask implements Runnable {
        public final VideoTabAdapter adapter;
        public final VipPayActivity activity;
        public final Handler handler;
        public int index;

        public AutoSwitchTask(VipPayActivity ctx) {
            this.activity = new WeakReference<>(ctx).get();
            this.index = 0;

            // The handler and adapter are read from the activity here, so both must be assigned
            // before construction.
            this.handler = activity.mainHandler;
            this.adapter = activity.tabAdapter;
        }

        @Override
        public final void run() {
            int i = this.index;
            this.index = ++i;
            int itemCount = this.adapter.getItemCount();
            // Past the last tab, index is set to -1 and the task reposts itself, so the next run
            // wraps to tab 0. For example, with 11 tabs, index 10 becomes 11, then -1, then 0.
            if (i == itemCount) {
                this.index = -1;
                this.handler.post(this);
                return;
            }
            this.adapter.selectedIndex = this.index;
            this.adapter.notifyDataSetChangedOnMain();
            VipPayVideoTabEntity entity = this.adapter.getTabAt(this.index);
            VipPayActivity activity2 = this.activity;
            int i2 = this.index;
            activity2.playVideoTab(i2, entity.tabName);
        }
    }

    public final void showPayErrorPopup() {
        PopPayHelper popHelper = PopPayHelper.getInstance(this);
        // Dismissing the error popup closes the page. Closing the error popup restarts VIP polling
        // with the correction popup. Cancel does nothing.
        popHelper.showErrorPopup(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finishWithResult();
            }
        }, new PopPayError.ResultListener() {
            @Override
            public void onClose() {
                // This follows the same order as a pay click: the retry state is reset before the
                // refresh flag and the refreshing guard are set.
                resetRetryState();
                UserManage.setRefreshVipStatus(1);
                isRefreshingVip = true;
                popHelper.showCorrectPopup();
                payViewModel.refreshUserInfo();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder holder, View v, Object data, int position) {
        VipPayVideoTabEntity entity = (VipPayVideoTabEntity) data;
        // A manual long click cancels the pending auto-switch before it selects and plays the
        // chosen tab.
        mainHandler.removeCallbacks(switchTask);
        tabAdapter.selectedIndex = position;
        tabAdapter.notifyDataSetChangedOnMain();
        playVideoTab(position, entity.tabName);
    }
}

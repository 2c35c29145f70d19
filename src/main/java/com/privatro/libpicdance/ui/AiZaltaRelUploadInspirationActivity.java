/*
 * Shows one inspiration and submits an image task for it. The inspiration arrives as JSON in the
 * "inspirationParam" intent extra. createContentView must build binding before initViews wires the
 * click listeners and observes the view model's loading and resultData, whose observers receive
 * this activity. Tapping the upload area passes a fast-click filter and account checks. It then
 * sets loading to true and hands the image path, style and id to a SubmitImageTaskRunnable on a
 * pool thread. onConfirm, the callback from PopZaltaRelMakingRemind, opens the history and closes
 * the screen.
 */
package com.privatro.libpicdance.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.EventUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.pop.PopZaltaRelMakingRemind;
import com.privatro.libpicdance.viewmodel.DanceTaskViewModel;
import com.privatro.libpicdance.viewmodel.SubmitImageTaskRunnable;
import com.privatro.metasearchaichat.IApplication;

import app.databinding.AiZaltaRelUploadInspirationBinding;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import ui.zaltarel.listeners.UploadLoadingObserver;
import ui.zaltarel.listeners.UploadResultObserver;
import click.ClickUtils;
import views.ViewFinder;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiZaltaRelUploadInspirationActivity extends BaseBindActivity<BasePresenter>  implements PopZaltaRelMakingRemind.ConfirmListener{
    /**
     * Index into getThreeImgPhonePath(), so uploads always use the first listed image.
     */
    public static final int DEFAULT_MODE = 0;
    public AiZaltaRelUploadInspirationBinding binding;
    /**
     * Stays null when the extra parses to null; the title and upload click both check for that.
     */
    public AiInspirationDetailEntity.ResultBean inspiration;
    public DanceTaskViewModel viewModel;
    public PopZaltaRelMakingRemind remindPop;

    /**
     * Points come from UserManage's current user bean; non-VIP users get GONE, so the points view
     * takes no layout space.
     */
    public final void refreshUserInfo() {
        getPresenter().loadUserInfo();
        if (UserManage.isVip()) {
            binding.aiBoxPoints.setPointsCount(UserManage.getUserBean().aiZaltaRelPoints);
            binding.aiBoxPoints.setVisibility(View.VISIBLE);
        } else {
            binding.aiBoxPoints.setVisibility(View.GONE);
        }
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent, so the root is returned as the content view itself.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_pic_dance_upload_inspiration, null, false);
        // every required child must be present, otherwise the missing id is reported
        int id = R.id.ai_box_points;
        // id is reassigned before every lookup, so when a lookup fails it still holds the first
        // missing view's id for the exception below.
        AiBoxPointsView aiBoxPoints = (AiBoxPointsView) ViewFinder.findChildView(id, view);
        if (aiBoxPoints != null) {
            // Assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.frame_container;
            // frame_container, tv_upload_tag and view_bottom_bg are only checked for presence and
            // are not kept in the binding.
            if ((ConstraintLayout) ViewFinder.findChildView(id, view) != null) {
                id = R.id.img_func_frame;
                ImageView imgFuncFrame = (ImageView) ViewFinder.findChildView(id, view);
                if (imgFuncFrame != null) {
                    id = R.id.img_page_close;
                    ImageView imgPageClose = (ImageView) ViewFinder.findChildView(id, view);
                    if (imgPageClose != null) {
                        id = R.id.pic_dance_history;
                        ImageView zaltaRelHistory = (ImageView) ViewFinder.findChildView(id, view);
                        if (zaltaRelHistory != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewFinder.findChildView(id, view);
                            if (tvTitle != null) {
                                id = R.id.tv_upload_tag;
                                if ((TextView) ViewFinder.findChildView(id, view) != null) {
                                    id = R.id.view_bottom_bg;
                                    if (ViewFinder.findChildView(id, view) != null) {
                                        id = R.id.view_click_upload;
                                        View viewClickUpload = ViewFinder.findChildView(id, view);
                                        if (viewClickUpload != null) {
                                            id = R.id.view_top_bar;
                                            View viewTopBar = ViewFinder.findChildView(id, view);
                                            if (viewTopBar != null) {
                                                binding = new AiZaltaRelUploadInspirationBinding(root, aiBoxPoints,
                                                        imgFuncFrame, imgPageClose, zaltaRelHistory, tvTitle,
                                                        viewClickUpload, viewTopBar);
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
        // Reached only after some lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        EventUtils.getInstance();
        String inspirationJson = getIntent().getStringExtra("inspirationParam");
        // With no extra, the screen closes before listeners or the view model are set up.
        if (TextUtils.isEmpty(inspirationJson)) {
            finish();
            return;
        }
        inspiration = (AiInspirationDetailEntity.ResultBean) com.privatro.baselib.utils.EntityJson.fromJson(inspirationJson,
                AiInspirationDetailEntity.ResultBean.class);
        binding.imgPageClose.setOnClickListener(this);
        binding.zaltaRelHistory.setOnClickListener(this);
        binding.viewClickUpload.setOnClickListener(this);
        ViewModelFactory factory = new ViewModelFactory();
        // The provider is scoped to this activity, so repeated calls return the same
        // DanceTaskViewModel instance.
        ViewModelProvider provider = new ViewModelProvider(this, factory);
        viewModel = provider.get(DanceTaskViewModel.class);
        viewModel.loading.observe(this, new UploadLoadingObserver(this));
        viewModel.resultData.observe(this, new UploadResultObserver(this));
        // With no parsed inspiration the title falls back to a fixed default string.
        binding.tvTitle.setText(inspiration != null ? inspiration.getTitle() : "照片跳舞");
        if (inspiration != null) {
            // get(0) throws IndexOutOfBoundsException if the image path list is empty.
            ImageLoader.loadImageWithCrop(this, binding.imgFuncFrame, inspiration.getThreeImgPhonePath().get(0), true);
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below compare the view against the
        // binding's fields.
        super.onClick(v);
        if (v == binding.imgPageClose) {
            finish();
        } else if (v == binding.zaltaRelHistory) {
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_DANCE.id);
        } else if (v == binding.viewClickUpload) {
            // Repeated taps are dropped before any check or submission runs.
            if (ClickUtils.isFastClick(v)) return;
            if (inspiration == null) {
                return;
            }
            // When userSameNum is positive and FuncPermChecker reports the feature id usable, the
            // click ends here and nothing is submitted.
            if (UserManage.getUserBean().userSameNum > 0) {
                WeakReference<Context> activityRef = new WeakReference<>(this);
                Context context = activityRef.get();
                if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_PIC_DANCE.id)) {
                    TextUtils.isEmpty("");
                    return;
                }
            }
            // These users are sent to login instead. The app listener is cast to IApplication,
            // which throws if it is a different type.
            if (UserManage.isHuaweiAndNotFirst()) {
                CustomerServiceHelper.CustomerServiceListener appCallback = CustomerServiceHelper.getInstance().listener;
                Intent intent = new Intent();
                ((IApplication) appCallback).startLoginActivity(this, intent);
                return;
            }
            DanceTaskViewModel viewModel = this.viewModel;
            // The style string must be numeric, e.g. "3" becomes 3; otherwise
            // NumberFormatException is thrown before loading is shown.
            int style = Integer.parseInt(inspiration.getStyle());
            String path = inspiration.getThreeImgPhonePath().get(DEFAULT_MODE);
            // A null sameId throws here, also before loading is set.
            String resultId = inspiration.getSameId().toString();
            // Set on the main thread before the task starts, so the loading observer reacts before
            // any result.
            viewModel.loading.setValue(Boolean.TRUE);
            ExecutorService threadPool = Executors.newCachedThreadPool();
            Runnable runnable = new SubmitImageTaskRunnable(viewModel, path, style, resultId);
            // The runnable receives the view model and runs on a pool thread, away from the UI
            // thread.
            threadPool.execute(runnable);
        }
    }

    @Override
    public final void onConfirm() {
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_DANCE.id);
        finish();
    }
}

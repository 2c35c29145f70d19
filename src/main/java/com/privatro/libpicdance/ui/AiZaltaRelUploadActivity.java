/*
 * Shows the upload step for one dance style, which arrives as JSON in the "param" extra and is
 * parsed into danceStyleConfigEntity. The upload fragment fills the frame container, and an
 * activity-scoped view model links the screen to it. State changes on that view model go to
 * UploadStateObserver. Each time fragments resume, the style is written back into the view model
 * as JSON. The title shows the style name, or fixed text when the style is missing or the user's
 * animation-video flag is on.
 */
package com.privatro.libpicdance.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import views.ViewFinder;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelUploadFragment;
import com.privatro.libpicdance.viewmodel.AiZaltaRelUploadViewModel;

import com.privatro.baselib.utils.EntityJson;

import com.google.gson.Gson;

import app.aitool.model.AiFeatureTab;

import databinding.AiPicDanceUploadBinding;

import app.aigc.ViewModelFactory;

import observer.UploadStateObserver;

public class AiZaltaRelUploadActivity extends BaseBindActivity<BasePresenter> {
    public static final int DEFAULT_VALUE = 0;
    public AiPicDanceUploadBinding binding;
    public AiZaltaRelUploadViewModel viewModel;
    /**
     * Set in initViews. It may be null, and both readers, the title choice and onResumeFragments,
     * check for that.
     */
    public DanceStyleConfigEntity danceStyleConfigEntity;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_pic_dance_upload, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // Same failure-reporting pattern: id always holds the id of the view being looked up, so
        // the exception names the first one that is missing.
        int id = R.id.frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (frameContainer != null) {
            id = R.id.img_page_close;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(id, view);
            if (closeButton != null) {
                id = R.id.pic_dance_history;
                ImageView historyButton = (ImageView) ViewFinder.findChildViewById(id, view);
                if (historyButton != null) {
                    id = R.id.tv_title;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(id, view);
                    if (titleView != null) {
                        id = R.id.view_top_bar;
                        // view_top_bar must exist but is not stored in the binding.
                        if (ViewFinder.findChildViewById(id, view) != null) {
                            binding = new AiPicDanceUploadBinding(rootLayout, frameContainer, closeButton, historyButton, titleView);
                            return rootLayout;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void initViews() {
        String value = getIntent().getStringExtra("param");
        danceStyleConfigEntity = EntityJson.fromJson(DanceStyleConfigEntity.class, value);

        binding.closeButton.setOnClickListener(this);
        binding.historyButton.setOnClickListener(this);

        loadFragment(getSupportFragmentManager(),
                AiZaltaRelUploadFragment.class,
                binding.frameContainer.getId());

        // Scoped to this activity, so the same instance survives configuration changes and can be
        // shared with fragments that request it from the activity.
        viewModel = new ViewModelProvider(this, new ViewModelFactory())
                .get(AiZaltaRelUploadViewModel.class);
        // The observer is tied to this activity's lifecycle and receives updates only while the
        // activity is at least started.
        viewModel.stateLiveData.observe(this, new UploadStateObserver(this));

        // The animation-video flag takes precedence over the style name.
        if (UserManage.isLogin() && UserManage.getUserBean().animVideoTestOnOrOff) {
            binding.titleView.setText("动画视频");
        } else {
            // Fixed fallback text when no style entity was parsed.
            binding.titleView.setText(danceStyleConfigEntity != null ? danceStyleConfigEntity.danceName : "照片跳舞");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == binding.closeButton) {
            finish();
        } else if (v == binding.historyButton) {
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_DANCE.id);
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // A missing entity becomes an empty string rather than Gson's "null". The value is re-set
        // on every resume, so observers receive the style again after each return to this screen.
        String danceStyleConfigEntityString = danceStyleConfigEntity == null ? "" : new Gson().toJson(danceStyleConfigEntity);
        viewModel.styleLiveData.setValue(danceStyleConfigEntityString);
    }
}

/*
 * Hosts AiPowerPointFragment under a top bar with a close button and a music-history button.
 * createContentView inflates the layout, checks its required children and stores them in binding.
 * initViews reads binding, so it depends on that step having run, and it also creates the
 * PptViewModel and sets musicHistoryView, both of which onClick uses. Neither the close button nor
 * the system back action finishes the activity here; each sets backPressed on the view model to
 * TRUE and leaves the response to whatever observes it.
 */
package com.lorvozo.libaippt;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

import app.aigc.ViewModelFactory;

import navigation.ActivityNavigator;

import app.aitool.model.AiFeatureTab;

import databinding.ActivityAiPowerPointBinding;

import viewmodel.PptViewModel;

import views.ViewFinder;

public class AiPowerPointActivity extends BaseBindActivity<BasePresenter> {

    public static void start(Activity activity) {
        ActivityNavigator.start(activity, AiPowerPointActivity.class);
    }

    public ActivityAiPowerPointBinding binding;
    public PptViewModel viewModel;
    public ImageView musicHistoryView;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent and without attaching, so no parent layout params are applied
        // before the root is returned as the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_power_point, null, false);
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) view;
        // Every required child must be present; otherwise the missing id is reported
        int id = R.id.frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (frameContainer != null) {
            id = R.id.img_music_history;
            ImageView imgMusicHistory = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgMusicHistory != null) {
                id = R.id.img_page_close;
                ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(id, view);
                if (imgPageClose != null) {
                    id = R.id.view_top_bar;
                    // view_top_bar only has to exist; it is not passed into the binding.
                    if (ViewFinder.findChildViewById(id, view) != null) {
                        binding = new ActivityAiPowerPointBinding(root, root, frameContainer, imgMusicHistory, imgPageClose);
                        return root;
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing child: with
        // frame_container found but img_music_history absent, it reports img_music_history.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initViews() {
        View pageCloseView = binding.imgPageClose;
        musicHistoryView = binding.imgMusicHistory;

        pageCloseView.setOnClickListener(this);
        musicHistoryView.setOnClickListener(this);
        showFragment(getSupportFragmentManager(), AiPowerPointFragment.class, binding.frameContainer.getId());

        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PptViewModel.class);
        // Registered as enabled, so back presses reach this callback instead of the default
        // handling.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                viewModel.backPressed.setValue(Boolean.TRUE);
            }
        });
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        // Matched by identity against the bound views, so a click from any other view does
        // nothing.
        if (v == musicHistoryView) {
            // Opens the history of the AI_PPT_FILE tab.
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PPT_FILE.id);
        } else if (v == binding.imgPageClose) {
            viewModel.backPressed.setValue(Boolean.TRUE);
        }
    }
}

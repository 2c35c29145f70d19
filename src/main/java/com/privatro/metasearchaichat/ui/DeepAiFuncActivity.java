/*
 * Hosts one AI feature page chosen by an integer feature id passed under the "PAGE_FROM" extra.
 * launchPage starts it from whatever activity AppInitializer reports as current. initViews then
 * reads the id, sets the title from AiFeatureTab, and loads a fragment into flContainer only for
 * the AI video id. The back icon closes the page, and the action icon passes the same id to
 * CustomerServiceHelper to open its history.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;
import app.databinding.DeepAiFuncBinding;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.AiVideoFragment;

public class DeepAiFuncActivity extends BaseBindActivity<BasePresenter> {

    /**
     * The current foreground activity serves as both the Intent context and the caller of
     * startActivity, so it must not be null when this runs.
     */
    public static void launchPage(int pageId){
        Activity activity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(activity, DeepAiFuncActivity.class);
        intent.putExtra("PAGE_FROM",pageId);
        activity.startActivity(intent);
    }
    public DeepAiFuncBinding binding;
    public ImageView backButton;
    public ImageView actionButton;
    /**
     * Holds the feature id taken from the launching Intent, or 0 when the extra is absent; the
     * action icon reuses it.
     */
    public int pageFrom = 0;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        binding = DeepAiFuncBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initViews() {
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.color_121212), false);
        Intent intent = getIntent();
        pageFrom = intent.getIntExtra("PAGE_FROM", 0);
        backButton = (ImageView) binding.ivBack;
        TextView tvTitle = binding.tvTitle;
        actionButton = binding.ivAction;
        tvTitle.setText(AiFeatureTab.getNameById(pageFrom));
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Only the AI video id places a fragment. For any other id the container stays empty and
        // only the title is shown.
        if (pageFrom == AiFeatureTab.AI_VIDEO.id) {
            showFragment(getSupportFragmentManager(), AiVideoFragment.class, binding.flContainer.getId());
        }
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            finish();
        }else if (view == actionButton){
            CustomerServiceHelper.getInstance().jumpToHistory(pageFrom);
        }
    }
}

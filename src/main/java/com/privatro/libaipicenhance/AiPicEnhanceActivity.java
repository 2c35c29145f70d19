/*
 * Screen that hosts AiPicEnhanceFragment under a top bar with a title, a close icon and a history
 * icon. createContentView inflates the layout, checks the required views and stores them in
 * binding. initViews then reads binding to set the title from the AI_PIC_ENHANCE tab, put the
 * fragment into the frame and connect both icons to onClick. Close finishes the activity, and
 * history opens the history page for the same tab id.
 */
package com.privatro.libaipicenhance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.StatusBarHelper;

import views.ViewFinder;

import app.binding2.PreviewBinding;

import app.elmeto.AiPicEnhanceFragment;

import app.aitool.model.AiFeatureTab;

/**
 * AI 图像增强
 */
public class AiPicEnhanceActivity extends BaseBindActivity<BasePresenter> {

    public PreviewBinding binding;
    public ImageView closeButton;
    public ImageView historyButton;

    @Override
    public final View createContentView() {
        // Inflated with no parent; the root is returned only after every required child is found,
        // and id tracks each lookup so a missing view is named in the exception.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_pic_enhance, null, false);
        int id = R.id.frame_container;
        FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(id, view);
        if (frame != null) {
            id = R.id.img_history;
            ImageView history = (ImageView) ViewFinder.findChildViewById(id, view);
            if (history != null) {
                id = R.id.img_page_close;
                ImageView close = (ImageView) ViewFinder.findChildViewById(id, view);
                if (close != null) {
                    id = R.id.tv_page_title;
                    TextView title = (TextView) ViewFinder.findChildViewById(id, view);
                    if (title != null) {
                        id = R.id.view_top_bar;
                        // view_top_bar must be present but is not stored in the binding.
                        if (ViewFinder.findChildViewById(id, view) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new PreviewBinding(root, frame, history, close, title);
                            return root;
                        }
                    }
                }
            }
        }
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.white), true);
        // Relies on binding set in createContentView; closeButton and historyButton are the
        // references onClick compares against.
        closeButton = binding.rightImage;
        historyButton = binding.leftImage;
        /*显示Fragment*/
        FragmentManager fragmentManager = getSupportFragmentManager();
        binding.title.setText(AiFeatureTab.AI_PIC_ENHANCE.name);
        // The fragment goes into the frame found during createContentView, addressed by that
        // frame's view id.
        showFragment(fragmentManager, AiPicEnhanceFragment.class, binding.frame.getId());
        closeButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, then the two icons are matched by identity.
        super.onClick(v);
        if (v == closeButton) {
            finish();
        } else if (v == historyButton) {
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_ENHANCE.id);
        }
    }
}

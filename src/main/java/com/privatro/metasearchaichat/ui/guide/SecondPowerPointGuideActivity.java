/*
 * Runs a five-page guide inside one activity. initViews fills pageClasses with fragment classes in
 * display order, shows the first one in the question_container frame, and labels the position as
 * page number of total. currentPage is the shared cursor: onIndex sets it and posts a
 * PowerPointGuideUpdater on the main-thread handler 500 ms later, and the back callback steps it
 * down and reshows the earlier fragment. The back icon sends its clicks through the same
 * dispatcher, so the icon and the system back key follow one path, and leaving from the first page
 * takes two back presses within two seconds.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.IndexCallback;
import app.adapter.BaseBindFragment;
import app.guide.AiBoxIntroFragment;
import app.guide.GuideFragment;
import app.guide.GuideLoadEngineFragment;
import app.guide.PowerPointGuideFragment;
import app.guide.PowerPointGuideUpdater;
import app.guide.PrinterIntroFragmentAlt;
import app.util.PageActionRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.R;

import views.ViewFinder;

import java.util.ArrayList;

import ui.screen.LottieHintBinding;

public class SecondPowerPointGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    /**
     * Created on the main looper in initViews; onIndex posts its delayed updates here, so onIndex
     * needs initViews to have run first.
     */
    public Handler handler;
    public LottieHintBinding guideBinding;
    /**
     * Raw list of fragment classes in display order; currentPage indexes into it, and its size is
     * the total shown in the page label.
     */
    public ArrayList pageClasses;
    /**
     * Zero-based index of the page on screen; the label shows it plus one, and both onIndex and
     * the back callback write it.
     */
    public int currentPage;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_second_ppt_guide, null, false);
        // Looks up each required child; a missing one fails with its resource name.
        int id = R.id.img_page_back;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.img_page_back, view);
        if (icon != null) {
            id = R.id.lottie_robot_anim;
            LottieAnimationView animation = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_robot_anim, view);
            if (animation != null) {
                id = R.id.question_container;
                FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.question_container, view);
                if (container != null) {
                    id = R.id.tv_page_page;
                    TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_page_page, view);
                    if (title != null) {
                        id = R.id.view_guide_line;
                        // view_guide_line only has to be present; it is not kept in the binding.
                        if (ViewFinder.findChildViewById(R.id.view_guide_line, view) != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.guideBinding = new LottieHintBinding(root, icon, animation, container, title);
                            return root;
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, so the message names the first child that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        // Clicks on the back icon arrive in onClick below.
        this.guideBinding.imageView.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        FunnelReporter.getInstance();
        this.handler = new Handler(Looper.getMainLooper());
        this.pageClasses = new ArrayList();
        // On the first page both the animation and the back icon are hidden; the back callback
        // shows the animation again on later pages and hides both on returning to index 0.
        this.guideBinding.animationView.setVisibility(View.GONE);
        this.pageClasses.add(GuideFragment.class);
        this.pageClasses.add(PowerPointGuideFragment.class);
        this.pageClasses.add(PrinterIntroFragmentAlt.class);
        this.pageClasses.add(GuideLoadEngineFragment.class);
        this.pageClasses.add(AiBoxIntroFragment.class);
        this.guideBinding.imageView.setVisibility(View.INVISIBLE);
        // The list is filled before this line because the label uses its size, which gives 1 of 5
        // for the five classes added above.
        this.guideBinding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(1), String.valueOf(this.pageClasses.size())));
        // Stores this activity in the static UserManage.tCallback field as its IndexCallback.
        UserManage.tCallback = this;
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Time of the last back press on page 0 that did not close the guide. It starts at 0,
            // so the first such press always counts as a fresh one.
            public long lastBackPressed;

            @Override
            public final void handleOnBackPressed() {
                // Example: at index 3, back sets currentPage to 2, shows pageClasses[2], labels it
                // 3 of 5 and keeps the animation visible. From index 1 it reaches 0 and hides the
                // icon and the animation. A negative index matches no branch and does nothing.
                int page = currentPage;
                if (page > 0) {
                    currentPage = page - 1;
                    showPage((Class) pageClasses.get(currentPage));
                    guideBinding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(currentPage + 1), String.valueOf(pageClasses.size())));
                    if (currentPage == 0) {
                        guideBinding.imageView.setVisibility(View.INVISIBLE);
                        guideBinding.animationView.setVisibility(View.GONE);
                    } else {
                        guideBinding.animationView.setVisibility(View.VISIBLE);
                    }
                } else if (page == 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The gap must exceed 2000 ms to count as a fresh press. A press 1500 ms after
                    // the last recorded one finishes the activity, and so does one exactly 2000 ms
                    // later.
                    if (currentTimeMillis - this.lastBackPressed > 2000) {
                        this.lastBackPressed = currentTimeMillis;
                        // Records this press and runs a PageActionRunnable with code 13 on the UI
                        // thread instead of closing.
                        runOnUiThread(new PageActionRunnable(this, 13));
                        return;
                    }
                    finish();
                }
            }
        });
        showPage((Class) pageClasses.get(0));
    }

    @Override
    public final void onIndex(int index) {
        // currentPage changes at once, while the PowerPointGuideUpdater for this index runs 500 ms
        // later on the main thread.
        this.currentPage = index;
        this.handler.postDelayed(new PowerPointGuideUpdater(this, index), 500);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == this.guideBinding.imageView) {
            // Routes the icon through the back dispatcher, so it follows the same page-stepping
            // and exit rules as the system back key.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final void showPage(Class<? extends BaseBindFragment<?>> cls) {
        Bundle bundle = new Bundle();
        // The frame's ID goes both into the bundle under AI_GUIDE_CONTAINER_ID and into the
        // container argument, so the fragment receives the ID of the frame that holds it.
        bundle.putInt("AI_GUIDE_CONTAINER_ID", this.guideBinding.frameLayout.getId());
        showFragmentWithBundle(getSupportFragmentManager(), cls, this.guideBinding.frameLayout.getId(), bundle);
    }

    @Override
    public final void releaseResources() {
    }
}

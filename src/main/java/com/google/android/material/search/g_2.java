package com.google.android.material.search;

import android.widget.Toast;

import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libpicdance.ui.AiZaltaRelMoreTemplateActivity;

import app.app.AppInitializer;
import app.guide.GuideLoadEngineAnimEndListener;
import app.guide.GuideLoadEngineFragment;

/**
 * Runs the UI step chosen by actionId against target; each case casts target to the type its
 * caller passes.
 */
public final class g_2 implements Runnable {

    public final int actionId;
    public final Object target;

    public g_2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 2:
                Toast.makeText(AppInitializer.getCurrentActivity(), "请检查网络后重试", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                // The text failed the audit and is not submitted.
                Toast.makeText(AppInitializer.getCurrentActivity(), "您输入的内容违规，请修改后重试", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                // The grid has laid out: the videos now on screen start.
                ((AiZaltaRelMoreTemplateActivity) this.target).startVisibleVideos();
                return;
            case 6:
                Toast.makeText(AppInitializer.getCurrentActivity(), "内容审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            case 7: {
                // The intro animation fades out; its end listener hides it and starts the typing.
                GuideLoadEngineFragment fragment = (GuideLoadEngineFragment) this.target;
                ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(fragment.binding.lottieView.getContext());
                builder.target = fragment.binding.lottieView;
                builder.animateAlpha(200, 1.0f, 0.0f);
                builder.listener = new GuideLoadEngineAnimEndListener(fragment);
                builder.startAnimator(0);
                return;
            }
            default:
        }
    }
}

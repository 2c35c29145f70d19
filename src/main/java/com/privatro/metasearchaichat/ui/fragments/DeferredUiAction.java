/*
 * The caller picks the branch by kind and must pass a target of the type that branch casts to. In
 * branch 0, value is a result code; in the other branch it is the guide step that changed.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.guide.SecondGuideActivity;

import app.aitool.model.ResultCode;

/**
 * A runnable with two behaviours chosen by kind. 0 handles a failed random-inspiration request on
 * AiDrawingFragment, and any other value updates a guide step on SecondGuideActivity.
 */
public final class DeferredUiAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DeferredUiAction(int value, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AiDrawingFragment drawingFragment = (AiDrawingFragment) target;
                drawingFragment.hideLoading();
                // With a network available and a code other than NetworkError, the request itself
                // failed, so a retry hint is shown. Otherwise, for example when offline or on code
                // NetworkError, the user is told to check the network.
                if (AppUtils.isNetworkAvailable(drawingFragment.fragmentActivity) && value != ResultCode.NetworkError.code) {
                    Toast.makeText(drawingFragment.fragmentActivity, "随机灵感获取失败，请稍候重试", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(drawingFragment.fragmentActivity, "请检查网络后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                SecondGuideActivity secondGuideActivity = (SecondGuideActivity) target;
                Log.e("zzz", "onQuestionChange: " + value);
                // Any step after the first shows the image and animation views, and step 0 leaves
                // their visibility unchanged.
                if (value > 0) {
                    secondGuideActivity.binding.imageView.setVisibility(View.VISIBLE);
                    secondGuideActivity.binding.animationView.setVisibility(View.VISIBLE);
                }
                // The last step hides the animation again, so with 4 fragments a value of 3 leaves
                // it invisible.
                if (value == secondGuideActivity.fragments.size() - 1) {
                    secondGuideActivity.binding.animationView.setVisibility(View.INVISIBLE);
                }
                // The title and fragment lookup use index, not value, so index is first clamped to
                // the last fragment. With 4 fragments an index of 5 becomes 3, and the title then
                // shows 4 of 4.
                if (secondGuideActivity.index >= secondGuideActivity.fragments.size()) {
                    secondGuideActivity.index = secondGuideActivity.fragments.size() - 1;
                }
                secondGuideActivity.binding.titleView.setText(secondGuideActivity.getString(R.string.text_number, String.valueOf(secondGuideActivity.index + 1), String.valueOf(secondGuideActivity.fragments.size())));
                secondGuideActivity.showFragment(secondGuideActivity.getSupportFragmentManager(), (Class) secondGuideActivity.fragments.get(secondGuideActivity.index), secondGuideActivity.binding.frameLayout.getId());
                return;
        }
    }
}

/*
 * Runs one of several main-thread UI reactions selected by kind, with value as a result code,
 * state or page number and target as the object acted on. target must have the class that its kind
 * casts to, or run throws ClassCastException. Instances are built on network callback threads and
 * posted to a main-looper Handler, because LiveData.setValue, Toasts and view changes must happen
 * on the main thread.
 */
package com.privatro.libaimusic.viewmodel;

import app.adapter.BaseBindFragment;
import android.view.View;
import android.widget.Toast;

import app.aitool.model.ResultCode;

import com.privatro.baselib.pop.PopReminder;
import com.privatro.metasearchaichat.ui.AmendFramesActivity;
import com.privatro.metasearchaichat.ui.SettingActivity;
import com.privatro.metasearchaichat.ui.guide.SecondMusicGuideActivity;
import com.privatro.metasearchaichat.R;

import listeners.ClickDispatcher;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * This constructor fixes kind to 2, the account-cancellation branch for SettingActivity.
     */
    public ActionRunnable(int state, SettingActivity activity) {
        this.kind = 2;
        this.value = state;
        this.target = activity;
    }

    /**
     * Arguments come in the order value, target, kind.
     */
    public ActionRunnable(int feedbackState, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = feedbackState;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 publishes the likeOrDislike value that LikeStateCallback stored as value.
                BeltaRaPlayViewModel.LikeStateCallback callback = (BeltaRaPlayViewModel.LikeStateCallback) target;
                //点赞结果
                callback.viewModel.feedbackStateData.setValue(value);
                break;
            case 1:
                AmendFramesActivity activity = (AmendFramesActivity) target;
                activity.hideLoading();
                // Only the network-error and failure codes are treated as errors; any other value
                // hides the loading indicator and closes the activity.
                if (value == ResultCode.NetworkError.code) {
                    activity.showNetworkRemind("/papp/ai_video/modify_storyboard_img");
                } else if (value == ResultCode.Failure.code) {
                    Toast.makeText(activity, "服务器异常，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    activity.finish();
                }
                break;
            case 2:
                SettingActivity activity2 = (SettingActivity) target;
                // -1 means not logged in and 1 means already cancelled, and each shows a toast;
                // any other value opens a confirmation popup whose button is handled by
                // ClickDispatcher kind 2.
                if (value == -1) {
                    Toast.makeText(activity2, "您还没有登录呢", Toast.LENGTH_SHORT).show();
                    return;
                } else if (value == 1) {
                    Toast.makeText(activity2, "您的账号已经注销", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    PopReminder reminder = new PopReminder(activity2);
                    reminder.showSingleButton("注销账户\n\n您确定要清空所有数据并注销账户吗", new ClickDispatcher(2, reminder, activity2));
                    reminder.showPopupWindow();
                }
                break;
            default:
                // Every kind other than 0, 1 and 2 lands here, so the target must then be a
                // SecondMusicGuideActivity.
                SecondMusicGuideActivity activity3 = (SecondMusicGuideActivity) target;
                if (value > 0) {
                    activity3.binding.imageView.setVisibility(View.VISIBLE);
                }
                if (value == 3) {
                    activity3.binding.animationView.setVisibility(View.VISIBLE);
                } else {
                    activity3.binding.animationView.setVisibility(View.GONE);
                }
                // If pageIndex has run past the end, it is clamped to the last page and the label
                // shows the last page number. Otherwise the label shows value + 1 rather than
                // pageIndex; for example, with 5 pages and value 2, it reads page 3 of 5.
                if (activity3.pageIndex >= activity3.pages.size()) {
                    activity3.pageIndex = activity3.pages.size() - 1;
                    activity3.binding.textView.setText(activity3.getString(R.string.format_num_five_page,
                            String.valueOf(activity3.pages.size()), String.valueOf(activity3.pages.size())));
                } else {
                    activity3.binding.textView.setText(activity3.getString(R.string.format_num_five_page,
                            String.valueOf(value + 1), String.valueOf(activity3.pages.size())));
                }
                // Shows the page fragment at the possibly clamped index inside frameLayout.
                activity3.showFragment(activity3.getSupportFragmentManager(), (Class<? extends BaseBindFragment<?>>) activity3.pages.get(activity3.pageIndex),
                        activity3.binding.frameLayout.getId());
                break;
        }
    }
}

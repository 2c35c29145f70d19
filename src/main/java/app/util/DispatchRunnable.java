/*
 * A Runnable that performs one UI or state action, chosen by an integer kind, on a target object
 * with an argument. Each case casts target and argument to its own types and then works on fields
 * of that target. Cases 4, 6 and 10 create a helper object once and reuse it on later runs. Case 8
 * shows VIP, points and login state in a history fragment and may post a follow-up DispatchTask
 * with the same kind. Cases 0 to 3 and 7, and any other kind, return without doing anything.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;


import app.app.AppInitializer;
import app.core.ResultFilter;
import app.imgvideo.VideoLoadingHolder;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiBoxEmotionEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.LoadingPopView;
import com.privatro.metasearchaichat.manage.BellaRioManager;
import com.privatro.metasearchaichat.adapters.EmotionItemAdapter;
import com.privatro.metasearchaichat.pop.PopVoiceConfigure;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;
import com.lorvozo.libaippt.ui.TypingListener;

import java.util.List;

import okhttp3.FormBody;

/**
 * kind selects which cast and action run() performs. target and argument must match the types of
 * that case, or run() throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Fixed at construction. run reads it on each call to choose the case.
     */
    public final int kind;
    /**
     * The object the chosen case acts on. Its real type depends on kind.
     */
    public final Object target;
    /**
     * Extra data for the chosen case. Case 6 accepts null, while the other active cases read it
     * without a null check.
     */
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Kinds 0-3 were library code folded in here (an event dispatcher, a camera
                // session's onClosed, a media timer tick, SphericalGLSurfaceView's surface swap);
                // each library runs its own, and no caller passes these kinds.
                return;
            case 4:
                VideoLoadingHolder holder = (VideoLoadingHolder) this.target;
                Activity activity = (Activity) this.argument;
                // The popup is created on the first run and reused afterwards, so later runs with
                // another activity still show the first one.
                if (holder.loadingPopView == null)
                    holder.loadingPopView = new LoadingPopView(activity);
                holder.loadingPopView.showPopupWindow();
                return;
            case 5:
                BellaRioEntity entity = (BellaRioEntity) this.target;
                ImageView imageView = (ImageView) this.argument;
                // Marks the entity as playing and swaps the image in the same step, so the flag
                // and the icon change together.
                entity.isPlay = true;
                imageView.setImageResource(R.mipmap.listen_timeout);
                return;
            case 6:
                BellaRioManager manager = (BellaRioManager) this.target;

                PopVoiceConfigure voiceConfigure;
                Activity currentActivity;
                voiceConfigure = manager.voiceConfigure;
                List data = (List) this.argument;
                // Without a voice configure popup, nothing is updated.
                if (voiceConfigure != null) {
                    if (data == null) {
                        // A null list shows the record group and hides the content and idle
                        // groups.
                        voiceConfigure.contentLayout.setVisibility(View.INVISIBLE);
                        voiceConfigure.idleGroup.setVisibility(View.GONE);
                        voiceConfigure.recordGroup.setVisibility(View.VISIBLE);
                    } else {
                        if (data.isEmpty()) {
                            // An empty list hides the play group but still falls through to show
                            // the content layout.
                            voiceConfigure.playGroup.setVisibility(View.GONE);
                        } else {
                            currentActivity = AppInitializer.getCurrentActivity();
                            // The adapter and list layout are set up once, using the activity that
                            // is current on that first run.
                            if (voiceConfigure.emotionAdapter == null) {
                                voiceConfigure.emotionAdapter = new EmotionItemAdapter(currentActivity);
                                ResultFilter.applyLinearLayout(0, voiceConfigure.voiceList);
                                voiceConfigure.voiceList.setAdapter(voiceConfigure.emotionAdapter);
                            }

                            voiceConfigure.playGroup.setVisibility(View.VISIBLE);
                            voiceConfigure.emotionAdapter.itemChildLongClickListener = voiceConfigure;
                            voiceConfigure.emotionAdapter.setItems(data);
                            // The first item of a non-empty list becomes the selected emotion.
                            // Items must be AiBoxEmotionEntity, or the cast throws.
                            voiceConfigure.selectedEmotion = (AiBoxEmotionEntity) data.get(0);
                        }

                        voiceConfigure.contentLayout.setVisibility(View.VISIBLE);
                        voiceConfigure.idleGroup.setVisibility(View.GONE);
                        voiceConfigure.recordGroup.setVisibility(View.GONE);
                    }
                }

                return;
            case 7:
                // Kind 7 showed a recognised file's text on ChatToolsActivity's file label; its
                // binding (ChatToolsBinding) has no such label, and no caller passes this kind.
                return;
            case 8:
                ExploreHistoryFragment fragment = (ExploreHistoryFragment) this.target;
                UserInfoEntity userInfo = (UserInfoEntity) this.argument;

                String vipExpireTime;
                String phoneNum;
                int vipType;
                boolean isVip = UserManage.isVip();
                int remainPoint = UserManage.getUserPoints();
                String expireDate;
                if (isVip) {
                    fragment.logoView.setVisibility(View.VISIBLE);
                    fragment.binding.logo.setVisibility(View.VISIBLE);
                    vipExpireTime = userInfo.getVipExpireTime();
                    if (!vipExpireTime.isEmpty()) {
                        fragment.binding.infoText.setVisibility(View.VISIBLE);
                        // Only the text before the first space is kept, so a value with a date and
                        // a time keeps only the date part.
                        expireDate = vipExpireTime.split(" ")[0];
                        vipType = userInfo.vipType;

                        Context context = AppInitializer.getCurrentActivity();
                        fragment.binding.infoText.setText(context.getString(2131951787, expireDate));
                        // For VIP type 5 the expiry text that was just set is hidden again.
                        if (vipType == 5) {
                            fragment.binding.infoText.setVisibility(View.GONE);
                        }
                    }

                    fragment.activeVipWidget.setVisibility(View.GONE);
                    fragment.vipCardWidget.setVisibility(View.VISIBLE);
                    // VIP users and non-VIP users with points above zero both see the VIP card and
                    // schedule a DispatchTask of kind 8 after 500 ms. Users with zero or fewer
                    // points see the activation widget instead.
                    fragment.handler.postDelayed(new DispatchTask(8, fragment, userInfo), (long) 500);
                } else {
                    fragment.binding.infoText.setVisibility(View.GONE);
                    fragment.logoView.setVisibility(View.GONE);
                    fragment.binding.logo.setVisibility(View.GONE);
                    if (remainPoint > 0) {
                        fragment.activeVipWidget.setVisibility(View.GONE);
                        fragment.vipCardWidget.setVisibility(View.VISIBLE);
                        fragment.handler.postDelayed(new DispatchTask(8, fragment, userInfo), (long) 500);
                    } else {
                        fragment.activeVipWidget.setVisibility(View.VISIBLE);
                        fragment.vipCardWidget.setVisibility(View.GONE);
                    }
                }

                int userState = SpConfig.getUserState();
                // Any user state other than -1 and 1 takes the logged-in display path. Those two
                // values fall back to refreshUserView.
                if (userState != -1 && userState != 1) {
                    fragment.userInfoLayout.setEnabled(false);
                    int loginWay = UserManage.getUserBean().loginWay;
                    Integer defaultAvatar = R.mipmap.individual_av_headpicture;
                    String str;
                    // Login way 0 shows a masked phone number. Every other way shows the nickname
                    // and, when a head URL exists, the avatar from that URL.
                    if (loginWay == 0) {
                        phoneNum = userInfo.phoneNum;
                        if (phoneNum.isEmpty()) {
                            fragment.vipBadge.setVisibility(4);
                            fragment.binding.nameLayout.setVisibility(View.GONE);
                        } else {
                            fragment.vipBadge.setVisibility(View.VISIBLE);
                            fragment.binding.nameLayout.setVisibility(View.VISIBLE);

                            StringBuilder sb = new StringBuilder();
                            // Keeps the first three and all characters from index 7 onward. For
                            // example, "12345678901" becomes "123****8901". A number shorter than
                            // seven characters makes substring throw.
                            sb.append(phoneNum.substring(0, 3)).append("****").append(userInfo.phoneNum.substring(7));
                            str = sb.toString();
                            fragment.vipBadge.setText(str);
                        }

                        if (UserManage.isVip()) {
                            // Without a custom avatar, VIP users get the launcher icon and others
                            // get the default head picture.
                            ImageLoader.loadImageCenterCrop(fragment.fragmentActivity, fragment.avatarView, R.mipmap.ic_deepai_launcher);
                        } else {
                            ImageLoader.loadImageSimple(fragment.fragmentActivity, fragment.avatarView, defaultAvatar);
                        }
                    } else {
                        fragment.vipBadge.setVisibility(View.VISIBLE);
                        fragment.binding.nameLayout.setVisibility(View.VISIBLE);
                        str = userInfo.nickName;
                        fragment.vipBadge.setText(str);
                        if (!TextUtils.isEmpty(userInfo.headUrl)) {
                            ImageLoader.loadImageCenterCrop(fragment.fragmentActivity, fragment.binding.avatar, userInfo.headUrl);
                        } else if (UserManage.isVip()) {
                            ImageLoader.loadImageCenterCrop(fragment.fragmentActivity, fragment.avatarView, R.mipmap.ic_deepai_launcher);
                        } else {
                            ImageLoader.loadImageSimple(fragment.fragmentActivity, fragment.avatarView, defaultAvatar);
                        }
                    }

                    fragment.loginButton.setText("已登录");
                } else {
                    fragment.refreshUserView();
                }

                // Runs on every kind 8 call, whichever VIP and login branches were taken.
                fragment.activeVipWidget.initViews();
                return;
            case 9:
                AiBoxPersonSelectWidget owner = (AiBoxPersonSelectWidget) this.target;
                FormBody data2 = (FormBody) this.argument;
                // value(1) of the form is the video style the request was for. Its in-flight flag
                // is cleared even when it is stale.
                owner.requestInFlight.put(data2.value(1), false);
                // Only a failure for the currently shown style updates the view: loading is hidden
                // and the failure layout shown.
                if (data2.value(1).equals(owner.videoStyle)) {
                    owner.binding.loadingLayout.setVisibility(View.GONE);
                    owner.binding.failLayout.setVisibility(View.VISIBLE);
                }

                return;
            case 10:
                AiPowerPointAnswerActivity answerActivity = (AiPowerPointAnswerActivity) this.target;
                AiBaiduChatStreamResult data3 = (AiBaiduChatStreamResult) this.argument;

                answerActivity.hideLoading();
                // The typing listener is made and attached to the script view only once, so
                // repeated chunks share one callback.
                if (answerActivity.typingListener == null) {
                    answerActivity.typingListener = new TypingListener(answerActivity);
                    answerActivity.binding.etScriptContent.setOnPrintCallback(answerActivity.typingListener);
                }

                // Each streamed chunk is appended before printing restarts, and the activity then
                // polls the typing state.
                answerActivity.binding.etScriptContent.appendResult(data3.result);
                answerActivity.binding.etScriptContent.startPrint();
                answerActivity.pollTypingState();
                return;
            default:
                // The GitLab block-quote renderer once folded in here is flexmark's own; no caller
                // passes another kind.
                return;
        }
    }
}

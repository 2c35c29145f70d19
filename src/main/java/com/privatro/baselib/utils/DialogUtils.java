/*
 * Builds and shows the app's popups from static helpers: the login-protocol reminder, the
 * two-button reminder with optional agreement links, the feedback options sheet and the
 * video-material picker. showLoginProtocol delegates to showReminder with link formatting turned
 * on. showReminder styles the message with two ProtocolTextBuilder passes, a bold pass and a links
 * pass, before the popup is shown. The feedback and toast helpers take the activity from
 * AppInitializer.getCurrentActivity, so they need a current activity. The static popup fields keep
 * a reference to the last popup created.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.FeedBackChoseEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.pop.PopSelectVideoMaterial;

import app.app.AppInitializer;
import common.ContextHolder;
import logging.Logger2;

public final class DialogUtils {

    public static boolean protocolShown;

    public static void showLoginProtocol(Context activity, ProtocolListener protocolListener) {
        activity = ContextHolder.checkNotNull(activity);
        // The final true turns on the agreement-link formatting branch of showReminder.
        showReminder(activity, activity.getString(R.string.string_login_read_protocol), activity.getString(R.string.string_agree), activity.getString(R.string.string_disagree), true, protocolListener);
    }

    public interface ProtocolListener {
        void onResult(boolean b);
    }

    /**
     * The left button gets ConfirmClickListener and the right gets MusicSelectClickListener with
     * 0. Both receive the popup and the same protocolListener.
     */
    public static void showReminder(Context activity, String text_content, String leftTxt, String rightTxt, boolean showPrivateVip, ProtocolListener protocolListener) {
        activity = ContextHolder.checkNotNull(activity);
        PopReminder popReminder = new PopReminder(activity);
        popReminder.correctButton.setText(leftTxt);
        popReminder.cancelButton.setText(rightTxt);

        // The formatting below works on popReminder.message and messageText after showTwoButtons
        // has been given text_content.
        popReminder.showTwoButtons(text_content, new ConfirmClickListener(popReminder, protocolListener), new MusicSelectClickListener(0, popReminder, protocolListener));
        if (showPrivateVip) {
            popReminder.messageText.setGravity(Gravity.CENTER_HORIZONTAL);
            ProtocolTextBuilder start = new ProtocolTextBuilder();
            // Bolding happens only when the message is exactly the literal phrase compared here.
            // That phrase is then bolded and sized 16, and the result is later reused as the base
            // for the links.
            if (popReminder.message.equals("加入会员需要您详细阅读并同意")) {
                start.context = popReminder.getContext();
                start.textView = popReminder.messageText;
                start.setText(popReminder.message);
                start.firstKeyword = "加入会员需要您详细阅读并同意";
                start.boldKeyword();
                start.setSizeSpans(16, false);
            }
            // The message must contain a 《…》 pair, or substring gets a negative start. s1 is the
            // first title and s2 the last, brackets included; for "…《A》和《B》" this gives s1 = "《A》"
            // and s2 = "《B》", and with a single pair both are the same.
            String s1 = popReminder.message.substring(popReminder.message.indexOf("《"), popReminder.message.indexOf("》") + 1);
            String s2 = popReminder.message.substring(popReminder.message.lastIndexOf("《"), popReminder.message.lastIndexOf("》") + 1);
            Logger2.debug("tracer 协议内容 = " + popReminder.message);
            Logger2.debug("tracer 协议名称1 = " + s1);
            Logger2.debug("tracer 协议名称2 = " + s2);
            ProtocolTextBuilder textBuilder = new ProtocolTextBuilder();
            textBuilder.context = popReminder.getContext();
            textBuilder.textView = popReminder.messageText;
            textBuilder.setText(popReminder.message);
            // The bolded spannable from the first builder is kept when it holds text, so the links
            // and colour are layered on top of the bold. Otherwise this builder's own spannable is
            // used.
            textBuilder.spannable = start.spannable.toString().equals("") ? textBuilder.spannable : start.spannable;
            textBuilder.firstKeyword = s1;
            textBuilder.secondKeyword = s2;
            // Each link's target comes from UserManage.getAgreementUrl for its bracketed title.
            textBuilder.addLinks(UserManage.getAgreementUrl(s1), UserManage.getAgreementUrl(s2));
            textBuilder.setColorSpans(popReminder.getContext().getColor(R.color.color_AEAEAE));
            textBuilder.setSizeSpans(14, true);
            textBuilder.showText();
        }
        // The popup is shown on both paths, after any text styling is finished.
        popReminder.showPopupWindow();
    }

    public static PopNetworkRemind networkRemindPopup;

    /**
     * Posts a MainThreadRunnable to the UI thread of whatever activity AppInitializer reports as
     * current.
     */
    public static void runOnMainThread() {
        AppInitializer.getCurrentActivity().runOnUiThread(new MainThreadRunnable());
    }

    public static void showFeedbackWindow(int feedbackType, PopFeedbackWindow.SubmitListener listener) {
        Activity activity = AppInitializer.getCurrentActivity();
        PopFeedbackWindow popFeedbackWindow = new PopFeedbackWindow(activity, listener);
        // The list is cleared before filling, so only this feedbackType's options appear. A type
        // outside 1 to 6 shows the window with an empty list.
        popFeedbackWindow.selectedOptions.clear();
        if (feedbackType == 1) {
            // The first option is added directly and the rest through MiscUtils.addFeedbackChoice.
            // Both make an unselected FeedBackChoseEntity, and every list ends with the same
            // catch-all label.
            popFeedbackWindow.selectedOptions.add(new FeedBackChoseEntity("格式错误", false));
            MiscUtils.addFeedbackChoice("逻辑问题", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("有害信息", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("事实错误", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("没有帮助", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("答非所问", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("其他", false, popFeedbackWindow.selectedOptions);
        } else if (feedbackType == 2) {
            popFeedbackWindow.selectedOptions.add(new FeedBackChoseEntity("故事不精彩", false));
            MiscUtils.addFeedbackChoice("缺少关键剧情", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("和想要的不相关", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("有逻辑漏洞", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("生成时间过长", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("故事很肤浅", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("其他", false, popFeedbackWindow.selectedOptions);

        } else if (feedbackType == 3) {
            popFeedbackWindow.selectedOptions.add(new FeedBackChoseEntity("和故事无关", false));
            MiscUtils.addFeedbackChoice("缺少关键画面", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("男女主角混淆", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("画面质量差", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("生成时间过长", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("视频风格不符", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("其他", false, popFeedbackWindow.selectedOptions);

        } else if (feedbackType == 4) {
            popFeedbackWindow.selectedOptions.add(new FeedBackChoseEntity("图文无关", false));
            MiscUtils.addFeedbackChoice("图片质量差", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("生成速度慢", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("其他", false, popFeedbackWindow.selectedOptions);

        } else if (feedbackType == 5) {
            popFeedbackWindow.selectedOptions.add(new FeedBackChoseEntity("排队时间长", false));
            MiscUtils.addFeedbackChoice("视频画面不清晰", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("视频动作不流畅", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("不喜欢视频风格", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("和原视频有差距", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("其他", false, popFeedbackWindow.selectedOptions);

        } else if (feedbackType == 6) {
            popFeedbackWindow.selectedOptions.add(new FeedBackChoseEntity("和我描述的不符", false));
            MiscUtils.addFeedbackChoice("曲风不喜欢", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("歌曲千篇一律", false, popFeedbackWindow.selectedOptions);
            MiscUtils.addFeedbackChoice("其他", false, popFeedbackWindow.selectedOptions);
        }
        // The adapter is handed the list only after it is fully built, just before the window is
        // shown.
        popFeedbackWindow.optionAdapter.setItems(popFeedbackWindow.selectedOptions);
        popFeedbackWindow.showPopupWindow();
    }

    /**
     * The message is handed to a TaskDispatchRunnable (mode 0) that runs on the current activity's
     * UI thread, so this may be called from any thread.
     */
    public static void showToastOnUiThread(String message) {
        Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new TaskDispatchRunnable(0, activity, message));
    }

    /**
     * Holds the most recent material picker; each call to showSelectVideoMaterial replaces it.
     */
    public static PopSelectVideoMaterial selectVideoMaterialPopup;

    public static void showSelectVideoMaterial(Context context, String url, int videoType, PopSelectVideoMaterial.OnSelectListener onSelectListener) {
        selectVideoMaterialPopup = new PopSelectVideoMaterial(context);
        // Playback is started and the listener attached before the window is shown.
        selectVideoMaterialPopup.playVideo(videoType, url);
        selectVideoMaterialPopup.selectListener = onSelectListener;
        selectVideoMaterialPopup.showPopupWindow();
    }
}

/*
 * Decides whether a feature type may still be used, based on its use count, its limit and the
 * user's points. When it may not, the user is routed to a purchase screen: VIP users get the
 * PopPointsOverPay popup, and other users get funnel steps reported for some features and then
 * VipPayActivity. jumpToVipPay first records the feature in lastFuncType and sets UserManage's
 * front tag from the feature type. It needs a current activity from AppInitializer to launch the
 * pay page. showFuncUsePerm separately shows a usage-permission popup for two channels until the
 * user holds that permission.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.aitool.model.AiFeatureTab;
import app.aitool.model.EnterSource;
import app.app.AppInitializer;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopFuncUsePerm;
import com.privatro.metasearchaichat.pop.PopPointsOverPay;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import logging.Logger2;

public final class FuncPermChecker {
    public static boolean enabled = false;
    /**
     * The feature type most recently sent to the pay page by jumpToVipPay; 0 until the first call.
     */
    public static int lastFuncType = 0;

    /**
     * Returns true when the feature is blocked, and in that case has already opened the popup or
     * the pay page, so a caller should just stop; false means the feature may run and nothing is
     * shown.
     */
    public static boolean checkFuncUsable(int funcType) {
        UserBean userBean = UserManage.getUserBean();
        String phoneNum = userBean.phoneNum;
        int funcUseCount = UserManage.getFuncUseCount(funcType);
        int funcLimit = UserManage.getFuncPermission(funcType);
        int userPoints = UserManage.getUserPoints();
        Logger2.e("qmx 功能使用次数  = " + funcUseCount + " 限制次数：" + funcLimit);
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneNum.contains("100012345");
        }
        // Feature types in this group treat a limit of -1 as unlimited; other types do not.
        boolean isFuncNoPoints = funcType == AiFeatureTab.AI_TOOL.id
                || funcType == AiFeatureTab.AI_CHAT.id
                || funcType == AiFeatureTab.AI_ASSISTANT.id
                || funcType == UserManage.behaviorFuncIdB
                || funcType == UserManage.behaviorFuncIdA
                || funcType == UserManage.behaviorFuncIdC;
        ClassNameLogger.appendAndLog(new StringBuilder()
                .append("qmx isFuncNoPoints=").append(isFuncNoPoints)
                .append(",userPoints=").append(userPoints).append(",limitCount="), funcLimit);
        // Blocked only when the use count has reached the limit and the user has no points left.
        // For count 3 and limit 3, points 5 gives false and points 0 gives true for every type.
        // With limit -1, count 0 and points 0, a type in the group above is not blocked, while any
        // other type is, since 0 >= -1.
        boolean isFuncUseLimit = isFuncNoPoints ?
                (userPoints <= 0 && funcLimit != -1 ? funcUseCount >= funcLimit : false) :
                (funcUseCount >= funcLimit ? !(userPoints > 0) : false);
        Logger2.e("qmx isFuncUseLimit=" + isFuncUseLimit);
        if (isFuncUseLimit) {
            boolean isVip = UserManage.isVip();
            Logger2.e("qmx judgeAiBoxFuncPermLimit_isVip=" + isVip);
            UserManage.isHadNewUser();
            // VIP users only see the points popup; non-VIP users get the feature-specific funnel
            // steps and then the pay page.
            if (isVip) {
                showPointsOverPay();
            } else {
                FunnelReporter fm = FunnelReporter.getInstance();
                if (funcType == AiFeatureTab.AI_MUSIC.id
                        || funcType == UserManage.behaviorFuncIdG) {
                    fm.reportFunnelStep(7, FunnelReporter.funnelId1822);
                    fm.reportFunnelStep(8, FunnelReporter.funnelId1822);
                    fm.reportFunnelStep(9, FunnelReporter.funnelId1822);
                } else if (funcType == AiFeatureTab.AI_CHAT.id) {
                    fm.reportFunnelStep(4, FunnelReporter.funnelId1807);
                } else if (funcType == AiFeatureTab.AI_DRAWING.id) {
                    fm.reportFunnelStep(6, FunnelReporter.funnelId1811);
                }
                jumpToVipPay(funcType);
            }
        }
        return isFuncUseLimit;
    }

    /**
     * Runs the same routing as the blocked branch of checkFuncUsable without checking any limit,
     * so the two copies must be changed together to stay alike.
     */
    public static void handleLimitReached(int funcType) {
        if (UserManage.isVip()) {
            showPointsOverPay();
        } else {
            FunnelReporter fm = FunnelReporter.getInstance();
            if (funcType == AiFeatureTab.AI_MUSIC.id
                    || funcType == UserManage.behaviorFuncIdG) {
                fm.reportFunnelStep(7, FunnelReporter.funnelId1822);
                fm.reportFunnelStep(8, FunnelReporter.funnelId1822);
                fm.reportFunnelStep(9, FunnelReporter.funnelId1822);
            } else if (funcType == AiFeatureTab.AI_CHAT.id) {
                fm.reportFunnelStep(4, FunnelReporter.funnelId1807);
            } else if (funcType == AiFeatureTab.AI_DRAWING.id) {
                fm.reportFunnelStep(6, FunnelReporter.funnelId1811);
            }
            jumpToVipPay(funcType);
        }
    }

    /**
     * Returns true only when the channel is "oppo" or "lanvanor" and the user's hadFuncUsePerm is
     * false; the popup is then shown and the caller continues from the listener. Otherwise it
     * returns false and shows nothing. A null channel would throw at equals.
     */
    public static boolean showFuncUsePerm(PopFuncUsePerm.OnConfirmListener listener) {
        String umChannel = UserManage.getUmChannel();
        if (umChannel.equals("oppo") || umChannel.equals("lanvanor")) {
            if (!UserManage.getUserBean().hadFuncUsePerm) {
                final Activity currentActivity = AppInitializer.getCurrentActivity();
                PopFuncUsePerm pop = new PopFuncUsePerm(currentActivity);
                pop.confirmListener = listener;
                pop.showPopupWindow();
                return true;
            }
        }
        return false;
    }

    /**
     * The first matching branch sets the front tag; a type that matches none leaves the previous
     * tag in place. The pay page is then started for result with request code 1000 from the
     * current activity, which must not be null.
     */
    public static void jumpToVipPay(int funcType) {
        lastFuncType = funcType;
        if (funcType == AiFeatureTab.AI_VIDEO.id
                || funcType == UserManage.behaviorFuncIdA
                || funcType == UserManage.behaviorFuncIdB) {
            UserManage.setFrontTag(EnterSource.VIDEO_MAKE_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_CHAT.id) {
            UserManage.setFrontTag(EnterSource.CHAT_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_TOOL.id) {
            UserManage.setFrontTag(EnterSource.AI_TOOL_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id) {
            UserManage.setFrontTag(EnterSource.AI_VIDEO_EXCHANGE_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_MUSIC.id
                || funcType == UserManage.behaviorFuncIdG
                || funcType == UserManage.behaviorFuncIdI
                || funcType == UserManage.behaviorFuncIdH) {
            UserManage.setFrontTag(EnterSource.AI_MUSIC_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_IMG_VIDEO.id) {
            UserManage.setFrontTag(EnterSource.AI_IMG_VIDEO_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_MUSCLE.id) {
            UserManage.setFrontTag(EnterSource.AI_MUSCLE_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_PPT_FILE.id
                || funcType == UserManage.behaviorFuncIdJ) {
            UserManage.setFrontTag(EnterSource.AI_PPT_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_DRAWING.id
                || funcType == UserManage.behaviorFuncIdC
                || funcType == UserManage.behaviorFuncIdD
                || funcType == UserManage.behaviorFuncIdE
                || funcType == UserManage.behaviorFuncIdF) {
            // Drawing types share AI_DRAW_ENTER unless they are behaviorFuncIdD, E or F, which
            // each get their own entry source.
            int fromType = EnterSource.AI_DRAW_ENTER.fromType;
            if (funcType == UserManage.behaviorFuncIdD) {
                fromType = EnterSource.AI_DRAW_DOWNLOAD_ENTER.fromType;
            } else if (funcType == UserManage.behaviorFuncIdE) {
                fromType = EnterSource.AI_DRAW_DEFAULT_PROMPT_ENTER.fromType;
            } else if (funcType == UserManage.behaviorFuncIdF) {
                fromType = EnterSource.AI_DRAW_MODULE_BORN_ENTER.fromType;
            }
            UserManage.setFrontTag(fromType);
        } else if (funcType == AiFeatureTab.AI_PIC_DANCE.id) {
            UserManage.setFrontTag(EnterSource.AI_PIC_DANCE_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_PERSON.id) {
            UserManage.setFrontTag(EnterSource.AI_PERSON_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_PIC_MOSAIC.id) {
            UserManage.setFrontTag(EnterSource.AI_PIC_MOSAIC_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_PIC_ENHANCE.id) {
            UserManage.setFrontTag(EnterSource.AI_PIC_ENHANCE_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_PIC_SING.id) {
            UserManage.setFrontTag(EnterSource.AI_PIC_SING_ENTER.fromType);
        } else if (funcType == AiFeatureTab.AI_BLESSING.id) {
            UserManage.setFrontTag(EnterSource.AI_BLESS_ENTER.fromType);
        }
        final CustomerServiceHelper helper = CustomerServiceHelper.getInstance();
        final Intent extras = new Intent();
        // The pay page receives this title and, under KEY_PAGE_FROM, the feature type that led
        // here.
        extras.putExtra("PAY_PAGE_TITLE", "免费次数已用尽");
        extras.putExtra("KEY_PAGE_FROM", funcType);
        CustomerServiceHelper.CustomerServiceListener serviceListener = helper.listener;
        Activity activity = AppInitializer.getCurrentActivity();
        Intent payIntent = new Intent(activity, VipPayActivity.class);
        // Static flag on VipPayActivity, reset to false before every launch from here.
        VipPayActivity.isDirectPay = false;
        payIntent.putExtras(extras);
        activity.startActivityForResult(payIntent, 1000);
    }

    /**
     * Shows PopPointsOverPay over the current activity, with no feature-specific reporting.
     */
    public static void showPointsOverPay() {
        CustomerServiceHelper.CustomerServiceListener serviceListener = CustomerServiceHelper.getInstance().listener;
        final Activity currentActivity = AppInitializer.getCurrentActivity();
        PopPointsOverPay popPointsOverPay = new PopPointsOverPay(currentActivity);
        popPointsOverPay.showPopupWindow();
    }
}

/*
 * Runs one of several unrelated jobs chosen by kind, with payload and extra cast to whatever that
 * kind expects. The jobs are releasing a surface pair, loading an image into an activity, showing
 * a rating popup, failing on an unset property, refreshing the personal center views from user
 * info, or picking and requesting a drawing prompt. Any kind without its own case falls into the
 * prompt-picking default, so a wrong kind or argument type ends in ClassCastException.
 */
package app.util;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;

import app.core.StringUtils;
import click.ClickUtils;
import app.render3.ShowCommentPopTask;
import com.privatro.baselib.R;
import com.privatro.baselib.entities.IncantationBean;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopCommentStarReminder;
import com.privatro.baselib.pop.PopOppoCommentReminder;
import com.privatro.baselib.ui.AiZaltaRelRestoreActivity;
import com.privatro.baselib.ui.AiZaltaRelRestoreActivity.UiThreadCallback;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.TimeFormatUtils;
import com.privatro.metasearchaichat.ui.PersonalCenterActivity;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ShowStarPopTask implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 7 have their own cases and every other value takes
     * the default.
     */
    public final int kind;
    /**
     * The main argument; its required type depends on kind, and a mismatch throws
     * ClassCastException when run.
     */
    public final Object payload;
    /**
     * The second argument, also typed by kind; kinds 1 to 3 and 6 do not read it.
     */
    public final Object extra;

    public ShowStarPopTask(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0 releases both the Surface in payload and the SurfaceTexture in extra, the
                // surface first.
                Surface surface = (Surface) payload;
                SurfaceTexture surfaceTexture = (SurfaceTexture) extra;
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 1:
            case 2:
            case 3: {
                // Kinds 1-3 were CameraX code folded in here (an image reader's listener, a GL
                // surface processor's new output, an encoder's buffer request); the library runs
                // its own, and no caller passes these kinds.
                return;
            }
            case 4: {
                UiThreadCallback request = (UiThreadCallback) payload;
                // extra is the image reference passed to the activity's loadImage.
                String str = (String) extra ;
                AiZaltaRelRestoreActivity aiZaltaRelRestoreActivity = request.activity;
                aiZaltaRelRestoreActivity.loadImage(str);
                return;
            }
            case 5: {
                MarketCommentManager manager = (MarketCommentManager) payload;
                Application application = (Application) extra;
                manager.getClass();
                // The device check picks which reminder popup is built; only the first variant has
                // its texts and a "_star" comment source set before it is shown.
                if (MarketCommentManager.isOppoDevice()) {
                    PopOppoCommentReminder popOppoCommentReminder = new PopOppoCommentReminder(application);
                    popOppoCommentReminder.contentText.setText("给五星好评\n解锁VIP功能");
                    popOppoCommentReminder.goButton.setText("去评分免费领");
                    popOppoCommentReminder.cancelButton.setText("以后花钱买");
                    popOppoCommentReminder.commentSource = "_star";
                    popOppoCommentReminder.showPopupWindow();
                    break;
                } else {
                    new PopCommentStarReminder(application).showPopupWindow();
                    return;
                }
            }
            case 6:
                // A lateinit property read before it was set; payload is its name.
                throw new kotlin.UninitializedPropertyAccessException("lateinit property " + payload + " has not been initialized");
            case 7: {
                PersonalCenterActivity pActivity = (PersonalCenterActivity) payload;
                UserInfoEntity userInfoEntity = (UserInfoEntity) extra ;
                int noExtra = PersonalCenterActivity.NO_EXTRA;
                pActivity.getClass();
                boolean isVip = UserManage.isVip();
                int points = UserManage.getUserPoints();
                // VIP users, and non-VIP users with points, both get the VIP card and a
                // ShowCommentPopTask of kind 9 posted 500 ms later; only non-VIP users with no
                // points see the VIP state widget instead.
                if (isVip) {
                    pActivity.vipBadgeView.setVisibility(0);
                    String vipExpireTime = userInfoEntity.getVipExpireTime();
                    // The expiry label is shown only for a non-empty expiry time; an empty one
                    // leaves the label as it was.
                    if (!vipExpireTime.isEmpty()) {
                        pActivity.binding.tvVipLabel.setVisibility(0);
                        // Keeps the text before the first space, so a date followed by a time
                        // becomes just the date.
                        String strSplit = vipExpireTime.split(" ")[0];
                        int vipType = userInfoEntity.vipType;
                        // The shift amount is 4 for vipType 1 and 0 otherwise, and the result is
                        // formatted as yyyy-MM-dd into the expiry string.
                        String strShiftDate = TimeFormatUtils.shiftDate(vipType == 1 ? 4 : 0, strSplit, "yyyy-MM-dd");
                        pActivity.binding.tvVipLabel.setText(pActivity.getString(R.string.vip_expire_time, strShiftDate));
                        // vipType 5 hides the label again after its text has been set.
                        if (vipType == 5) {
                            pActivity.binding.tvVipLabel.setVisibility(8);
                        }
                    }
                    pActivity.vipStateWidget.setVisibility(8);
                    pActivity.vipCardWidget.setVisibility(0);
                    pActivity.mainHandler.postDelayed(new ShowCommentPopTask(9, pActivity, userInfoEntity), 500L);
                } else {
                    pActivity.binding.tvVipLabel.setVisibility(8);
                    pActivity.vipBadgeView.setVisibility(8);
                    if (points > 0) {
                        pActivity.vipStateWidget.setVisibility(8);
                        pActivity.vipCardWidget.setVisibility(0);
                        pActivity.mainHandler.postDelayed(new ShowCommentPopTask(9, pActivity, userInfoEntity), 500L);
                    } else {
                        pActivity.vipStateWidget.setVisibility(0);
                        pActivity.vipCardWidget.setVisibility(8);
                    }
                }
                int userState = SpConfig.getUserState();
                // userState -1 or 1 goes to refreshUserView(false); any other value fills in the
                // logged-in views, disables the login area and adds the logout item.
                if (userState == -1 || userState == 1) {
                    pActivity.refreshUserView(false);
                } else {
                    pActivity.loginArea.setEnabled(false);
                    // loginWay 0 shows the masked phone number; any other login way shows the
                    // nickname and the avatar.
                    if (UserManage.getUserBean().loginWay == 0) {
                        String str2 = userInfoEntity.phoneNum;
                        // With no phone number the label becomes INVISIBLE, so it keeps its space,
                        // while the member info view becomes GONE.
                        if (str2.isEmpty()) {
                            pActivity.vipLabel.setVisibility(4);
                            pActivity.binding.memberInfoView.setVisibility(8);
                        } else {
                            // For the masking below, an 11-character number keeps its first three
                            // and last four characters around four asterisks; fewer than 7
                            // characters makes substring throw StringIndexOutOfBoundsException.
                            pActivity.vipLabel.setVisibility(0);
                            pActivity.binding.memberInfoView.setVisibility(0);
                            // Masks the middle digits of the phone number
                            pActivity.vipLabel.setText(str2.substring(0, 3) + "****" + userInfoEntity.phoneNum.substring(7));
                        }
                    } else {
                        pActivity.vipLabel.setVisibility(0);
                        pActivity.binding.memberInfoView.setVisibility(0);
                        pActivity.vipLabel.setText(userInfoEntity.nickName);
                        // headUrl, or else the fallback, goes into avatarView: the
                        // launcher icon for VIP users, otherwise the default head icon.
                        if (!TextUtils.isEmpty(userInfoEntity.headUrl)) {
                            ImageLoader.loadImageCenterCrop(pActivity, pActivity.avatarView, userInfoEntity.headUrl);
                        } else if (UserManage.isVip()) {
                            ImageLoader.loadImageCenterCrop(pActivity, pActivity.avatarView, R.mipmap.ic_deepai_launcher);
                        } else {
                            ImageLoader.loadImageSimple(pActivity, pActivity.avatarView, R.drawable.me_head_icon);
                        }
                    }
                    pActivity.nameView.setText("已登录");
                    pActivity.funcContainer.addLogoutItem();
                }
                // Both the logged-in and the logged-out paths end by reinitialising the VIP state
                // widget and refreshing the message badge.
                pActivity.vipStateWidget.initViews();
                pActivity.funcContainer.refreshMessageBadge();
                return;
            }
            // Picks a random entry, preferring ones not among the last few picks, and requests it by id.
            // Without a list, id 25 is used.
            default: {
                AiDrawingFragment aiPaintingGalleryFragment = (AiDrawingFragment) payload;
                List<IncantationBean> list = (List<IncantationBean>) extra;
                int noExtra = AiDrawingFragment.NO_EXTRA;
                aiPaintingGalleryFragment.getClass();
                int id = 25; // fallback id when no list is given
                if (list != null) {
                    ArrayList sharedList = AppUtils.sharedList;
                    // Copied so the removal below leaves the caller's list unchanged; recent picks
                    // are matched by equals.
                    List<IncantationBean> recommendListBeans = new ArrayList(list);
                    // Skips the recently picked entries
                    recommendListBeans.removeAll(AppUtils.cachedList);
                    // If every entry was a recent pick, all entries are candidates again.
                    if (recommendListBeans.isEmpty()) {
                        recommendListBeans = new ArrayList(list);
                    }
                    // Example: with five entries and three recent picks removed, nextInt(2)
                    // chooses between the two left. An empty list still leaves zero candidates
                    // after the reset, and nextInt(0) throws IllegalArgumentException.
                    int index = new Random().nextInt(recommendListBeans.size());
                    id = recommendListBeans.get(index).getId();
                    // The pick is recorded in the static AppUtils.cachedList, so the history
                    // carries over between runs.
                    AppUtils.cachedList.add(recommendListBeans.get(index));
                    // Once a fourth pick is added the oldest one is dropped, so at most three
                    // recent picks are avoided.
                    if (AppUtils.cachedList.size() > 3) {
                        AppUtils.cachedList.remove(0);
                    }
                }
                // This runs whether or not a list was given, so a null list still requests id 25.
                AiBornFunctionManage.getInstance().requestBornFunction(id, "", false, aiPaintingGalleryFragment);
                return;
            }
        }
    }
}

package app.util;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.buffer.BufferProvider;
import app.camera2.ImageReaderWrapper;
import app.camera2.SurfaceOutput;
import app.concurrent.ListenableFuture;
import app.core.StringUtils;
import app.encoder.Encoder;
import app.encoder.InputBuffer;
import click.ClickUtils;
import app.futures.Futures;
import app.impl.ImageReaderProxy;
import app.render3.GlRenderer;
import app.render3.ShowCommentPopTask;
import app.render3.SurfaceCloseListener;
import app.render3.SurfaceProcessor;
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

/**
 * One Runnable for several unrelated jobs, chosen by kind. payload and extra are cast per case, so
 * the wrong object types for a kind throw ClassCastException at run time. Any kind other than 0 to
 * 7 takes the default branch.
 */
public final class ShowStarPopTask implements Runnable {
    public final int kind;
    public final Object payload;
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
                Surface surface = (Surface) payload;
                SurfaceTexture surfaceTexture = (SurfaceTexture) extra;
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 1: {
                ImageReaderWrapper reader = (ImageReaderWrapper) payload;
                ImageReaderProxy.Listener listener = (ImageReaderProxy.Listener) extra;
                // getClass() here only forces a NullPointerException when reader is null.
                reader.getClass();
                // Calls the listener synchronously on whichever thread runs this task, passing the
                // reader itself.
                listener.onImageAvailable(reader);
                return;
            }
            // Registers a new output. Its Surface is obtained with a close listener bound to the
            // GL executor, then recorded in both the renderer map and the processor map.
            case 2: {
                SurfaceProcessor processor = (SurfaceProcessor) payload;
                SurfaceOutput output = (SurfaceOutput) extra;
                Surface surface = output.getSurface(processor.glExecutor, new SurfaceCloseListener(processor, output));
                GlRenderer renderer = processor.renderer;
                // outputSurfaceMap is changed only after the renderer is confirmed initialized and
                // the call is on its GL thread.
                renderer.checkInitialized(true);
                renderer.checkGlThread();
                // An existing entry for the same Surface is kept. A new one starts as the
                // NO_OUTPUT_SURFACE placeholder.
                if (!renderer.outputSurfaceMap.containsKey(surface)) {
                    renderer.outputSurfaceMap.put(surface, GlRenderer.NO_OUTPUT_SURFACE);
                }
                processor.outputSurfaces.put(output, surface);
                return;
            }
            // The completer gets a buffer only while the provider is ACTIVE. INACTIVE, or any
            // other state, fails it with IllegalStateException.
            case 3: {
                Encoder.ByteBufferInput input = (Encoder.ByteBufferInput) payload;
                CallbackToFutureAdapter.Completer completerCallback = (CallbackToFutureAdapter.Completer) extra;
                BufferProvider.State state = input.state;
                if (state == BufferProvider.State.ACTIVE) {
                    ListenableFuture<InputBuffer> future = input.owner.acquireInputBuffer();
                    Futures.propagate(true, future, completerCallback, ClickUtils.directExecutor());
                    completerCallback.addCancellationListener(new ShowCommentPopTask(1, input, future), ClickUtils.directExecutor());
                    // The future is added to acquisitions before ListUpdateTask is attached to run
                    // on the owner's executor once it completes.
                    input.acquisitions.add(future);
                    future.addListener(new ListUpdateTask(1, input, future), input.owner.executor);
                    break;
                } else if (state == BufferProvider.State.INACTIVE) {
                    completerCallback.setException(new IllegalStateException("BufferProvider is not active."));
                    break;
                } else {
                    completerCallback.setException(new IllegalStateException(StringUtils.newBuilder("Unknown state: ").append(input.state).toString()));
                    break;
                }
            }
            case 4: {
                UiThreadCallback request = (UiThreadCallback) payload;
                String str = (String) extra ;
                AiZaltaRelRestoreActivity aiZaltaRelRestoreActivity = request.activity;
                int dummyCode = AiZaltaRelRestoreActivity.DUMMY_CODE;
                aiZaltaRelRestoreActivity.loadImage(str);
                return;
            }
            case 5: {
                MarketCommentManager manager = (MarketCommentManager) payload;
                Application application = (Application) extra;
                manager.getClass();
                // When isOppoDevice() is true, the Oppo reminder is shown with custom texts and
                // the "_star" source. Otherwise the generic star reminder is shown.
                if (MarketCommentManager.isOppoDevice()) {
                    PopOppoCommentReminder popOppoCommentReminder = new PopOppoCommentReminder(application);
                    popOppoCommentReminder.contentText.setText("给五星好评\n解锁VIP功能");
                    popOppoCommentReminder.goButton.setText("去评分免费领");
                    popOppoCommentReminder.cancelButton.setText("以后花钱买");
                    popOppoCommentReminder.commentSource = "_star";
                    popOppoCommentReminder.onShow();
                    break;
                } else {
                    new PopCommentStarReminder(application).onShow();
                    return;
                }
            }
            case 6:
                android.support.v4.media.e_2.g(payload);
                throw null;
            case 7: {
                PersonalCenterActivity pActivity = (PersonalCenterActivity) payload;
                UserInfoEntity userInfoEntity = (UserInfoEntity) extra ;
                int noExtra = PersonalCenterActivity.NO_EXTRA;
                pActivity.getClass();
                boolean isVip = UserManage.isVip();
                int points = UserManage.getUserPoints();
                // VIP users, and non-VIP users with points above 0, get the card widget plus
                // ShowCommentPopTask(9) posted after 500. Only users with neither see
                // vipStateWidget.
                if (isVip) {
                    pActivity.vipBadgeView.setVisibility(0);
                    String vipExpireTime = userInfoEntity.getVipExpireTime();
                    if (!vipExpireTime.isEmpty()) {
                        pActivity.binding.expireTimeText.setVisibility(0);
                        // Keeps the text before the first space, which shiftDate then handles with
                        // the yyyy-MM-dd pattern.
                        String strSplit = vipExpireTime.split(" ")[0];
                        int vipType = userInfoEntity.vipType;
                        // vipType 1 passes a shift of 4, and every other type passes 0.
                        String strShiftDate = TimeFormatUtils.shiftDate(vipType == 1 ? 4 : 0, strSplit, "yyyy-MM-dd");
                        pActivity.binding.expireTimeText.setText(pActivity.getString(R.string.vip_expire_time, strShiftDate));
                        // For vipType 5 the expiry text is filled in but then hidden (8 is GONE).
                        if (vipType == 5) {
                            pActivity.binding.expireTimeText.setVisibility(8);
                        }
                    }
                    pActivity.vipStateWidget.setVisibility(8);
                    pActivity.vipCardWidget.setVisibility(0);
                    pActivity.mainHandler.postDelayed(new ShowCommentPopTask(9, pActivity, userInfoEntity), 500L);
                } else {
                    pActivity.binding.expireTimeText.setVisibility(8);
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
                // States -1 and 1 go through refreshUserView(false). Any other state disables
                // loginArea and fills in the account views below.
                if (userState == -1 || userState == 1) {
                    pActivity.refreshUserView(false);
                } else {
                    pActivity.loginArea.setEnabled(false);
                    // loginWay 0 shows the phone number. Any other way shows the nickname and an
                    // avatar.
                    if (UserManage.getUserBean().loginWay == 0) {
                        String str2 = userInfoEntity.phoneNum;
                        // An empty number hides the account layout and makes vipLabel INVISIBLE
                        // (4), so the label still takes up its space.
                        if (str2.isEmpty()) {
                            pActivity.vipLabel.setVisibility(4);
                            pActivity.binding.accountLayout.setVisibility(8);
                        } else {
                            // The mask keeps the first 3 and everything from index 7 on, e.g.
                            // 12345678901 gives 123****8901. The number needs at least 7
                            // characters.
                            pActivity.vipLabel.setVisibility(0);
                            pActivity.binding.accountLayout.setVisibility(0);
                            // Masks the middle digits of the phone number
                            pActivity.vipLabel.setText(str2.substring(0, 3) + "****" + userInfoEntity.phoneNum.substring(7));
                        }
                    } else {
                        pActivity.vipLabel.setVisibility(0);
                        pActivity.binding.accountLayout.setVisibility(0);
                        pActivity.vipLabel.setText(userInfoEntity.nickName);
                        // headUrl goes into headImage. The fallbacks go into avatarView: the
                        // launcher icon for VIP users, otherwise the default head icon.
                        if (!TextUtils.isEmpty(userInfoEntity.headUrl)) {
                            ImageLoader.loadImageCenterCrop(pActivity, pActivity.binding.headImage, userInfoEntity.headUrl);
                        } else if (UserManage.isVip()) {
                            ImageLoader.loadImageCenterCrop(pActivity, pActivity.avatarView, R.mipmap.ic_deepai_launcher);
                        } else {
                            ImageLoader.loadImageSimple(pActivity, pActivity.avatarView, R.drawable.me_head_icon);
                        }
                    }
                    pActivity.nameView.setText("已登录");
                    pActivity.funcContainer.showLoggedIn();
                }
                // Runs on every path after the state-specific updates.
                pActivity.vipStateWidget.update();
                pActivity.funcContainer.refresh();
                return;
            }
            // Picks a random entry that is not among the last few picks and requests it by id.
            // Without a list, id 25 is used.
            default: {
                AiDrawingFragment aiPaintingGalleryFragment = (AiDrawingFragment) payload;
                List<IncantationBean> list = (List<IncantationBean>) extra;
                int noExtra = AiDrawingFragment.NO_EXTRA;
                aiPaintingGalleryFragment.getClass();
                int id = 25; // fallback id when no list is given
                if (list != null) {
                    ArrayList sharedList = AppUtils.sharedList;
                    List<IncantationBean> recommendListBeans = new ArrayList(list);
                    // Skips the recently picked entries
                    recommendListBeans.removeAll(AppUtils.cachedList);
                    // nextInt throws IllegalArgumentException if removeAll left the list empty.
                    int index = new Random().nextInt(recommendListBeans.size());
                    id = recommendListBeans.get(index).getId();
                    AppUtils.cachedList.add(recommendListBeans.get(index));
                    // cachedList holds at most 3 picks. A 4th drops the oldest, at index 0.
                    if (AppUtils.cachedList.size() > 3) {
                        AppUtils.cachedList.remove(0);
                    }
                }
                AiBornFunctionManage.getInstance().requestBornFunction(id, "", false, aiPaintingGalleryFragment);
                return;
            }
        }
    }
}

/*
 * Reacts to a make-video event on the two-image page by gating submission on the
 * function-permission check, reading only host state and never the payload. When the function is
 * usable, the host's hasHistoryItem runs. When the UserManage check passes, the login screen
 * opens. Otherwise the permission prompt decides whether checkAndSubmit runs at once.
 */
package app.imgvideo2;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.aitool.model.AiFeatureTab;
import logging.Logger2;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.metasearchaichat.IApplication;

/**
 * 双图模式生成视频事件处理类
 * <p>
 * 检查功能权限后提交
 */
public final class DualImageToMakeVideoObserver implements Observer<String> {

    public final ImgToVideoFragment host;

    public DualImageToMakeVideoObserver(ImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onChanged(String position) {
        host.hasHistoryItem();
        Logger2.e("wdc toMakeVideo");
        // 比较结果未被使用
        if (
            host.inspirationDetail != null &&
                (host.inspirationDetail.getFunctionName().equals("双图模式")
                    ? 2
                    : (host.inspirationDetail.getFunctionName().equals("三图模式") ? 3 : 1)) == 2 &&
                host.inspirationDetail.getThreeImgPhonePath().size() == 2 &&
                host.leftImagePath.equals(host.inspirationDetail.getThreeImgPhonePath().get(0)) &&
                host.rightImagePath.equals(host.inspirationDetail.getThreeImgPhonePath().get(1)) &&
                host.viewBinding.etPrompt.getText().toString().equals(host.inspirationDetail.getPrompts())
        ) {}
        // requireNonNull throws before any branch runs if the host has no activity.
        Context context = (Context) java.util.Objects.requireNonNull(host.fragmentActivity);
        if (com.privatro.baselib.utils.FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_IMG_VIDEO.id)) {
            host.hasHistoryItem();
        } else if (UserManage.isHuaweiAndNotFirst()) {
            // The application object is reached through the listener held by the
            // CustomerServiceHelper singleton and cast to IApplication, which opens the login
            // screen with an empty Intent.
            IApplication application =
                (IApplication) CustomerServiceHelper.getInstance().listener;
            application.startLoginActivity(host.fragmentActivity, new Intent());
        } else {
            // showFuncUsePerm receives a PermissionCallback bound to the same host. When it
            // returns false, checkAndSubmit runs immediately; when it returns true, nothing more
            // happens in this handler.
            if (!FuncPermChecker.showFuncUsePerm(new PermissionCallback(host))) {
                host.checkAndSubmit();
            }
        }
    }
}

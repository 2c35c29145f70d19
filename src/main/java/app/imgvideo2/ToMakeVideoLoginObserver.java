/*
 * Gates a generate request on the word-video page. When the function is usable, this handler does
 * nothing further. Otherwise the UserManage check either sends the user to the login screen or
 * hands off to the permission prompt, and generation starts at once when the prompt call returns
 * false.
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
 * 生成视频事件监听器
 * <p>
 * 检查功能权限后触发生成
 */
public final class ToMakeVideoLoginObserver implements Observer<String> {

    public final AiWordVideoOuterFragment host;

    public ToMakeVideoLoginObserver(AiWordVideoOuterFragment host) { this.host = host; }

    @Override
    public final void onChanged(String evt) {
        Logger2.e("wdc toMakeVideo");
        // requireNonNull throws if the host has no activity, before any permission check runs.
        Context context = (Context) java.util.Objects.requireNonNull(host.fragmentActivity);
        if (com.privatro.baselib.utils.FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_IMG_VIDEO.id)) {
        } else if (UserManage.isHuaweiAndNotFirst()) {
            IApplication application =
                (IApplication) CustomerServiceHelper.getInstance().listener;
            // The login screen is opened through the application object held as the
            // CustomerServiceHelper listener, with an empty Intent.
            application.startLoginActivity(host.fragmentActivity, new Intent());
        } else {
            // 检查功能使用权限
            if (!FuncPermChecker.showFuncUsePerm(new GenerateClickCallback(host))) {
                host.onGenerateClick();
            }
        }
    }
}

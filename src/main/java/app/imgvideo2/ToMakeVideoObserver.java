/*
 * Handles a make-video event on the single-image page with the same gate as the two-image page.
 * isTkPhotoHistory runs first. The function check then decides between calling isTkPhotoHistory
 * again, opening the login screen, and showing the permission prompt. The event payload is never
 * read.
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
 * 检查功能权限后提交
 */
public final class ToMakeVideoObserver implements Observer<String> {

    public final ImgVideoSingleFragment host;

    public ToMakeVideoObserver(ImgVideoSingleFragment host) { this.host = host; }

    @Override
    public final void onChanged(String position) {
        host.isTkPhotoHistory();
        Logger2.e("wdc toMakeVideo");
        // 比较结果未被使用
        if (
            host.inspirationDetail != null &&
                (host.inspirationDetail.getFunctionName().equals("双图模式")
                    ? 2
                    : (host.inspirationDetail.getFunctionName().equals("三图模式") ? 3 : 1)) == 1 &&
                !host.inspirationDetail.getThreeImgPhonePath().isEmpty() &&
                host.filePath.equals(host.inspirationDetail.getThreeImgPhonePath().get(0)) &&
                host.inspirationDetail.getStyle().isEmpty() &&
                host.binding.aiBoxPrinter.getText().toString().equals(host.inspirationDetail.getPrompts())
        ) {}
        // requireNonNull throws here if the host has no activity, before any branch is taken.
        Context context = (Context) java.util.Objects.requireNonNull(host.fragmentActivity);
        if (com.privatro.baselib.utils.FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_IMG_VIDEO.id)) {
            host.isTkPhotoHistory();
        } else if (UserManage.isHuaweiAndNotFirst()) {
            // The application object comes from the CustomerServiceHelper listener and opens the
            // login screen with an empty Intent.
            IApplication application =
                (IApplication) CustomerServiceHelper.getInstance().listener;
            application.startLoginActivity(host.fragmentActivity, new Intent());
        } else {
            // 检查功能使用权限
            if (!FuncPermChecker.showFuncUsePerm(new PermissionGrantedCallback2(host))) {
                // submitPrompt runs only when showFuncUsePerm returns false; when it returns true,
                // this handler does nothing more.
                host.submitPrompt();
            }
        }
    }
}

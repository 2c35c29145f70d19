/*
 * Reacts to a make-video click on the three-image page by gating generation on the AI
 * image-to-video feature permission. When the feature is not usable, the code either opens login
 * through the application, or shows a permission prompt and generates directly when no prompt is
 * shown.
 */
package app.imgvideo2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.aitool.model.AiFeatureTab;
import logging.Logger2;
import app.util.ActivityContextHelper;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.metasearchaichat.IApplication;

/**
 * 制作视频点击事件观察者：按功能使用权限决定直接处理、跳转登录或调用 checkAndGenerate。
 */
public final class MakeVideoClickObserver implements Observer {
    public final ThreeImgToVideoFragment activity;

    public MakeVideoClickObserver(ThreeImgToVideoFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public final void onChanged(Object p1) {
        activity.hasTkPhotoId();
        Logger2.log("dev toMakeVideo");
        // The detail block only reads the function name and the saved three-image paths. Nothing
        // it computes changes the flow below.
        if (activity.detailResult != null) {
            int type = 1;
            if (activity.detailResult.getFunctionName().equals("双图模式")) {
                type = 2;
            } else if (activity.detailResult.getFunctionName().equals("三图模式")) {
                type = 3;
            }
            if (type == 3 && activity.detailResult.getThreeImgPhonePath().size() >= 2)
                if (activity.leftImagePath.equals(activity.detailResult.getThreeImgPhonePath().get(0)) && activity.middleImagePath
                        .equals(activity.detailResult.getThreeImgPhonePath().get(1)) && activity.viewBinding.thirdAiBoxPrinter
                        .getText().toString().equals(activity.detailResult.getPrompts())) {
                    if (activity.detailResult.getThreeImgPhonePath().size() == 3) {
                        if (!TextUtils.isEmpty(activity.rightImagePath)) {
                            activity.rightImagePath.equals(activity.detailResult.getThreeImgPhonePath().get(2));
                        }
                    } else {
                        TextUtils.isEmpty(activity.rightImagePath);
                    }
                }
        }
        // Fails early if the fragment has no host activity, before any navigation is attempted.
        Context context = (Context) ActivityContextHelper.checkNotNull(activity.fragmentActivity);
        // The login and prompt branches run only when the feature is not usable for the current
        // user.
        if (!FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_IMG_VIDEO.id)) {
            // On that check the intent is empty, and the application listener starts the login
            // screen from the fragment's activity.
            if (UserManage.isHuaweiAndNotFirst()) {
                CustomerServiceHelper.CustomerServiceListener listener = CustomerServiceHelper.getInstance().listener;
                FragmentActivity fragmentActivity = activity.fragmentActivity;
                Intent intent = new Intent();
                ((IApplication) listener).startLoginActivity(fragmentActivity, intent);
            } else if (!FuncPermChecker.showFuncUsePerm(new PermissionGrantedCallback(activity))) {
                activity.checkAndGenerate();
            }
        } else activity.hasTkPhotoId();
    }
}

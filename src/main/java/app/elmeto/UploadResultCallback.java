/*
 * Observes the enhance task result. A null result or payload shows an upload-failed toast and
 * dismisses the popup. With code 1 the popup is dismissed, then the code checks in order for a
 * task already running, a rejected picture and an empty task id, and toasts for the first that
 * applies. Otherwise it counts the run in preferences and opens this feature's history.
 */
package app.elmeto;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaipicenhance.entities.AiPicEnhanceEntity;

import app.aitool.model.AiFeatureTab;
import logging.Logger2;

public final class UploadResultCallback implements Observer {
    public final AiPicEnhanceFragment fragment;

    public UploadResultCallback(AiPicEnhanceFragment aiPicEnhanceFragment) {
        this.fragment = aiPicEnhanceFragment;
    }

    @Override
    public final void onChanged(Object value) {
        HttpResult httpResult = (HttpResult) value;
        // With a payload but a code other than 1, the method returns without a toast or dismissal.
        if (httpResult != null && httpResult.result != null) {
            if (httpResult.code == 1) {
                this.fragment.popVideoAnalysis.dismiss();
                AiPicEnhanceEntity aiPicEnhanceEntity = (AiPicEnhanceEntity) httpResult.result;
                String taskId = aiPicEnhanceEntity.taskId;
                boolean isHadBorn = aiPicEnhanceEntity.getIsHadBorn();
                boolean isIllegal = aiPicEnhanceEntity.getIsIllegal();
                // A payload flagged both ways reports only the running task, because this check
                // comes first.
                if (isHadBorn) {
                    Toast.makeText(this.fragment.fragmentActivity, "存在进行中的任务，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                } else if (isIllegal) {
                    Toast.makeText(this.fragment.fragmentActivity, "您上传的图片违规，请重新上传", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(taskId)) {
                    Toast.makeText(this.fragment.fragmentActivity, "图片上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The counter reads 0 when absent, so the first successful run stores 1;
                    // commit writes synchronously on this thread.
                    int makeCount = SpConfig.getPrefs().getInt("make_ai_pic_enhance_num", 0) + 1;
                    SpConfig.getPrefs().edit().putInt("make_ai_pic_enhance_num", makeCount).commit();
                    String imgUrl = ((AiPicEnhanceEntity) httpResult.result).imgUrl;
                    Logger2.info("图像增强任务开始 token = " + taskId);
                    Logger2.info("图像增强任务开始 imgUrl = " + imgUrl);
                    Logger2.info("图像增强任务开始 normalFilePath = " + this.fragment.normalFilePath);
                    UserManage.recordOppoCollect();
                    CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_ENHANCE.id);
                    return;
                }
            }
            return;
        }
        com.privatro.baselib.utils.SharedHelpers.showToast("上传失败", Toast.LENGTH_SHORT);
        this.fragment.popVideoAnalysis.dismiss();
    }
}

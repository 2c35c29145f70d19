/*
 * Interprets the JSON reply to a submission from ImgToVideoFragment by its "code" field. Code 1
 * ends the mode, logs when imageToVideoParam is null, drops the inspiration detail, counts the
 * make and jumps to history. Code 2 toasts the risk words, code 3 marks the rejected image and
 * disables submit, and other codes toast "msg".
 */
package app.imgvideo2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.CustomerServiceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import androidx.lifecycle.Observer;

import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;

public final class InspirationSubmitObserver implements Observer<Object> {
    public final ImgToVideoFragment page;

    public InspirationSubmitObserver(ImgToVideoFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object submitJson) {
        final String json = (String) submitJson;
        final ImgToVideoFragment target = this.page;
        // No reply text means the network was unreachable, and only a toast is shown.
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(target.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject resultObject = JSON.parseObject(json);
            int code = resultObject.getIntValue("code");
            if (code == 1) {
                target.onModeChanged(false);

                int id = AppUtils.toInt(resultObject.getInteger("result"));

                // With no imageToVideoParam the log carries the result id, so result 7 gives
                // "&id=7".
                if (target.imageToVideoParam == null) {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "imageToVideoParam", "&id=" + id);
                }
                
                if (target.inspirationDetail != null) {
                    target.inspirationDetail = null;
                }
                UserManage.recordOppoCollect();
                // The stored make count is read with default 0 and written back plus one: absent
                // becomes 1, and 3 becomes 4.
                int imgVideoMakeNum = SpConfig.getPrefs().getInt("img_video_make_num", 0);
                SpConfig.setImgVideoMakeNum(imgVideoMakeNum + 1);
                CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_IMG_VIDEO.id);
            } else if (code == 2) {
                WarnCheckEntity.ResultDTO resultDTO = (WarnCheckEntity.ResultDTO) com.privatro.baselib.utils.EntityJson.fromJson(resultObject.getString("result"), WarnCheckEntity.ResultDTO.class);
                if (resultDTO == null) {
                    DialogUtils.showToastOnUiThread("");
                    return;
                }
                // Each non-empty entry is split on commas or kept whole, so ["p,q", "q", ""]
                // collects p, q, q.
                List<String> riskWordResult = new ArrayList<>();
                List<String> riskWords = resultDTO.riskWords;
                if (riskWords != null && riskWords.size() > 0) {
                    for (String riskWord : riskWords) {
                        if (TextUtils.isEmpty(riskWord)) {
                            continue;
                        }
                        if (riskWord.contains(",")) {
                            riskWordResult.addAll(Arrays.asList(riskWord.split(",")));
                        } else {
                            riskWordResult.add(riskWord);
                        }
                    }
                }
                // The HashSet round trip removes duplicates, leaving p and q, but loses the
                // original order.
                riskWordResult = new ArrayList<>(new HashSet<>(riskWordResult));
                StringBuilder stringBuilder = new StringBuilder();
                // The separator is added after every word except the last, so the result is "p,q".
                for (int i = 0; i < riskWordResult.size(); i++) {
                    if (i == riskWordResult.size() - 1) {
                        stringBuilder.append(riskWordResult.get(i));
                    } else {
                        stringBuilder.append(riskWordResult.get(i)).append(",");
                    }
                }
                DialogUtils.showToastOnUiThread(stringBuilder.toString());
            } else if (code == 3) {
                String region = resultObject.getString("result");
                // The result names the rejected image: 0 reveals the first notice and any other
                // value the second, so "1" shows textTwo.
                if (AppUtils.toInt(region) == 0) {
                    target.viewBinding.textOne.setVisibility(View.VISIBLE); // double_left_violation
                } else {
                    target.viewBinding.textTwo.setVisibility(View.VISIBLE); // double_right_violation
                }
                // The submit button is disabled whichever notice was shown.
                target.updateSubmitButton(false);
            } else {
                String msg = resultObject.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(target.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

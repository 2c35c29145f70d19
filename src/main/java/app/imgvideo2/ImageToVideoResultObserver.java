/*
 * Handles the JSON reply to an image-to-video submission from ImgVideoSingleFragment, branching on
 * its integer "code" field. Code 1 leaves the mode, logs, counts the make and jumps to history.
 * Code 2 toasts risk words, and code 3 shows the single-image violation notice and disables the
 * make button. Any other code toasts the server's "msg".
 */
package app.imgvideo2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.SpConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;

public final class ImageToVideoResultObserver implements Observer<Object> {
    public final ImgVideoSingleFragment page;

    public ImageToVideoResultObserver(ImgVideoSingleFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object submitJson) {
        final String json = (String) submitJson;
        final ImgVideoSingleFragment target = this.page;
        // A null or empty reply means nothing came back, so a network error toast is shown and no
        // parsing happens.
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(target.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject resultObject = JSON.parseObject(json);
            int code = resultObject.getIntValue("code");
            if (code == 1) {
                target.onModeChanged(false);

                int id = AppUtils.toInt(resultObject.getInteger("result"));

                // The log is sent only when videoParam is null, and the result id is appended, so
                // result 42 gives "&id=42".
                if (target.videoParam == null) {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "imageToVideoParam", "&id=" + id);
                }

                if (target.inspirationDetail != null) {
                    target.inspirationDetail = null;
                }
                UserManage.recordOppoCollect();
                // Read, increment and write of the stored make count: a stored 4 becomes 5, and a
                // missing key starts from 0 and becomes 1.
                int imgVideoMakeNum = SpConfig.getPrefs().getInt("img_video_make_num", 0);
                SpConfig.setImgVideoMakeNum(imgVideoMakeNum + 1);
                CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_IMG_VIDEO.id);
            } else if (code == 2) {
                WarnCheckEntity.ResultDTO resultDTO = (WarnCheckEntity.ResultDTO) com.privatro.baselib.utils.EntityJson.fromJson(resultObject.getString("result"), WarnCheckEntity.ResultDTO.class);
                if (resultDTO == null) {
                    DialogUtils.showToastOnUiThread("");
                    return;
                }
                // An entry may hold several words joined by commas. Empty entries are skipped and
                // the rest are split and merged, so ["a,b", "b", ""] gives a, b, b.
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
                // The HashSet drops duplicates (a, b, b becomes a and b) but does not keep input
                // order, so the toast's word order can differ from the reply's.
                riskWordResult = new ArrayList<>(new HashSet<>(riskWordResult));
                StringBuilder stringBuilder = new StringBuilder();
                // Commas go only between words, so a and b become "a,b" and an empty list yields
                // an empty toast text.
                for (int i = 0; i < riskWordResult.size(); i++) {
                    if (i == riskWordResult.size() - 1) {
                        stringBuilder.append(riskWordResult.get(i));
                    } else {
                        stringBuilder.append(riskWordResult.get(i)).append(",");
                    }
                }
                DialogUtils.showToastOnUiThread(stringBuilder.toString());
            } else if (code == 3) {
                resultObject.getString("result");
                target.binding.singleViolation.setVisibility(View.VISIBLE);
                target.updateMakeButton(false);
            } else {
                String msg = resultObject.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(target.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

/*
 * Processes the JSON reply to a submission made from AiWordVideoOuterFragment, switching on its
 * "code" field. Code 1 ends the mode, logs when pendingParam is null, counts the make and opens
 * the history tab. Code 2 toasts the deduplicated risk words. Every other code, 3 included, toasts
 * "msg" when it is present.
 */
package app.imgvideo2;

import android.text.TextUtils;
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

public final class ImageToVideoSubmitObserver implements Observer<Object> {
    public final AiWordVideoOuterFragment page;

    public ImageToVideoSubmitObserver(AiWordVideoOuterFragment page) {
        this.page = page;
    }

    @Override
    public final void onChanged(Object submitJson) {
        final String json = (String) submitJson;
        final AiWordVideoOuterFragment target = this.page;
        // An empty or null reply is reported as a network failure toast instead of being parsed.
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(target.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject resultObject = JSON.parseObject(json);
            // A missing "code" reads as 0 and lands in the final msg branch.
            int code = resultObject.getIntValue("code");
            if (code == 1) {
                target.onModeChanged(false);

                int id = AppUtils.toInt(resultObject.getInteger("result"));

                if (target.pendingParam == null) {
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "imageToVideoParam", "&id=" + id);
                }

                UserManage.recordOppoCollect();
                // The make count in preferences rises by one per success: 0 or absent becomes 1,
                // and 9 becomes 10.
                int imgVideoMakeNum = SpConfig.getPrefs().getInt("img_video_make_num", 0);
                SpConfig.setImgVideoMakeNum(imgVideoMakeNum + 1);
                CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_IMG_VIDEO.id);
            } else if (code == 2) {
                WarnCheckEntity.ResultDTO resultDTO = (WarnCheckEntity.ResultDTO) com.privatro.baselib.utils.EntityJson.fromJson(resultObject.getString("result"), WarnCheckEntity.ResultDTO.class);
                if (resultDTO == null) {
                    DialogUtils.showToastOnUiThread("");
                    return;
                }
                // Comma-joined entries are split and single words kept, while empty entries are
                // skipped; ["x,y", "y"] collects x, y, y.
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
                // Passing through a HashSet leaves one copy of each word (x, y), in no guaranteed
                // order.
                riskWordResult = new ArrayList<>(new HashSet<>(riskWordResult));
                StringBuilder stringBuilder = new StringBuilder();
                // The last word gets no trailing comma, so x and y are shown as "x,y".
                for (int i = 0; i < riskWordResult.size(); i++) {
                    if (i == riskWordResult.size() - 1) {
                        stringBuilder.append(riskWordResult.get(i));
                    } else {
                        stringBuilder.append(riskWordResult.get(i)).append(",");
                    }
                }
                DialogUtils.showToastOnUiThread(stringBuilder.toString());
            } else {
                String msg = resultObject.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(target.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

/*
 * Handles a JSON string response delivered to the play activity and branches on its integer code
 * field. Code 1 stores the three cropped source images of a type-3 history item when all exist,
 * then jumps to the image-to-video history. Code 2 collects flagged words from the result and
 * shows them as one comma-separated toast. Any other code shows the response's msg if present, and
 * an empty or null response is shown as a network failure.
 */
package app.pelletor.callbacks;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.CropImageManager;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

import app.aitool.model.AiFeatureTab;
import app.aitool.model.CropPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

// view model的观察者
public final class PelleTorResponseObserver implements Observer {
    public final PelleTorPlayActivity activity;

    public PelleTorResponseObserver(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        String response = (String) value;
        // Nothing is parsed for an empty response; the toast asks the user to check the network
        // connection.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(this.activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject root = JSON.parseObject(response);
        int code = root.getInteger("code");

        if (code == 1) {
            // Only items with videoType 3 have their left, middle and right crops looked up below.
            if (this.activity.historyItem != null && this.activity.historyItem.videoType == 3) {
                if (CropImageManager.getInstance().hasAllCropImages(this.activity.historyItem)) {
                    // The result field is read as a number and passed as the first argument of
                    // saveCropImages.
                    int sensitivity = AppUtils.toInt(root.getInteger("result"));

                    CropImageEntity leftCrop = CropImageManager.getInstance().findCropImageByType(this.activity.historyItem.id, CropPosition.ThirdLeft.id);
                    CropImageEntity middleCrop = CropImageManager.getInstance().findCropImageByType(this.activity.historyItem.id, CropPosition.ThirdMiddle.id);
                    CropImageEntity rightCrop = CropImageManager.getInstance().findCropImageByType(this.activity.historyItem.id, CropPosition.ThirdRight.id);
                    // A crop that is not found is passed as an empty path, so the call always
                    // receives three strings.
                    CropImageManager.getInstance().saveCropImages(sensitivity,
                            leftCrop == null ? "" : leftCrop.sourceImgPath,
                            middleCrop == null ? "" : middleCrop.sourceImgPath,
                            rightCrop == null ? "" : rightCrop.sourceImgPath);
                }
            }
            // Runs for every code 1 response, whether or not crops were saved.
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_IMG_VIDEO.id);
        } else if (code == 2) {
            String resultJson = root.getString("result");
            WarnCheckEntity.ResultDTO dto = (WarnCheckEntity.ResultDTO) com.privatro.baselib.utils.EntityJson.fromJson(resultJson, WarnCheckEntity.ResultDTO.class);

            if (dto == null) {
                DialogUtils.showToastOnUiThread("");
                return;
            }

            ArrayList<String> words = new ArrayList<>();
            List<String> risks = dto.riskWords;

            // Each risk entry may hold several words joined by commas; e.g. ["a,b", "c", ""]
            // yields a, b and c, with the empty entry skipped.
            if (risks != null && risks.size() > 0) {
                for (String w : risks) {
                    if (!TextUtils.isEmpty(w)) {
                        if (w.contains(",")) {
                            String[] arr = w.split(",");
                            words.addAll(Arrays.asList(arr));
                        } else {
                            words.add(w);
                        }
                    }
                }
            }

            // Passing through a HashSet removes duplicates without keeping order, so ["a","b","a"]
            // shows a and b in whatever order the set yields.
            ArrayList<String> unique = new ArrayList<>(new HashSet<>(words));
            StringBuilder sb = new StringBuilder();

            // A comma goes after every word but the last, e.g. [a, b, c] gives "a,b,c"; an empty
            // list gives an empty string.
            for (int i = 0; i < unique.size(); i++) {
                if (i == unique.size() - 1) {
                    sb.append(unique.get(i));
                } else {
                    sb.append(unique.get(i)).append(",");
                }
            }

            DialogUtils.showToastOnUiThread(sb.toString());
        } else {
            // A missing or empty msg shows nothing.
            String msg = root.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

package app.imgvideo2;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

/**
 * The words-to-video config arrived (json): the prompt keywords and the inspiration videos are
 * filled in, and the videos start once the list is laid out.
 */
public final class ConfigObserver implements Observer<String> {
    public final AiWordVideoOuterFragment fragment;

    public ConfigObserver(AiWordVideoOuterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String str) {
        // Empty means the request failed, shown as a network error.
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(this.fragment.fragmentActivity, "无法连接到网络，请检查网络连接", 0).show();
            return;
        }
        JSONObject jSONObject = JSON.parseObject(str);
        // Only code 1 is success; another code shows and reports msg when there is one.
        if (jSONObject.getInteger("code").intValue() != 1) {
            String msg = jSONObject.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                UserManage.reportRequestErrorShort("imgtovideoconfig", msg);
                Toast.makeText(this.fragment.fragmentActivity, msg, 0).show();
            }
            return;
        }
        ImgToVideoConfigResultV4Entity config = JSON.parseObject(jSONObject.getString("result"), ImgToVideoConfigResultV4Entity.class);
        this.fragment.config = config;
        if (config == null) {
            return;
        }
        if (config.text != null) {
            this.fragment.peopleAdapter.setItems(config.text);
        }
        if (config.txtReferenceVideos != null && !config.txtReferenceVideos.isEmpty()) {
            this.fragment.inspirationAdapter.setItems(config.txtReferenceVideos);
            this.fragment.checkInspirationInit();
        }
    }
}

package app.imgvideo2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

/**
 * 图生视频配置结果观察者：解析API返回的配置信息，初始化推荐素材、三图模板等列表数据。
 */
public final class ConfigResultObserver implements Observer {
    public final ThreeImgToVideoFragment fragment;

    public ConfigResultObserver(ThreeImgToVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p1) {
        String response = (String) p1;
        // An empty response counts as a network failure.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject json = JSON.parseObject(response);
            // Code 1 means success. Any other code shows the server message when one exists and
            // reports it for this config key.
            if (json.getInteger("code").intValue() != 1) {
                String msg = json.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    UserManage.reportRequestErrorShort("imgtovideoconfig", msg);
                    Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                String result = json.getString("result");
                fragment.configResult = (ImgToVideoConfigResultV4Entity) com.privatro.baselib.utils.EntityJson.fromJson(result, ImgToVideoConfigResultV4Entity.class);
                // The reference list is read from the config only when the config parsed.
                if (fragment.configResult != null) {
                    fragment.inspirationList = fragment.configResult.getReferenceVideoList();
                }
                // (The page's layout, fragment_ai_img_video_three, has no progress or empty panels
                // to hide here.)
                if (fragment.inspirationList != null) {
                    fragment.recommendAdapter.setItems(fragment.inspirationList);
                }

                if (fragment.configResult != null) {
                    fragment.thirdAdapter.items = fragment.configResult.threePictures;
                    fragment.thirdAdapter.notifyDataSetChanged();
                }

                // History is restored only after the adapters are filled, so it can match items
                // from the config.
                if (fragment.historyItem != null) {
                    fragment.restoreFromHistory();
                }
            }
        }

    }
}

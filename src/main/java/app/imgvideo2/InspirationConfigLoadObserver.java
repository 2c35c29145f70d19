/*
 * Handles the config response for the two-image page. Empty responses and codes other than 1 end
 * in a toast. A successful result is parsed into videoConfig, whose reference videos feed
 * recommendAdapter and whose twoImage list feeds historyAdapter. It pairs with
 * InspirationHistoryParseObserver, since fillFromHistory runs from whichever observer finds both
 * historyItem and videoConfig set.
 */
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
 * 配置数据加载回调监听器
 * <p>
 * 处理图生视频配置接口返回的数据，包括参考视频列表和双图列表
 */
public final class InspirationConfigLoadObserver implements Observer<String> {

    public final ImgToVideoFragment host;

    public InspirationConfigLoadObserver(ImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onChanged(String response) {
        ImgToVideoFragment h = host;
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(h.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }

        // 解析JSON响应
        JSONObject jsonObject = JSON.parseObject(response);
        // 检查响应码
        if (jsonObject.getInteger("code") != 1) {
            // 非成功响应，显示错误消息
            String msg = jsonObject.getString("msg");
            // The error is reported under the same imgtovideoconfig tag as the word-video page. An
            // empty message skips both the report and the toast, but the handler still returns.
            if (!TextUtils.isEmpty(msg)) {
                UserManage.reportRequestErrorShort("imgtovideoconfig", msg);
                Toast.makeText(h.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 解析配置结果V4
        String configJson = jsonObject.getString("result");
        h.videoConfig = (ImgToVideoConfigResultV4Entity) com.privatro.baselib.utils.EntityJson.fromJson(configJson,
                ImgToVideoConfigResultV4Entity.class);
        // The reference list is kept on the host as inspirationList as well as being handed to the
        // adapter.
        h.inspirationList = h.videoConfig.getReferenceVideoList();

        // (The page's layout, fragment_ai_img_video_double, has no loading placeholders to hide
        // here.)

        // 更新参考视频列表
        if (h.inspirationList != null) {
            // A null reference list leaves recommendAdapter with its previous items, while
            // historyAdapter is always reset from twoImage.
            h.recommendAdapter.setItems(h.inspirationList);
        }

        // 更新双图列表
        h.historyAdapter.setData(h.videoConfig.twoImage);
        h.historyAdapter.notifyDataSetChanged();

        // 处理待应用的历史记录
        if (h.historyItem != null) {
            // A history record parsed before this config arrived is filled in now.
            h.fillFromHistory();
        }
    }
}

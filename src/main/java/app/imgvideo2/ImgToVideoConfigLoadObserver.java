/*
 * Handles the image-to-video config response for the word-video outer page. An empty response
 * shows a network toast, and a code other than 1 reports and toasts the server message. A
 * successful result is parsed into the host's config, which then feeds both adapters and the
 * inspiration setup. It pairs with SubmitHistoryParseObserver: whichever of config and history
 * arrives second triggers applyHistoryItem.
 */
package app.imgvideo2;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

/**
 * 配置数据加载回调监听器
 * <p>
 * 处理图生视频配置接口返回的数据
 */
public final class ImgToVideoConfigLoadObserver implements Observer<String> {

    public final AiWordVideoOuterFragment host;

    public ImgToVideoConfigLoadObserver(AiWordVideoOuterFragment host) { this.host = host; }

    @Override
    public final void onChanged(String responseJson) {
        AiWordVideoOuterFragment h = host;
        if (TextUtils.isEmpty(responseJson)) {
            Toast.makeText(h.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }

        // 解析JSON响应
        JSONObject jsonObject = JSON.parseObject(responseJson);
        // 检查响应码
        if (jsonObject.getInteger("code") != 1) {
            // 非成功响应，显示错误消息
            String msg = jsonObject.getString("msg");
            // An error without a message is neither reported nor shown, but it still stops
            // processing.
            if (!TextUtils.isEmpty(msg)) {
                UserManage.reportRequestErrorShort("imgtovideoconfig", msg);
                Toast.makeText(h.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 解析配置结果V4
        String configJson = jsonObject.getString("result");
        h.config = (ImgToVideoConfigResultV4Entity) com.privatro.baselib.utils.EntityJson.fromJson(configJson,
                ImgToVideoConfigResultV4Entity.class);
        // A null parse leaves config null, so SubmitHistoryParseObserver will not apply history
        // and the adapters keep their old data.
        if (h.config == null) {
            return;
        }

        // 更新人物选项列表
        h.peopleAdapter.setData(h.config.text);
        h.peopleAdapter.notifyDataSetChanged();

        // 更新参考视频列表
        h.inspirationAdapter.setData(h.config.txtReferenceVideos);
        h.inspirationAdapter.notifyDataSetChanged();

        if (h.config != null) {
            h.checkInspirationInit();
        }

        // 处理待应用的历史记录
        if (h.selectedHistory != null) {
            // A history record parsed before the config arrived is applied here, now that config
            // is set.
            h.applyHistoryItem();
        }
    }
}

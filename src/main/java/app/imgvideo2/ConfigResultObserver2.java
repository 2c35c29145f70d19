/*
 * Handles the image-to-video config response for the host fragment. An empty response shows a
 * network toast. A response with a non-1 code reports and shows the server message. A successful
 * response is parsed into host.config, drives the points view, and then fans the unchanged
 * response out to the four mode streams so each child page can read it.
 */
package app.imgvideo2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

/**
 * 配置结果观察者：解析服务端返回的配置数据，更新积分展示，并通知各子Fragment刷新。
 */
public final class ConfigResultObserver2 implements Observer {
    public final ImgVideoBFragment host;

    public ConfigResultObserver2(ImgVideoBFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object p1) {
        String response;
        if (TextUtils.isEmpty(response = (String) p1)) {
            Toast.makeText(host.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject json = JSON.parseObject(response);
            // Any code other than 1 counts as a failure. When msg is empty there is no report and
            // no toast.
            if (json.getInteger("code").intValue() != 1) {
                String msg = json.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    UserManage.reportRequestErrorShort("imgtovideoconfig", msg);
                    Toast.makeText(host.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                // The parsed config is stored on the host before the null check, so a failed parse
                // also clears any earlier host.config.
                ImgToVideoConfigResultV4Entity config = host.config = (ImgToVideoConfigResultV4Entity) com.privatro.baselib.utils.EntityJson.fromJson(json.getString("result"),
                        ImgToVideoConfigResultV4Entity.class);
                if (config == null) {
                    // Returning here leaves the points view and the child streams untouched when
                    // the result does not parse.
                    return;
                }
                ((AiBoxPointsView) host.binding.groupView).setPointsCount(config.usePoints);
                // The points view is shown only to VIP users, but its count is set in both cases.
                if (UserManage.isVip()) {
                    ((AiBoxPointsView) host.binding.groupView).setVisibility(View.VISIBLE);
                } else {
                    ((AiBoxPointsView) host.binding.groupView).setVisibility(View.GONE);
                }
                //通知子fragment刷新ui
                host.sharedViewModel.singleModeData.setValue(response);
                host.sharedViewModel.dualModeData.setValue(response);
                host.sharedViewModel.tripleModeData.setValue(response);
                host.sharedViewModel.ideaModeData.setValue(response);
            }
        }
    }
}

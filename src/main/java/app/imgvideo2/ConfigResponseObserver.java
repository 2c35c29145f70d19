/*
 * Turns the config response string from LiveData into adapter contents for ImgVideoSingleFragment.
 * An empty string shows a network toast, and a code other than 1 reports the msg and shows it when
 * one is present. Otherwise the "result" object is parsed: person items fill styleAdapter, scenery
 * items fill effectAdapter and the reference video list fills sceneryAdapter. A pending history
 * item is restored only after all of that is in place.
 */
package app.imgvideo2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

public final class ConfigResponseObserver implements androidx.lifecycle.Observer<String> {

    public final ImgVideoSingleFragment fragment;

    public ConfigResponseObserver(ImgVideoSingleFragment imgVideoMainFragment) {
        this.fragment = imgVideoMainFragment;
    }

    @Override
    public void onChanged(String response) {
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(this.fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = JSON.parseObject(response);
        // An empty msg returns silently, with no report and no toast.
        if (json.getInteger("code").intValue() != 1) {
            String msg = json.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                UserManage.reportRequestErrorShort("imgtovideoconfig", msg);
                Toast.makeText(this.fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        this.fragment.configResult = (ImgToVideoConfigResultV4Entity) com.privatro.baselib.utils.EntityJson.fromJson(json.getString("result"), ImgToVideoConfigResultV4Entity.class);
        if (this.fragment.configResult != null) {
            this.fragment.styleAdapter.setData(this.fragment.configResult.person);
            this.fragment.styleAdapter.notifyDataSetChangedOnMain();
            this.fragment.effectAdapter.setData(this.fragment.configResult.scenery);
            this.fragment.effectAdapter.notifyDataSetChangedOnMain();
            // The list is assigned even when it is null. Only the adapter update is skipped in
            // that case.
            this.fragment.inspirationList = this.fragment.configResult.getReferenceVideoList();
            // (The page's layout, fragment_ai_img_video_single, has no loading views to hide here.)
            if (this.fragment.inspirationList != null) {
                this.fragment.sceneryAdapter.setItems(this.fragment.inspirationList);
            }
            // Placed last so that restoreHistory runs against adapters that already hold the new
            // config data.
            if (this.fragment.historyItem != null) {
                this.fragment.restoreHistory();
            }
        }
    }
}

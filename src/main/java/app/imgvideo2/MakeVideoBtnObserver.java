/*
 * Applies a make-video button state to the host fragment. It enables or disables the button, shows
 * a mask while it is disabled, and shows the points view only for VIP users.
 */
package app.imgvideo2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;
import com.privatro.libimgvideo.entities.MakeVideoBtnBean;

import logging.Logger2;

/**
 * 制作视频按钮状态观察者：根据 enabled 控制按钮可点击状态，同时根据VIP状态展示积分。
 */
public final class MakeVideoBtnObserver implements Observer {
    public final ImgVideoBFragment host;

    public MakeVideoBtnObserver(ImgVideoBFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object p1) {
        MakeVideoBtnBean bean = (MakeVideoBtnBean) p1;
        Logger2.log("dev btn_dsMode=" + bean.dsMode + ",entity_null=" + (host.config == null));
        host.binding.makeVideoBtn.setEnabled(bean.enabled);
        // The mask becomes visible exactly when the button is disabled.
        if (bean.enabled) {
            host.binding.makeVideoMask.setVisibility(View.GONE);
        } else {
            host.binding.makeVideoMask.setVisibility(View.VISIBLE);
        }
        if (UserManage.isVip()) {
            ((AiBoxPointsView) host.binding.groupView).setVisibility(View.VISIBLE);
            ImgToVideoConfigResultV4Entity config = host.config;
            // Before a config has loaded, the points view is shown but keeps its previous count.
            // The config observer sets the count later.
            if (config != null) {
                ((AiBoxPointsView) host.binding.groupView).setPointsCount(config.usePoints);
            }
        } else {
            ((AiBoxPointsView) host.binding.groupView).setVisibility(View.GONE);
        }
    }
}

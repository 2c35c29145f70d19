/*
 * Forwards an inspiration posted to the single-image page into that page only when its videoType
 * is 1. Other types are ignored here.
 */
package app.imgvideo2;

import androidx.lifecycle.Observer;

import com.privatro.libimgvideo.entities.InspirationListDTO;

/**
 * 视频类型观察者：videoType 为 1 时调用 applyInspiration。
 */
public final class SingleVideoTypeObserver implements Observer {
    public final ImgVideoSingleFragment host;

    public SingleVideoTypeObserver(ImgVideoSingleFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object p1) {
        InspirationListDTO inspiration = (InspirationListDTO) p1;
        // The cast and field read assume a non-null InspirationListDTO.
        if (inspiration.videoType == 1) {
            host.applyInspiration(inspiration);
        }
    }
}

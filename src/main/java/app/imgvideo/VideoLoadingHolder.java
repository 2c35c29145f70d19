/*
 * Shares the loading popup that the video save and share callbacks check.
 */
package app.imgvideo;

import com.privatro.baselib.widgets.LoadingPopView;

public final class VideoLoadingHolder {
    public static volatile VideoLoadingHolder instance;
    public LoadingPopView loadingPopView;
}

package td;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the image picker loads pictures: full images, album covers and grid thumbnails, and pausing
 * and resuming the loads.
 */
public interface a_2 {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}

/*
 * Loads an already decoded bitmap into an image view with cropping, using the adapter's context,
 * packaged as a Runnable so the load can be posted.
 */
package trailer.list;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privatro.baselib.utils.ImageLoader;

public final class BitmapSetTask implements Runnable {
    public final TrailerHistoryAdapter adapter;
    public final ImageView imageView;
    public final Bitmap bitmap;

    public BitmapSetTask(TrailerHistoryAdapter adapter, ImageView imageView, Bitmap bitmap) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ImageLoader.loadImageWithCrop(adapter.context, imageView, bitmap, true);
    }
}

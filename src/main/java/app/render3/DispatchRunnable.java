package app.render3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privatro.baselib.utils.ImageLoader;

/**
 * Runnable whose target code is chosen by dx; the meaning and type of owner, first and second
 * change per case.
 */
public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final Object first;

    public final Object second;

    public final int dx;


    public DispatchRunnable(Object p, Object object1, Object object2,int dx0) {
        dx=dx0;
        owner = p;
        first = object1;
        second=object2;
    }

    @Override
    public final void run() {
        // Only dx 1 has a caller (app/dance/DispatchRunnable). The other kinds once folded in here
        // were library code (an event bus dispatch, flexmark's html2md element step), which the
        // libraries run themselves.
        switch(dx){
            case 1:
                // Case 1 expects owner as Activity, first as ImageView, second as Bitmap.
                ImageLoader.loadImageSimple((Activity) owner, (ImageView) first,(Bitmap) second);
                 break;
            default:
                break;
        }

    }
}

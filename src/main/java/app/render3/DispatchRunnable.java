package app.render3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privatro.baselib.utils.ImageLoader;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

import java.util.Map;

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
        // Any dx other than 0 or 1 falls to the HTML converter case, so an unknown dx still casts
        // and may throw.
        switch(dx){
            case 0:
                ((EventUtils) this.owner).dispatch((AiChatViewModel) this.first, (Map.Entry)second);
                break;
            case 1:
                // Case 1 expects owner as Activity, first as ImageView, second as Bitmap.
                ImageLoader.loadImageSimple((Activity) owner, (ImageView) first,(Bitmap) second);
                 break;
            default:
                HtmlConverterCoreNodeRenderer.Q((HtmlNodeConverterContext)second, (HtmlConverterCoreNodeRenderer) owner, (org.jsoup.nodes.Element) first);
                break;
        }

    }
}

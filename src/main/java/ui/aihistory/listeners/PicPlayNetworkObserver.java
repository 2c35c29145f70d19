/*
 * Reacts to a response string for the picture play screen. An empty response shows a short toast,
 * and a response the parser marks as normal closes the screen with RESULT_OK.
 */
package ui.aihistory.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.utils.ResponseParser;
import com.privatro.libaihistory.ui.activitys.AiHistoryPicPlayActivity;

public final class PicPlayNetworkObserver implements Observer {
    public final com.privatro.libaihistory.ui.activitys.AiHistoryPicPlayActivity activity;

    public PicPlayNetworkObserver(AiHistoryPicPlayActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void onChanged(Object value) {
        String response = (String) value;
        // TextUtils.isEmpty covers null as well as an empty string, and the return keeps the
        // screen open.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // A response that parses as not normal is ignored, which leaves the screen open without
        // feedback.
        if (ResponseParser.parseResponse(response, true).isNormal) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

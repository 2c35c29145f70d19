/*
 * Reacts to a response string for the play screen. An empty response shows a short toast, and a
 * response the parser marks as normal closes the screen with RESULT_OK so the caller can react.
 */
package ui.aihistory.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.utils.ResponseParser;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;

public final class HistoryNetworkObserver implements Observer {
    public final com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity activity;

    public HistoryNetworkObserver(AiHistoryPlayActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void onChanged(Object value) {
        String response = (String) value;
        int i = AiHistoryPlayActivity.DEFAULT_VALUE;
        // TextUtils.isEmpty covers both null and an empty string, and the early return keeps the
        // screen open.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // A parsed response that is not normal does nothing here, which leaves the screen open
        // without a message.
        if (ResponseParser.parseResponse(response, true).isNormal) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

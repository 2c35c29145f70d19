/*
 * Handles the play screen's JSON response string. A null or empty string shows a network error
 * toast, a code other than 1 shows the server's msg when one is present, and code 1 sets RESULT_OK
 * and closes the screen.
 */
package app.mosaic2;

import androidx.lifecycle.Observer;

import com.privatro.libaipicmosaic.ui.PelviNorPlayActivity;

public final class PlayResultObserver implements Observer {

    public final PelviNorPlayActivity activity;

    public PlayResultObserver(PelviNorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        String result = (String) o;
        PelviNorPlayActivity activity = this.activity;
        if (android.text.TextUtils.isEmpty(result)) {
            android.widget.Toast.makeText(activity, "无法连接到网络，请检查网络连接", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(result);
        // The response must contain code, because the boxed value is unboxed to int here.
        int code = json.getInteger("code");
        if (code != 1) {
            String msg = json.getString("msg");
            if (!android.text.TextUtils.isEmpty(msg)) {
                android.widget.Toast.makeText(activity, msg, android.widget.Toast.LENGTH_SHORT).show();
            }
            return;
        }
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}

/*
 * Handles a JSON reply string for the play screen. An empty or null string shows a
 * network-connection toast. code 1 closes the activity with RESULT_OK, and any other code shows
 * the reply's msg when it is not empty.
 */
package ai.ralritra.play;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

public final class PlayResultObserver implements Observer {
    public final CalnoVikPlayActivity activity;

    public PlayResultObserver(CalnoVikPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object json) {
        String jsonString = (String) json;
        if (TextUtils.isEmpty(jsonString)) {
            Toast.makeText(activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {

            JSONObject jsonObject = JSON.parseObject(jsonString);
            // getInteger yields an Integer; unboxing it into int throws when the reply has no code
            // field.
            int code = jsonObject.getInteger("code");
            if (code == 1) {
                // The result is set before finish so the launching screen receives RESULT_OK in
                // its result callback.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                String message = jsonObject.getString("msg");
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

/*
 * Handles the reply string for the play activity. An empty reply shows a fixed toast. A JSON reply
 * whose code is 1 ends the activity with RESULT_OK. Any other code shows the reply's msg field as
 * a toast when that field is non-empty.
 */
package app.dallavo;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.libaiperson.ui.DallaVoPlayActivity;

import java.util.Objects;

public final class ResultObserver implements Observer {
    public final DallaVoPlayActivity activity;

    public ResultObserver(DallaVoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        String result = (String) value;
        DallaVoPlayActivity dallaVoPlayActivity = this.activity;
        Objects.requireNonNull(dallaVoPlayActivity);
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(dallaVoPlayActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject parseObject = JSON.parseObject(result);
        // The boxed code is compared as an int, so only exactly 1 counts as success.
        if (parseObject.getInteger("code").intValue() == 1) {
            dallaVoPlayActivity.setResult(Activity.RESULT_OK);
            dallaVoPlayActivity.finish();
        } else {
            String string = parseObject.getString("msg");
            // A missing or empty msg leaves the failure with no visible message.
            if (!TextUtils.isEmpty(string)) {
                Toast.makeText(dallaVoPlayActivity, string, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Handles one of two values, chosen by type. Type 0 handles the VIP transfer response. The order
 * input and trade number are cleared first, then a JSON body with code and msg is read. Code 1
 * closes the screen after a success toast, while other codes show the server message or a
 * fallback. Any other type handles a back request on the fragment.
 */
package app.ui.events;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.render3.DeferredAction2;

import com.privatro.baselib.ui.TransferVipActivity;
import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransferVipResultObserver implements Observer {
    public final int type;
    public final Object target;

    public TransferVipResultObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0:
                TransferVipActivity activity = (TransferVipActivity) target;
                String rawResult = (String) data;
                // Posted before any check, so empty and malformed responses run it too.
                activity.runOnUiThread(new DeferredAction2(activity, 2));
                activity.orderTradeNo = "";
                activity.binding.etOrderNumber.setText("");
                // Empty response: show the network toast and return; the fields are already
                // cleared.
                if (TextUtils.isEmpty(rawResult)) { Toast.makeText(activity, "请检查网络后重试!！", Toast.LENGTH_SHORT).show(); return; }
                try {
                    JSONObject responseJson = new JSONObject(rawResult);
                    // getInt and getString throw JSONException when a key is missing or the body
                    // is not JSON. The exception is printed and no toast is shown.
                    int code = responseJson.getInt("code");
                    String msg = responseJson.getString("msg");
                    if (code == 1) { Toast.makeText(activity, "VIP已转移", Toast.LENGTH_SHORT).show(); activity.finish(); }
                    else Toast.makeText(activity, TextUtils.isEmpty(msg) ? "VIP转移失败，请稍后重试！" : msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) { e.printStackTrace(); }
                break;
            default:
                AiPowerPointFragment fragment = (AiPowerPointFragment) target;
                Boolean isShow = (Boolean) data;
                // When the all-templates layer (watchAllLayout) is visible, the first back hides it; otherwise the host
                // activity closes. The value passed in is not read.
                if (fragment.binding.watchAllLayout.getVisibility() == View.VISIBLE) fragment.binding.watchAllLayout.setVisibility(View.GONE);
                else fragment.currentActivity.finish();
                break;
        }
    }
}

/*
 * Applies the server's answer to a rename or delete on PowerPointImageDetailActivity and runs on
 * the handler that RenameDeleteCallback posts to. A JSON body whose integer "code" is 1 counts as
 * success; anything else shows a failure toast that names the action.
 */
package app.elvolia;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class RenameDeleteResultTask implements Runnable {

    public final RenameDeleteCallback owner;
    public final String responseBody;
    public final String action;
    public final String newName;

    public RenameDeleteResultTask(RenameDeleteCallback callback, String response, String flag, String name) {
        this.owner = callback;
        this.responseBody = response;
        this.action = flag;
        this.newName = name;
    }

    @Override // java.lang.Runnable
    public void run() {
        RenameDeleteCallback callback = this.owner;
        String responseBody = this.responseBody;
        String action = this.action;
        String newName = this.newName;
        
        // Hiding the loading indicator comes first, so it is cleared on success, on a failure code
        // and on unparseable JSON alike.
        callback.activity.hideLoading();
        try {
            if (new JSONObject(responseBody).getInt("code") != 1) {
                String msg = action.equals("1") ? "修改名称失败，请稍后重试" : "删除失败，请稍后重试";
                Toast.makeText(callback.activity, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            // Any action other than "1" is handled as delete. For example, {"code":1} with action
            // "2" sets RESULT_OK and closes the page.
            if (action.equals("1")) {
                callback.activity.powerpointName = newName;
                callback.activity.binding.tvPowerPointName.setText(newName);
                // The flag records that the name changed while the page stays open.
                callback.activity.isNeedBackResult = true;
                return;
            }
            callback.activity.setResult(Activity.RESULT_OK);
            callback.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
            String msg = action.equals("1") ? "修改名称失败，请稍后重试" : "删除失败，请稍后重试";
            Toast.makeText(callback.activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}

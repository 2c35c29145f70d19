/*
 * Handles the reply to a history-deletion request for ImgVideoViewModel. Follow-up work goes
 * through the view model's main-thread Handler: a network failure posts one task, a nonzero code
 * posts another, and a reply that cannot be parsed posts a third.
 */
package imagevideo;

import app.camera2.DelayedShowTask2;
import app.render3.SwitchTask;
import app.util.ReloadTask;

import com.privatro.baselib.mgr.UserManage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class ImgVideoDeleteCallback implements Callback {
    public final ImgVideoViewModel viewModel;

    public ImgVideoDeleteCallback(ImgVideoViewModel imgVideoViewModel) {
        this.viewModel = imgVideoViewModel;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        UserManage.reportRequestErrorShort("deleteImgVideoHistory", iOException.getMessage());
        this.viewModel.mainHandler.post(new SwitchTask(this, 4));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String msgKey = "msg";
        String eventName = "deleteImgVideoHistory";
        // The body is read once as a string; an IOException here leaves onResponse as declared
        // instead of reaching the catch below.
        String string = response.body().string();
        try {
            JSONObject json = new JSONObject(string);
            int code = json.getInt("code");
            String msg = json.getString(msgKey);
            if (code == 0) {
                UserManage.reportRequestErrorShort(eventName, msg);
            } else {
                this.viewModel.mainHandler.post(new ReloadTask(this, 8));
            }
        } catch (Exception e) {
            // Malformed JSON, or a missing or mistyped code or msg key, raises JSONException and
            // lands here.
            e.printStackTrace();
            this.viewModel.mainHandler.post(new DelayedShowTask2(this, 6));
        }
    }
}

/*
 * Receives the OkHttp result of a rename or delete request for PowerPointImageDetailActivity and
 * posts the follow-up work to the activity's handler. That work then runs on the handler's thread,
 * not on OkHttp's callback thread.
 */
package app.elvolia;

import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;

import app.common.ResponseParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RenameDeleteCallback implements Callback {

    public final PowerPointImageDetailActivity activity;
    public final String action;
    public final String newName;

    public RenameDeleteCallback(PowerPointImageDetailActivity activity, String action, String newName) {
        this.activity = activity;
        this.action = action;
        this.newName = newName;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException iOException) {
        // A network failure posts a ResponseParser built with kind 5, this callback and the action
        // flag.
        this.activity.handler.post(new ResponseParser(5, this, this.action));
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
         // The body is read to a string here, before posting, because the Runnable needs the text.
         // string() consumes the body stream, and a read error is thrown out of onResponse.
         this.activity.handler.post(new RenameDeleteResultTask(this, response.body().string(), this.action, this.newName));
    }
}

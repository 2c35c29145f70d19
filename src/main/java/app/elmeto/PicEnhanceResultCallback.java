/*
 * Observes the image audit result for AiPicEnhanceFragment. A null response shows a network toast.
 * A response whose success flag is true uploads the fragment's normalFilePath, and
 * EnhanceUploadCallback delivers the outcome into the enhance view model that UploadResultCallback
 * observes. Any other response dismisses popVideoAnalysis and runs a task on the current
 * activity's UI thread.
 */
package app.elmeto;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.j_2;
import androidx.lifecycle.Observer;

import app.app.AppInitializer;

import com.privatro.baselib.utils.ImageUploader;
import com.privatro.libaipicenhance.viewmodel.AiPicEnhanceViewModel;
import com.privatro.libaipicenhance.viewmodel.EnhanceUploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PicEnhanceResultCallback implements Observer {
    public final AiPicEnhanceFragment fragment;

    public PicEnhanceResultCallback(AiPicEnhanceFragment aiPicEnhanceFragment) {
        this.fragment = aiPicEnhanceFragment;
    }

    @Override
    public final void onChanged(Object value) {
        JSONObject response = (JSONObject) value;
        if (response == null) {
            Toast.makeText(this.fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean success = false;
        // A missing or non-boolean success key throws, which leaves success false, so the response
        // is handled as a failed audit.
        try {
            success = response.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (success) {
            AiPicEnhanceViewModel aiPicEnhanceViewModel = this.fragment.viewModel;
            String filePath = this.fragment.normalFilePath;
            ImageUploader.upload(filePath, new EnhanceUploadCallback(aiPicEnhanceViewModel));
            return;
        }
        this.fragment.popVideoAnalysis.dismiss();
        Activity currentActivity = AppInitializer.getCurrentActivity();
        currentActivity.runOnUiThread(new j_2(currentActivity, 3));
    }
}

package com.privatro.baselib.viewmodel;

import com.privatro.baselib.entities.TutorialEntity;

import java.io.IOException;

import aigc.TutorialViewModel;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video tutorial reply: with code 1 the "result" object's tutorialUrl is posted to the view
 * model; any other reply or a failure leaves it unchanged.
 */
public final class AiBornTutorialViewModel$getVideoBornTutorial$1 implements Callback {
    public final TutorialViewModel viewModel;

    public AiBornTutorialViewModel$getVideoBornTutorial$1(TutorialViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        try {
            JSONObject root = new JSONObject(body);
            if (root.optInt("code") == 1) {
                JSONObject result = root.getJSONObject("result");
                TutorialEntity entity = new TutorialEntity();
                entity.tutorialUrl = result.optString("tutorialUrl");
                viewModel.tutorialData.postValue(entity);
            }
        } catch (JSONException ignored) {
            // A reply that is not the expected JSON keeps the previous tutorial.
        }
    }
}

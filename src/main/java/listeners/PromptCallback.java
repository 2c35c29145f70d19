/*
 * Runs on the UI thread after the text audit answers. A failed call or risky text ends in a toast;
 * passing text turns on the loading view and asks the activity's view model to make the task for
 * the chosen character.
 */
package listeners;

import android.widget.Toast;

import app.aitool.model.ResultCode;
import app.app.AppInitializer;
import app.download.StatusReporter;

import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;

/**
 * Result of the text audit of DallaVoMakeActivity's script: text that passes is submitted as a
 * talking video of the chosen character; text with risk is refused.
 */
public final class PromptCallback extends StatusReporter {
    public final DallaVoMakeActivity activity;
    public final DallaVoCharacterEntity entity;
    public final String text;

    public PromptCallback(DallaVoMakeActivity activity, DallaVoCharacterEntity entity, String text) {
        this.activity = activity;
        this.entity = entity;
        this.text = text;
    }

    @Override
    public void reportProgress(String json, String text, boolean hasRisk, int code) {
        // Toasts and the loading view are touched only on the UI thread, whichever thread reports.
        activity.runOnUiThread(() -> {
            if (code != ResultCode.Success.code) {
                Toast.makeText(AppInitializer.getCurrentActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            if (hasRisk) {
                Toast.makeText(activity, "输入的内容不合规，请进行修改", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.showLoading();
            // The script sent is the one given to the constructor, not the text that the audit
            // reports.
            activity.dallaVoDataViewModel.makeTask(entity.id, this.text);
        });
    }
}

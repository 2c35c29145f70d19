/*
 * Opens the full template list for one style group. It passes the screen's whole style
 * configuration as JSON under params and the group's row index under position, and the result
 * returns through the making screen's moreTemplateLauncher.
 */
package app.dance;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;
import com.privatro.libpicdance.ui.AiZaltaRelMoreTemplateActivity;

import json.JsonParser;

public final class MoreClickListener implements View.OnClickListener {

    public final StyleGroupAdapter adapter;
    public final int position;

    public MoreClickListener(StyleGroupAdapter adapter, DanceStyleNewConfigEntity.ResultBean group, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        StyleGroupAdapter adapter = this.adapter;
        int position = this.position;
        // Nothing is launched until the group adapter has a listener.
        if (adapter.listener != null) {
            AiZaltaRelMakeActivity activity = (AiZaltaRelMakeActivity) adapter.listener;
            ActivityResultLauncher<Intent> launcher = activity.moreTemplateLauncher;
            // Serialized at click time, so the JSON reflects the configuration as it stands at
            // that moment.
            String json = new JsonParser().toJson(activity.danceStyleConfig);
            Intent intent = new Intent(activity, AiZaltaRelMoreTemplateActivity.class);
            intent.putExtra("params", json);
            intent.putExtra("position", position);
            launcher.launch(intent);
        }
    }
}

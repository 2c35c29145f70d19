package workers;

import androidx.core.content.ContextCompat;

import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ai.person.CharacterAdapter;

/**
 * Builds the characters of DallaVoMakeActivity's greeting mode from the example videos saved on
 * the device (task id to local path), skipping files that are gone, and adds them to the list on
 * the main thread. Kind 2 is the only kind its callers pass.
 */
public final class ExampleVideoLoader implements Runnable {
    public final int kind;
    public final HashMap<String, String> pathMap;
    public final DallaVoMakeActivity activity;

    public ExampleVideoLoader(int kind, HashMap<String, String> pathMap, DallaVoMakeActivity activity) {
        this.kind = kind;
        this.pathMap = pathMap;
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<DallaVoCharacterEntity> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : new HashMap<>(pathMap).entrySet()) {
            if (entry.getValue() == null || !new File(entry.getValue()).exists()) {
                continue;
            }
            DallaVoCharacterEntity entity = new DallaVoCharacterEntity(2);
            entity.taskId = entry.getKey();
            entity.sourceUrl = entry.getValue();
            entity.pic_url = entry.getValue();
            list.add(entity);
        }
        ContextCompat.getMainExecutor(activity).execute(() -> {
            CharacterAdapter adapter = activity.rvAdapter;
            adapter.data.addAll(list);
            adapter.refreshSelection();
            activity.hideLoading();
        });
    }
}

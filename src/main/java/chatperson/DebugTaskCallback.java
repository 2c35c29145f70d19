/*
 * Collects debug file results into a shared list and, once the list holds as many entries as the
 * result map, posts a ResponseParser in mode 2 to the activity's main handler. Each callback
 * instance carries its own task index and source URL, while the list, the map and the activity are
 * shared by all instances built with them.
 */
package chatperson;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;
import app.common.ResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DebugTaskCallback implements FileUtils.FileResultCallback {
    public final Integer taskIndex;
    public final List<DallaVoCharacterEntity> debugDataList;
    public final String sourceUrl;
    public final ConcurrentHashMap<?, ?> resultMap;
    public final DallaVoMakeActivity activity;

    public DebugTaskCallback(
            Integer taskIndex,
            String sourceUrl,
            ArrayList<DallaVoCharacterEntity> debugDataList,
            ConcurrentHashMap<?, ?> resultMap,
            DallaVoMakeActivity activity
    ) {
        this.taskIndex = taskIndex;
        this.sourceUrl = sourceUrl;
        this.debugDataList = debugDataList;
        this.resultMap = resultMap;
        this.activity = activity;
    }

    @Override
    public void onResult(String url) {
        Integer index = taskIndex;
        String imageUrl = sourceUrl;
        List<DallaVoCharacterEntity> dataList = debugDataList;
        ConcurrentHashMap<?, ?> results = resultMap;
        DallaVoMakeActivity act = activity;

        // Each result becomes a type 2 entity with schedule 2 and a task id of "Debug" plus the
        // index, so index 3 gives "Debug3".
        DallaVoCharacterEntity entity = new DallaVoCharacterEntity(2);
        entity.taskId = "Debug" + index;
        entity.pic_url = url;
        entity.schedule = 2;
        entity.sourceUrl = imageUrl;

        dataList.add(entity);

        // This fires only on the add that makes the sizes equal. With three map entries, the third
        // result posts the parser.
        if (dataList.size() == results.size()) {
            act.getMainHandler().post(new ResponseParser(2, act, dataList));
        }
    }
}

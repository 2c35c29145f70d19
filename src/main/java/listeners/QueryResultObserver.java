/*
 * Runs for each character query answer. The entry with the same task id in the activity's adapter
 * takes over the server's fields, and then the list is either told of a finished generation or
 * simply redrawn.
 */
package listeners;

import ai.person.CharacterAdapter;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpResult;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;
import com.privatro.libaiperson.entities.DallaVoQueryCharEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Copies the queried state of a character onto its list entry in DallaVoMakeActivity; a character
 * that has just been generated becomes the selected one.
 */
public final class QueryResultObserver implements Function1<HttpResult<DallaVoQueryCharEntity>, Unit> {
    public final DallaVoMakeActivity activity;

    public QueryResultObserver(DallaVoMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(HttpResult<DallaVoQueryCharEntity> result) {
        // A missing answer, code 0 or an empty result leaves the list as it is.
        if (result == null || result.code == 0 || result.result == null) {
            return Unit.INSTANCE;
        }
        DallaVoQueryCharEntity query = result.result;
        CharacterAdapter adapter = activity.getRvAdapter();
        DallaVoCharacterEntity entity = adapter.findByTaskId(query.taskId);
        // An answer for a task that is no longer in the list is dropped.
        if (entity == null) {
            return Unit.INSTANCE;
        }
        entity.generateTime = query.generateTime;
        entity.id = query.id;
        entity.schedule = query.schedule;
        entity.queueLeng = query.queueLeng;
        entity.waitTime = query.waitTime;
        entity.sourceUrl = query.sourceUrl;
        entity.pic_url = query.pic_url;
        entity.reason = query.reason;
        // On success the task id is stored in UserManage and the points cost is shown for this
        // entry. Otherwise the list is only redrawn, so the new progress, queue and wait values
        // show.
        if (query.getIsSuccess()) {
            UserManage.setApTaskId(query.taskId);
            adapter.onGenerateSuccess();
            activity.updatePointsCost(entity);
        } else {
            adapter.notifyDataSetChangedOnMain();
        }
        return Unit.INSTANCE;
    }
}

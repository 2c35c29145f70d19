package listeners;

import android.text.TextUtils;

import ai.person.CharacterAdapter;

import com.privatro.libaiperson.DallaVoMakeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer to a delete the screen made by itself (a failed character, or one replaced by a new
 * recording): the character just leaves the list. An empty task id means failure and is ignored.
 */
public final class DeleteAltObserver implements Function1<String, Unit> {
    public final DallaVoMakeActivity activity;

    public DeleteAltObserver(DallaVoMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return Unit.INSTANCE;
        }
        CharacterAdapter adapter = activity.getRvAdapter();
        int position = adapter.getTaskPosition(taskId);
        if (position > 0) {
            adapter.removeItem(position);
        }
        return Unit.INSTANCE;
    }
}

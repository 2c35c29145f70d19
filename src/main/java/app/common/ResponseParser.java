package app.common;

import android.widget.Toast;

import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;

import java.util.List;

import ai.person.CharacterAdapter;
import app.elvolia.RenameDeleteCallback;

/**
 * A main-thread step posted by background callbacks: the kind says which screen it belongs to.
 * <ul>
 *   <li>2: the debug characters are ready (target: DallaVoMakeActivity, arg: the list); they are
 *   added to the character row, as ExampleVideoLoader does.</li>
 *   <li>5: renaming or deleting a PPT failed on the network (target: RenameDeleteCallback, arg:
 *   the action, "1" = rename); the loading is hidden and the failure is shown.</li>
 * </ul>
 */
public final class ResponseParser implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public ResponseParser(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 2: {
                DallaVoMakeActivity activity = (DallaVoMakeActivity) target;
                CharacterAdapter adapter = activity.rvAdapter;
                adapter.data.addAll((List<DallaVoCharacterEntity>) arg);
                adapter.refreshSelection();
                activity.hideLoading();
                return;
            }
            case 5: {
                PowerPointImageDetailActivity activity = ((RenameDeleteCallback) target).activity;
                activity.hideLoading();
                String msg = "1".equals(arg) ? "修改名称失败，请稍后重试" : "删除失败，请稍后重试";
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            default:
        }
    }
}

package listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import ai.person.CharacterAdapter;

import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer to a delete confirmed in manage mode: the character leaves the list and manage mode
 * ends; with no character left the empty layout shows again. An empty task id means failure.
 */
public final class DeleteResultObserver implements Function1<String, Unit> {
    public final DallaVoMakeActivity activity;

    public DeleteResultObserver(DallaVoMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            Toast.makeText(activity, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        CharacterAdapter adapter = activity.getRvAdapter();
        int position = adapter.getTaskPosition(taskId);
        if (position > 0) {
            adapter.removeItem(position);
        }
        activity.exitManageMode();
        if (adapter.data.size() <= 1) {
            activity.hideManageEntry();
            activity.viewBinding.llNoOneselfVideo.setVisibility(View.VISIBLE);
            activity.viewBinding.clOneselfVideo.setVisibility(View.GONE);
            activity.viewBinding.containerCharacter.setBackgroundResource(R.mipmap.oral_seeding_bg);
            activity.updatePointsCost(null);
            activity.disableBornButton();
        } else {
            activity.updatePointsCost(adapter.getSelectedCharacter());
        }
        return Unit.INSTANCE;
    }
}

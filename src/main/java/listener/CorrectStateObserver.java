package listener;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.ui.DallaVoCorrectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer to submitting the corrected video as a character: on success the new character becomes
 * the selected one and the make screen opens on it; "" means failure.
 */
public final class CorrectStateObserver implements Function1<Object, Unit> {
    public final DallaVoCorrectActivity activity;

    public CorrectStateObserver(DallaVoCorrectActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object value) {
        String taskId = (String) value;
        if (activity.getLoadingPopView2() != null) {
            activity.getLoadingPopView2().dismiss();
        }
        if (TextUtils.isEmpty(taskId)) {
            Toast.makeText(activity, "形象提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        UserManage.setApTaskId(taskId);
        Intent intent = new Intent(activity, DallaVoMakeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
        return Unit.INSTANCE;
    }
}

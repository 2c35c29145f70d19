package tasks;

import android.widget.Toast;

import com.privatro.libaiperson.DallaVoMakeActivity;

/**
 * Tells DallaVoMakeActivity's user that the text the AI wrote did not pass the wording check.
 * Kind 5 is the only kind its callers pass.
 */
public final class ChangeTask implements Runnable {
    public final Object target;
    public final int kind;

    public ChangeTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        DallaVoMakeActivity activity = (DallaVoMakeActivity) this.target;
        Toast.makeText(activity, "生成的内容不合规，请进行修改", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Links the function-use permission popup's confirm action to the making activity, starting the
 * make step when the user confirms.
 */
package ui.zaltarel.listeners;

import com.privatro.baselib.pop.PopFuncUsePerm;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;

/**
 * 功能使用权限确认回调，确认后继续制作。
 */
public final class FuncUsePermCallback implements PopFuncUsePerm.OnConfirmListener {
    public final AiZaltaRelMakeActivity activity;

    public FuncUsePermCallback(AiZaltaRelMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startMake();
    }
}

/*
 * Touch listener for DallaVoMakeActivity's input box. It focuses the etInput field and shows the
 * soft keyboard when the finger lifts, and lets all other actions pass through.
 */
package chatperson;

import android.view.MotionEvent;
import android.view.View;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaiperson.DallaVoMakeActivity;

public final class InputTouchListener implements View.OnTouchListener {

    public final DallaVoMakeActivity activity;

    public InputTouchListener(DallaVoMakeActivity activity) {
        this.activity = activity;
    }

    /**
     * The event is never consumed: false is returned for every action, so the view's own touch
     * handling still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // 获取 MotionEvent 动作类型
        int action = motionEvent.getAction();

        // Focus and the keyboard appear on finger release.
        if (action == MotionEvent.ACTION_UP) {
            // 获取 etInput 视图并处理相关逻辑
            View etInput = activity.etInput;

            // 请求焦点
            etInput.requestFocus();

            // 显示键盘
            AiBoxPrinterEditText etInputView = activity.etInput;
            AppUtils.showKeyboard(etInputView);
        }

        // 总是返回 false，让其他监听器可以处理该事件
        return false;
    }
}

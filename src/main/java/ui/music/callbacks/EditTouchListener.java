/*
 * When a touch on the edit widget ends, focuses its text field and opens the soft keyboard for it.
 */
package ui.music.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaimusic.widgets.BeltaRaEditWidget;

/**
 * 编辑框触摸监听器，点击显示键盘
 */
public final class EditTouchListener implements View.OnTouchListener {
    public final BeltaRaEditWidget editWidget;

    public EditTouchListener(BeltaRaEditWidget editWidget) {
        this.editWidget = editWidget;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击编辑框时显示键盘
        if (event.getAction() == MotionEvent.ACTION_UP) {
            editWidget.editText.requestFocus();
            AppUtils.showKeyboard(editWidget.editText);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false;
    }
}

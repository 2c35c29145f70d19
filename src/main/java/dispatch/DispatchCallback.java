package dispatch;

import java.util.ArrayList;

import touch.ScaleTarget;

/**
 * Receives a selection list and scale changes handed on by a dispatcher.
 */
public interface DispatchCallback {
    void dispatchList(ArrayList list, boolean flag);

    void dispatchScale(float scaleX, float scaleY, ScaleTarget target);
}

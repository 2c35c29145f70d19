/*
 * RxJava predicate that drops DashScope task-started events, alongside unrelated static helpers.
 * Those helpers finish a builder with a number and suffix, set a linear layout manager on a
 * RecyclerView, log a prefix joined with a number, and map small codes to indices or phase names.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.dashscope.common.DashScopeResult;
import com.alibaba.dashscope.protocol.WebSocketEventType;

import logging.Logger2;

import io.reactivex.functions.Predicate;

public final class ResultFilter implements Predicate {
    @Override
    public boolean test(Object item) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // DashScopeResult.
        // Lets through every event except task-started.
        return !WebSocketEventType.TASK_STARTED.getValue().equals(((DashScopeResult) item).getEvent());
    }

    /**
     * Appends value and then suffix and returns the full builder text; Config.toString uses this
     * to close its output.
     */
    public static String appendTimeout(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * value is passed as the LinearLayoutManager orientation, where HORIZONTAL is 0 and VERTICAL
     * is 1, with reverse layout turned off.
     */
    public static void applyLinearLayout(int value, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), value, false));
    }

    public static void logMessage(String prefix, int count) {
        Logger2.log(prefix + count);
    }

    public static void log(String prefix, int count) {
        logMessage(prefix, count);
    }

    /**
     * Codes 1, 2 and 3 map to 0, 1 and 2, while 4 maps to 4; any other code reaches throw null,
     * which throws a NullPointerException.
     */
    public static int toIndex(int row) {
        if (row == 1) {
            return 0;
        }
        if (row == 2) {
            return 1;
        }
        if (row == 3) {
            return 2;
        }
        if (row == 4) {
            return 4;
        }
        throw null;
    }

    /**
     * Only codes 1 to 3 are named; everything else returns the text "null".
     */
    public static String phaseName(int index) {
        if (index == 1) {
            return "INITIALIZE";
        }
        if (index == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (index == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

}

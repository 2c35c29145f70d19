/*
 * Runnable that performs one of two small UI reactions. The int is used as a list position or as a
 * result code, depending on the mode.
 */
package chatperson;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.aitool.model.ResultCode;
import com.privatro.libaiperson.DallaVoMakeActivity;
import ui.boardchange.callbacks.VideoCompositeCallback;

/**
 * mode 0 scrolls the DallaVoMakeActivity list to code; any other mode treats code as a result
 * code for VideoCompositeCallback.
 */
public final class ToastOrScrollRunnable implements Runnable {
    public final Object target;
    public final int code;
    public final int mode;

    public ToastOrScrollRunnable(int code, Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The target must be a DallaVoMakeActivity here and a VideoCompositeCallback
                // otherwise, or the cast throws.
                DallaVoMakeActivity activity = (DallaVoMakeActivity) target;
                int pos = code;

                RecyclerView recyclerView = activity.recyclerViewMine;

                recyclerView.scrollToPosition(pos);
                break;

            default:
                VideoCompositeCallback callback = (VideoCompositeCallback) target;
                int errorCode = code;

                // Only a network error raises a toast; other codes pass silently.
                if (errorCode == ResultCode.NetworkError.code) {
                    Toast.makeText(callback.activity, "请检查网络后重试", Toast.LENGTH_SHORT).show();
                }

                // The action button is re-enabled for every code, so the user can retry after any
                // outcome.
                callback.activity.binding.actionButton.setEnabled(true);
                break;
        }
    }
}

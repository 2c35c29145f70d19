package listeners;

import android.content.DialogInterface;

import com.privatro.libaiperson.DallaVoMakeActivity;

/**
 * When the AI writing dialog of DallaVoMakeActivity closes, the screen lets go of it.
 */
public final class DismissListenerImpl implements DialogInterface.OnDismissListener {
    public final DallaVoMakeActivity activity;

    public DismissListenerImpl(DallaVoMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setPopupMenu(null);
    }
}

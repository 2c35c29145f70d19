package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.adapters.PictureExampleAdapter;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

import app.callbacks.UiRunnable;

/**
 * A click: the kind says what it is, target and arg are what it needs.
 * <ul>
 *   <li>1: an example prompt in the picture list (target PictureExampleAdapter, arg the
 *   PictureExampleResultBean): the drawing page makes a picture from it, as its own example list
 *   does (UiRunnable kind 4).</li>
 *   <li>2: "delete account" confirmed in the settings reminder (target PopReminder, arg the
 *   SettingActivity): the account is marked deleted (user state 1, which SettingActivity reads
 *   as "already deleted"), the popup closes and the settings page closes.</li>
 * </ul>
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object arg;

    public ClickDispatcher(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                PictureExampleAdapter adapter = (PictureExampleAdapter) target;
                AiDrawingFragment fragment = findDrawingFragment(adapter.context);
                if (fragment != null) {
                    new UiRunnable(4, fragment, (PictureExampleResultBean) arg).run();
                }
                return;
            }
            case 2: {
                PopReminder reminder = (PopReminder) target;
                Activity activity = (Activity) arg;
                SpConfig.setUserState(1);
                Toast.makeText(activity, "您的账号已经注销", Toast.LENGTH_SHORT).show();
                reminder.dismiss();
                activity.finish();
                return;
            }
            default:
        }
    }

    /** The drawing page among the fragments of the screen the list is on, or null. */
    private static AiDrawingFragment findDrawingFragment(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AiDrawingFragment) {
                return (AiDrawingFragment) fragment;
            }
        }
        return null;
    }
}

/*
 * Runnable that performs one of two UI actions chosen by action, reading target and second as
 * different types in each case. Action 3 shows a loading popup, action 5 shows the explore
 * fragment on the main screen, and other values do nothing. Casts fail at run time if the
 * arguments do not match the action.
 */
package explore;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import app.aichat.ui.ImageSaver;

import com.privatro.baselib.mgr.LoadingManager;
import com.privatro.baselib.widgets.LoadingPopView;
import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.fragments.AiBoxExploreFragment;

/**
 * Posted UI steps: action 5 shows the explore page of the main screen (target MainActivity, second
 * its FragmentManager); action 3 shows the saving loading of a holder (target ImageSaver or
 * LoadingManager, second the Activity), made on first use.
 */
public final class ShowLoadingTask implements Runnable {
    public final int action;
    public final Object target;
    public final Object second;

    public ShowLoadingTask(int action, Object target, Object second) {
        this.action = action;
        this.target = target;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (action) {
            case 3: {
                Activity activity = (Activity) second;
                // Both holders are handled the same way: the popup is created on first use with
                // the activity in second, then reused on later runs.
                if (target instanceof ImageSaver) {
                    ImageSaver saver = (ImageSaver) target;
                    if (saver.loadingView == null) {
                        saver.loadingView = new LoadingPopView(activity);
                    }
                    saver.loadingView.showPopupWindow();
                } else {
                    // Any target that is not an ImageSaver is taken as a LoadingManager, so
                    // another type gives a ClassCastException.
                    LoadingManager manager = (LoadingManager) target;
                    if (manager.loadingView == null) {
                        manager.loadingView = new LoadingPopView(activity);
                    }
                    manager.loadingView.showPopupWindow();
                }
                break;
            }
            case 5: {
                MainActivity activity = (MainActivity) target;
                // The fragment goes into the main screen's fragment container, with its ID taken
                // from the binding.
                activity.showFragment((FragmentManager) second, AiBoxExploreFragment.class, activity.binding.fragmentContainer.getId());
                break;
            }
            default:
                break;
        }
    }
}

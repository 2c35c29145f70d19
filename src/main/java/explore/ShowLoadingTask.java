package explore;

import androidx.fragment.app.FragmentManager;

import com.privatro.metasearchaichat.ui.MainActivity;
import com.privatro.metasearchaichat.ui.fragments.AiBoxExploreFragment;

/**
 * Delayed page switches of the main screen; action 5 shows the explore page.
 */
public final class ShowLoadingTask implements Runnable {
    public final int action;
    public final MainActivity activity;
    public final FragmentManager fragmentManager;

    public ShowLoadingTask(int action, MainActivity activity, FragmentManager fragmentManager) {
        this.action = action;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void run() {
        switch (action) {
            case 5:
                activity.showFragment(fragmentManager, AiBoxExploreFragment.class, activity.binding.fragmentContainer.getId());
                break;
            default:
                break;
        }
    }
}

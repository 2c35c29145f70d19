package photoselect;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.media.PermissionUtils;

import com.lanvanor.basetoolslibrary.R;

public final class FragmentLauncher {
    /**
     * Does nothing unless PermissionUtils.canAddFragment allows this tag. The same tag names the
     * fragment and its back stack entry.
     */
    public static void addFragmentIfPermitted(FragmentActivity fragmentActivity, String tag, PhotoSelectController photoSelectController) {
        if (PermissionUtils.canAddFragment(fragmentActivity, tag)) {
            FragmentManager manager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_container, photoSelectController, tag);
            // Throws IllegalStateException when the transaction may not join the back stack.
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }
}

package photoselect;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.a_2;
import androidx.fragment.app.f0_2;

import app.media.PermissionUtils;

import com.lanvanor.basetoolslibrary.R;

public final class FragmentLauncher {
    /**
     * Does nothing unless PermissionUtils.canAddFragment allows this tag. The same tag is passed
     * to g and stored in i.
     */
    public static void addFragmentIfPermitted(FragmentActivity fragmentActivity, String tag, PhotoSelectController photoSelectController) {
        if (PermissionUtils.canAddFragment(fragmentActivity, tag)) {
            f0_2 manager = fragmentActivity.X();
            manager.getClass();
            a_2 transaction = new a_2(manager);
            transaction.g(R.id.fragment_container, photoSelectController, tag, 1);
            // Throws IllegalStateException when h is false; otherwise g and i are set before d
            // runs.
            if (!transaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            } else {
                transaction.g = true;
                transaction.i = tag;
                transaction.d();
            }
        }
    }
}

package meltefen;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libaitrailer.MelteFenMakeActivity;

import java.util.Map;

// Callback when user responds to permission request
public final class TrailerPermissionCallback implements androidx.activity.result.ActivityResultCallback {
    public final MelteFenMakeActivity activity;

    public TrailerPermissionCallback(MelteFenMakeActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result map is never read; the decision comes only from re-checking permissions on
        // the activity.
        Map results = (Map) result;
        switch (PermissionChecker.check(this.activity)) {
            case 1:
            // Results 1 and 2 both continue to upload; 3 records the denial; any other value
            // does nothing.
            case 2:
                this.activity.onUploadRequested();
                return;
            case 3:
                SpConfig.setStorePermissionDenied();
                return;
            default:
                return;
        }
    }
}

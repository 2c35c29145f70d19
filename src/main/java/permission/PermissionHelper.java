/*
 * Static helpers for Android runtime permissions. hasAnyPermission reports whether at least one
 * named permission is granted. hasPermissionGroup chooses its checks by SDK level and group
 * number. requestPermissions asks only for the permissions not yet granted, and acts only for a
 * PhotoSelectController fragment, where it stores the callback before making the system request.
 * getInstance creates one shared instance lazily under a class lock.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import media.BitmapFileWriter;
import photo.PhotoSelectController;

import java.util.ArrayList;

public final class PermissionHelper {

    public static PermissionHelper instance;

    // 检查权限
    public static boolean hasAnyPermission(Context context, String[] permissions) {
        // A null array returns false, and so does an empty one. The first granted name returns
        // true at once.
        if (permissions != null) {
            for (String permission : permissions) {
                // Each check runs against the application context, not the given context itself.
                if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    // 检查权限组
    public static boolean hasPermissionGroup(Context context, int permissionGroup) {
        // Branches on SDK 34 and up, then 33, then anything older. In the first two, groups 1 to 3
        // each use one check, and any other group needs two checks that both pass.
        if (Build.VERSION.SDK_INT >= 34) {
            if (permissionGroup == 1) {
                return hasAnyPermission(context, new String[]{});
            } else if (permissionGroup == 2) {
                return hasAnyPermission(context, new String[]{});
            } else if (permissionGroup == 3) {
                return hasAnyPermission(context, new String[]{});
            } else {
                return hasAnyPermission(context, new String[]{}) &&
                        hasAnyPermission(context, new String[]{});
            }
        } else if (Build.VERSION.SDK_INT >= 33) {
            if (permissionGroup == 1) {
                return hasAnyPermission(context, new String[]{});
            } else if (permissionGroup == 2) {
                return hasAnyPermission(context, new String[]{});
            } else if (permissionGroup == 3) {
                return hasAnyPermission(context, new String[]{});
            } else {
                return hasAnyPermission(context, new String[]{}) &&
                        hasAnyPermission(context, new String[]{});
            }
        } else {
            return hasAnyPermission(context, new String[]{});
        }
    }

    // 请求权限
    public static void requestPermissions(Fragment fragment, String[] permissions, PermissionCallback permissionCallback) {
        // Wraps the single array in a list, which the nested loops below flatten.
        ArrayList<String[]> permissionsList = new ArrayList<>();
        permissionsList.add(permissions);
        // If this condition fails, nothing is requested and the callback is never called.
        if (!BitmapFileWriter.isInvalid(fragment.V()) && fragment instanceof PhotoSelectController) {
            FragmentActivity activity = fragment.V();
            ArrayList arrayList = new ArrayList();
            for (String[] strArr2 : permissionsList) {
                for (String str : strArr2) {
                    // Collects only the names not yet granted, keeping their order and any
                    // duplicates.
                    if (ContextCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                        arrayList.add(str);
                    }
                }
            }
            // When some are missing, the callback is stored on the fragment for the later result,
            // the array is passed to the fragment's H0, and then the system request is made.
            if (arrayList.size() > 0) {
                ((PhotoSelectController) fragment).callback = permissionCallback;
                String[] strArr3 = new String[arrayList.size()];
                arrayList.toArray(strArr3);
                fragment.H0(strArr3);
                // 10086 is passed as the request code that the permission result will carry.
                ActivityCompat.requestPermissions(activity, strArr3, 10086);
                return;
            }
            // Everything is already granted, so this reports success at once without a system
            // request.
            permissionCallback.onGranted();
        }
    }
}

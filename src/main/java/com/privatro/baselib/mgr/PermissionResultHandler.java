/*
 * Protocol-dialog listener that launches the permission request for its stored permission array
 * when the user confirms. On refusal it finishes the current activity only if finishOnDenied is
 * true, which the constructor sets to false.
 */
package com.privatro.baselib.mgr;

import app.app.AppInitializer;

import com.privatro.baselib.utils.DialogUtils;

public final class PermissionResultHandler implements DialogUtils.ProtocolListener {
   public final androidx.activity.result.ActivityResultLauncher launcher;
   public final String[] permissions;
   public final boolean finishOnDenied;

   public PermissionResultHandler(androidx.activity.result.ActivityResultLauncher launcher, String[] permissions) {
      this.launcher = launcher;
      this.permissions = permissions;
      this.finishOnDenied = false;
   }

   @Override
   public final void onResult(boolean confirmed) {
      if (confirmed) {
         this.launcher.launch(this.permissions);
      } else if (this.finishOnDenied) {
         AppInitializer.getCurrentActivity().finish();
      }

   }
}

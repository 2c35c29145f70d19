/*
 * Activity result callback bound to a PelviNorHistoryFragment; on any result code other than
 * RESULT_OK the list is left as it is.
 */
package com.privatro.libaipicmosaic.fragment;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
   public final PelviNorHistoryFragment fragment;

   public ActivityResultHandler(PelviNorHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(ActivityResult result) {
      // reload the first page when the launched screen returned RESULT_OK
      if (result.getResultCode() == Activity.RESULT_OK) {
         // runOnUiThread runs ReloadRunnable at once when already on the UI thread, and otherwise
         // queues it there.
         this.fragment.fragmentActivity.runOnUiThread(new ReloadRunnable(this));
      }
   }
}

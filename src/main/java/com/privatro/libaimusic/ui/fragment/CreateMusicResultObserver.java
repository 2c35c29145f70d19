/*
 * Handles the result of a create-music request for BeltaRaFragment, and always hides loading
 * first. A null result shows a network-error toast. Code 1 opens the music history tab, posts a
 * follow-up runnable and records the feature use. Code 0 either reports an already running task or
 * posts a state callback with the server message.
 */
package com.privatro.libaimusic.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;
import app.core.StringUtils;
import app.util.SecondaryActionRunnable;
import util.StateResponseCallback;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpArgResult;
import com.privatro.baselib.net.HttpMsgConstant;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DialogUtils;

public final class CreateMusicResultObserver implements androidx.lifecycle.Observer {
   public final BeltaRaFragment fragment;

   public CreateMusicResultObserver(BeltaRaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      HttpArgResult result = (HttpArgResult) value;
      fragment.hideLoading();
      if (result == null) {
         Toast.makeText(fragment.fragmentActivity, HttpMsgConstant.NetworkError.msg, Toast.LENGTH_SHORT).show();
      } else {
         int code = result.code;
         if (code == 1) {
            CustomerServiceHelper helper = CustomerServiceHelper.getInstance();
            AiFeatureTab tab = AiFeatureTab.AI_MUSIC;
            helper.jumpToHistory(tab.id);
            fragment.fragmentActivity.runOnUiThread(new SecondaryActionRunnable(this, 8));
            UserManage.recordFuncUse(tab.id);
         } else {
            String msg = result.msg;
            // For code 0 with exactly the message "当前存在进行中的任务", a log with haveMaking=1 is
            // reported and the method returns before any toast. Any other code 0 message posts the
            // callback and then also shows a toast. Codes other than 0 and 1 only show msg as a
            // toast.
            if (code == 0) {
               if (!TextUtils.isEmpty(msg)
                     && msg.equals("当前存在进行中的任务")) {
                  UserManage.reportLog(AppInitializer.application, "music_start_task",
                        StringUtils.newBuilder("&error=").append(AppUtils.urlEncode(msg)).append("&code=")
                        .append(code).append("&haveMaking=1").toString());
                  DialogUtils.runOnMainThread();
                  return;
               }
               fragment.fragmentActivity.runOnUiThread(new StateResponseCallback(3, this, msg));
            }
            Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
         }
      }
   }
}

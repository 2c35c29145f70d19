/*
 * Handles a JSON reply whose param.code decides between reloading the first history page and
 * showing the server's message. An empty reply, unparsable JSON or a missing "param" object all
 * end in the same network-error toast, because parse errors are caught and leave param null. On
 * code 1, the first page is requested before the loading dispatch.
 */
package com.privatro.libaipicmosaic.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.aitool.model.AiFeatureTab;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.FragmentCallbackManager;

public final class ReloadResponseObserver implements Observer<String> {
   public final PelviNorHistoryFragment fragment;

   public ReloadResponseObserver(PelviNorHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(String response) {
      PelviNorHistoryFragment fragment = this.fragment;
      if (TextUtils.isEmpty(response)) {
         Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
      } else {
         JSONObject param = null;
         Integer code = null;
         try {
            JSONObject body = JSON.parseObject(response);
            param = body == null ? null : body.getJSONObject("param");
            code = param == null ? null : param.getInteger("code");
         } catch (RuntimeException e) {
            param = null;
         }
         // A missing code is treated as a failure.
         if (param == null) {
            Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
         } else if (code != null && code.intValue() == 1) {
            // This is the same (0, 1) first-page request made by ReloadRunnable and by the refresh
            // branch of DeleteResponseObserver.
            fragment.viewModel.loadPartRedrawList(0, 1);
            FragmentCallbackManager manager = FragmentCallbackManager.getInstance();
            int id = AiFeatureTab.AI_PIC_MOSAIC.id;
            manager.dispatchLoading();
         } else {
            // An empty or absent msg shows no toast at all.
            String msg = param.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
               Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }

         }
      }

   }
}

/*
 * Handles the JSON reply after checked history items are deleted, reading its "param" object and
 * "is_refresh" flag. An empty reply shows the fixed network-error toast, and a code other than 1
 * shows the server's message. On success it either reloads the first page from scratch or removes
 * the checked entities from the adapter list in place. It then dispatches an EditAction telling
 * the fragment whether every known item is gone.
 */
package com.privatro.libaipicmosaic.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.adapter.BaseAdapter;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.EditAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import ui.history.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public final class DeleteResponseObserver implements Observer<String> {
   public final PelviNorHistoryFragment fragment;

   public DeleteResponseObserver(PelviNorHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(String response) {
      PelviNorHistoryFragment fragment = this.fragment;
      if (TextUtils.isEmpty(response)) {
         Toast.makeText(fragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
      } else {
         JSONObject object = JSON.parseObject(response);
         JSONObject param = object.getJSONObject("param");
         Integer isRefresh = object.getInteger("is_refresh");
         int code = param.getInteger("code");
         if (code == 1) {
            FragmentCallbackManager manager = FragmentCallbackManager.getInstance();
            int id = AiFeatureTab.AI_PIC_MOSAIC.id;
            manager.dispatchLoading();
            // With is_refresh 1 the list is emptied and page 0 is requested with 1 as the second
            // argument, the same call the other reload paths use.
            if (isRefresh.intValue() == 1) {
               HistoryAdapter adapter = fragment.adapter;
               adapter.data = new ArrayList<>();
               fragment.adapter.notifyDataSetChangedOnMain();
               fragment.viewModel.loadPartRedrawList(0, 1);
            } else {
               BaseAdapter adapter = fragment.adapter;
               List<PelviNorHistoryEntity> data = adapter.data;
               ArrayList<PelviNorHistoryEntity> checkedItems = new ArrayList<>();
               for (PelviNorHistoryEntity entity : data) {
                  if (entity.checked) {
                     checkedItems.add(entity);
                  }
               }

               // This is also true when both sizes are zero, so an empty list takes the
               // clear-and-dispatch path.
               boolean allDeleted = checkedItems.size() == data.size();

               if (allDeleted) {
                  data.clear();
                  adapter.notifyDataSetChangedOnMain();
               } else {
                  // indexOf runs after earlier removals, so each notifyItemRemoved gets the
                  // current position; with checked items at 1 and 3, removing the first shifts the
                  // other to 2, which is the index reported.
                  for (PelviNorHistoryEntity entity : checkedItems) {
                     int index = data.indexOf(entity);
                     if (index >= 0) {
                        data.remove(entity);
                        adapter.notifyItemRemoved(index);
                     }
                  }
               }

               // isFirstLoad holds the last history reply's next flag. Only when no further page
               // exists is the empty view shown with DelAllBack; otherwise server items may remain
               // and DelItemsBack is sent.
               if (allDeleted) {
                  if (!fragment.isFirstLoad) {
                     fragment.dispatchEvent(EditAction.DelAllBack);
                     ((LinearLayout) fragment.binding.view2).setVisibility(View.VISIBLE);
                  } else {
                     fragment.dispatchEvent(EditAction.DelItemsBack);
                  }
               } else {
                  fragment.dispatchEvent(EditAction.DelItemsBack);
               }
            }
         } else {
            String msg = param.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
               Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }

         }
      }

   }
}

/*
 * Runnable that holds four untyped slots and a mode, and casts the slots according to the mode
 * when run. Mode 0 is what ObserverRegistry.observe submits to its executor to add a view model to
 * an existing observer list. Any other mode posts a recommend-message request for a chat catalogue
 * and hands the reply to RecommendResponseCallback. Slot objects of the wrong type for the mode
 * fail with ClassCastException.
 */
package com.privatro.baselib.mgr;

import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.utils.RecommendResponseCallback;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DispatchRunnable implements Runnable {
   public final int mode;
   public final Object owner;
   public final Object payload;
   public final Object item;
   public final Object key;
   public DispatchRunnable(Object owner, Object payload, Object item, Object key, final int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
      this.payload = payload;
      this.item = item;
      this.key = key;
   }

   @Override
   public final void run() {
      switch (this.mode) {
          case 0: {
              final ObserverRegistry registry = (ObserverRegistry)this.owner;
              final List list = (List)this.payload;
              final androidx.lifecycle.ViewModel observer = (androidx.lifecycle.ViewModel)this.item;
              final Class type = (Class)this.key;
              // Throws NullPointerException here when the owner is null, before the list is
              // touched.
              registry.getClass();
              // View models already in the list are skipped, so repeated observe calls add no
              // duplicates.
              if (!list.contains(observer)) {
                  list.add(observer);
                  registry.observers.put(type, list);
              }
          break;
      } default: {
          final String acsParam = (String)this.owner;
          final ChatCatalogueEntity catalogue = (ChatCatalogueEntity)this.payload;
          final String type = (String)this.item;
          final AiChatConnectUtils.RecommendCallback callback = (AiChatConnectUtils.RecommendCallback)this.key;
          // chatId is sent as the decimal text of catalogue.getChatId().
          final FormBody body = com.privatro.baselib.net.FormBodies.builder("acsparam", acsParam, "appCode", "deepai").add("chatId", "" + catalogue.getChatId()).add("sceneKey", catalogue.getSceneKey()).add("type", type).build();
          final String url = "https://service.example".concat("/papp/ai_box/send_recommend_msg");
          final Request request = new Request.Builder().addHeader("User-Agent", DataService.getUserAgent()).addHeader("Content-Type", "application/json").post(body).url(url).build();
          // A fresh client with DataServiceInterceptor is built for every request. The call is
          // asynchronous, so run returns at once.
          new OkHttpClient.Builder().addInterceptor(new com.privatro.baselib.net.DataServiceInterceptor()).build().newCall(request).enqueue(new RecommendResponseCallback(callback));
      }
   }
   }
}

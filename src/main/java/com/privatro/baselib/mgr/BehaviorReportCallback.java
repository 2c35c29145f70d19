/*
 * Handles the reply to a behavior report request. It logs the raw body, then looks up the behavior
 * type for fromType, first in EnterSource.behaveList and then in ReportBehaviorAlt.behaveList if
 * that gives an empty string. It logs the type together with "_" and code. A network failure is
 * only logged.
 */
package com.privatro.baselib.mgr;

import logging.Logger2;
import app.aitool.model.EnterSource;
import app.aitool.model.ReportBehaviorAlt;

import com.privatro.baselib.utils.MiscUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BehaviorReportCallback implements Callback {
   public int fromType;
   public int code;

   public int getFromType() {
      return this.fromType;
   }

   public int getCode() {
      return this.code;
   }

   @Override
   public void onFailure(Call call, IOException e) {
      Logger2.debug("devsam behaviorReport onFailure -> " + e);
   }

   @Override
   public void onResponse(Call call, Response response) throws IOException {
      // string() reads the whole body at once, and the body cannot be read again after this call.
      MiscUtils.logConcat("devsam behaviorReport response -> ", response.body().string());
      int fromType = this.fromType;
      String value = "";
      // Takes the type of the first entry whose fromType matches, so later entries with the same
      // fromType are ignored.
      for(int i = 0; i < EnterSource.behaveList.size(); ++i) {
         EnterSource enterSource = EnterSource.behaveList.get(i);
         if (enterSource.fromType == fromType) {
            value = enterSource.type;
            break;
         }
      }

      // Also reached when a match exists but its type is empty, so the second list is searched in
      // that case too.
      if (value.isEmpty()) {
         fromType = this.fromType;
         value = "";

         for(int i = 0; i < ReportBehaviorAlt.behaveList.size(); ++i) {
            ReportBehaviorAlt report = ReportBehaviorAlt.behaveList.get(i);
            if (report.fromType == fromType) {
               value = report.type;
               break;
            }
         }
      }

      // For example, a match with type "share" and code 2 puts "share", "_" and 2 after the
      // prefix. With no match in either list, only "_" and 2 follow it.
      ClassNameLogger.appendAndLog(com.privatro.baselib.utils.SharedHelpers.builderOf("devsam behaviorReport 行为拼接 - ", value, "_"), this.code);
   }

   public BehaviorReportCallback(int fromType, int code) {
      this.fromType = fromType;
      this.code = code;
   }

   public BehaviorReportCallback() {
   }
}

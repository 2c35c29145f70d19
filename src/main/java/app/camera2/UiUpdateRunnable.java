/*
 * Applies a result to the UI for one of three callers chosen by kind: it shows related questions
 * on a chat screen, or falls back to the built-in video styles after a style query fails. By
 * default it passes a writer, a definition item and a render context to DefinitionNodeRenderer.c.
 * target, argument and extra are cast differently in each case, so the creator must supply the
 * types that kind expects.
 */
package app.camera2;

import android.view.View;
import android.widget.TextView;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.ui.ChatActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPicStyleSelectWidget;
import com.vladsch.flexmark.ext.definition.DefinitionItem;
import com.vladsch.flexmark.ext.definition.internal.DefinitionNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;

import logging.Logger2;

import java.io.IOException;
import java.util.List;

public final class UiUpdateRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;
  public final Object extra;

  public UiUpdateRunnable(Object target, Object argument, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 2: {
        
          ChatActivity.ChatConnectCallback callback = (ChatActivity.ChatConnectCallback) target;

          List result = (List) argument;
          List relatedQuestionsViews = (List) extra;
          // refreshAnimator may be null; pause stops the animation without resetting it.
          if (callback.activity.refreshAnimator != null) {
              callback.activity.refreshAnimator.pause();
          }
          callback.activity.binding.relatedLoading.setVisibility(View.GONE);
          // Related questions stay hidden when none came back, or when the activity's mode is 1.
          if (result.size() == 0 || callback.activity.mode == 1) {
              callback.activity.binding.relatedQuestionsLayout.setVisibility(View.GONE);
          } else {
              callback.activity.chatAdapter.relatedQuestions = result;
              // The last adapter item is refreshed only while the adapter is not loading.
              if (!callback.activity.chatAdapter.loading) {

                callback.activity.chatAdapter.notifyItemChanged(callback.activity.chatAdapter.data.size() - 1);
              }

              callback.activity.binding.relatedQuestionsLayout.setVisibility(View.VISIBLE);
              // Every view is hidden first, then the first result.size() views are filled. With 5
              // views and 3 results, views 0 to 2 show trimmed text and views 3 and 4 stay hidden.
              // extra must hold at least as many views as result has entries, or get(i) throws.
              for (TextView view : (List<TextView>) relatedQuestionsViews) {
                  view.setVisibility(View.GONE);
              }
              for (int i = 0; i < result.size(); i++) {
                  String text = (String) result.get(i);
                  TextView view = (TextView) relatedQuestionsViews.get(i);
                  view.setText(text.trim());
                  view.setVisibility(View.VISIBLE);
              }
          }
        
        break;
      }

      case 3: {
        
          AiBoxPicStyleSelectWidget.StyleQueryCallback callback = (AiBoxPicStyleSelectWidget.StyleQueryCallback) target;

          BaseBindActivity activity = (BaseBindActivity) argument;
          IOException e = (IOException) extra;
          callback.getClass();
          // The failed style query ends loading, and the IOException message is logged and
          // reported under query_video_style_v2.
          activity.hideLoading();
          Logger2.error("wdc  query_video_style error = " + e);
          UserManage.reportRequestErrorShort("query_video_style_v2", e.getMessage());
          // The local style list still fills the widget, so styles appear even though the request
          // failed.
          List<VideoStyleEnum> unsortedList = VideoStyleEnum.getVideoStyleList();
          AiBoxPicStyleSelectWidget.updateStyleUI(callback.widget, unsortedList);
        
        break;
      }

      default:
       
          // Any kind other than 2 or 3 treats the three fields as a writer, a definition item and
          // a render context.
          DefinitionNodeRenderer.c((HtmlWriter) target, (DefinitionItem) argument, (NodeRendererContext) extra);
        
        break;
  }
}
}

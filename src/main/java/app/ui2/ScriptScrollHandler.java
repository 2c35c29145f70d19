/*
 * Shows or hides the scroll-to-bottom button of a BeltaRaScriptAnswerActivity from
 * NestedScrollView scroll events, and logs the new and old vertical offsets of each event. It also
 * serves as a flexmark custom HTML renderer that hands nodes back to the converter. For the scroll
 * callback, owner must be that activity.
 */
package app.ui2;

import android.view.View;
import androidx.core.widget.NestedScrollView;

import org.jsoup.nodes.Node;
import logging.Logger2;

import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;

public final class ScriptScrollHandler implements NestedScrollView.OnScrollChangeListener, CustomHtmlNodeRenderer {
   public final Object owner;

   public ScriptScrollHandler(Object owner) {
      this.owner = owner;
   }

   @Override
   public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      BeltaRaScriptAnswerActivity activity = (BeltaRaScriptAnswerActivity)this.owner;
      StringBuilder message = new StringBuilder();
      message.append("jdoe 滑动监听 onScrollChange scrollY = ");
      message.append(scrollY);
      Logger2.log(message.toString());
      message = new StringBuilder();
      message.append("jdoe 滑动监听 onScrollChange oldScrollY = ");
      message.append(oldScrollY);
      Logger2.log(message.toString());
      // Scrolling up marks the hint as wanted, but the button is shown only while the bottom
      // setting bar is GONE (visibility 8).
      if (scrollY < oldScrollY) {
         activity.showHint = true;
         if (activity.binding.clBottomSetBar.getVisibility() == 8) {
            activity.binding.imgScrollToBottom.setVisibility(View.VISIBLE);
         }
      }

      // This check runs last, so once the view cannot scroll further down the button is hidden,
      // even after an upward move in the same callback.
      if (!view.canScrollVertically(1)) {
         activity.showHint = false;
         activity.binding.imgScrollToBottom.setVisibility(View.GONE);
      }

   }

   @Override
   public final void render(Node node, HtmlNodeConverterContext tag, HtmlMarkdownWriter string) {
      // The element step folded in here was flexmark's own core renderer (a private lambda of
      // HtmlConverterCoreNodeRenderer, which runs it itself); this renderer hands the node on.
      tag.delegateRender();
   }
}

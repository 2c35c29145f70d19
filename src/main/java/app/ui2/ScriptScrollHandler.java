package app.ui2;

import androidx.core.widget.NestedScrollView;

import app.camera.MultiTaskRunnable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import logging.Logger2;

import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

public final class ScriptScrollHandler implements CallbackToFutureAdapter.Resolver, NestedScrollView.OnScrollChangeListener, CustomHtmlNodeRenderer {
   public final Object owner;

   public ScriptScrollHandler(Object owner) {
      this.owner = owner;
   }

   @Override
   public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
      Context2 c2 = (Context2)this.owner;
      c2.executor.execute(new MultiTaskRunnable(1, c2, completer));
      return "clearCaptureRequestOptions";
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
      if (scrollY < oldScrollY) {
         activity.showHint = true;
         if (activity.binding.bottomPanel.getVisibility() == 8) {
            activity.binding.scrollToBottomButton.setVisibility(0);
         }
      }

      if (!view.canScrollVertically(1)) {
         activity.showHint = false;
         activity.binding.scrollToBottomButton.setVisibility(8);
      }

   }

   @Override
   public final void render(Node node, HtmlNodeConverterContext tag, HtmlMarkdownWriter string) {
      HtmlConverterCoreNodeRenderer.r(string, tag, (HtmlConverterCoreNodeRenderer)this.owner, (Element)node);
   }
}

/*
 * Bundles three unrelated callbacks, and each one casts owner to a different type. As a future
 * resolver it posts a control task to a Context2 executor. As a transform listener it walks a map
 * of output configs to view models. As a flexmark renderer it forwards elements to a core
 * renderer. Only the callback that matches owner's actual type can run without a
 * ClassCastException.
 */
package app.ui2;

import android.graphics.RectF;

import com.privatro.metasearchaichat.viewmodel.ImageAuditCallback;
import app.camera2.SurfaceTransformRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import app.render3.AiChatViewModel;
import com.privatro.baselib.utils.EventUtils;

import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

import java.util.Map;
import java.util.Set;

public final class ZoomRatioHandler implements CallbackToFutureAdapter.Resolver, SurfaceTransformRequest.TransformListener, CustomHtmlNodeRenderer {
   public final Object owner;

   public ZoomRatioHandler(Object owner) {
      this.owner = owner;
   }

   @Override
   public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
      Context2 c2 = (Context2)this.owner;
      // The completer goes to the task on the executor; CallbackToFutureAdapter uses the returned
      // string only as a debug label for the future.
      c2.executor.execute(new ControlTaskRunnable(0, c2, completer));
      return "addCaptureRequestOptions";
   }

   @Override
   public final void onTransformUpdate(SurfaceTransformRequest.TransformInfo info) {
      for(Map.Entry entry : (Set<Map.Entry>)((Map)this.owner).entrySet()) {
         // The relative rotation is the new rotation minus the config's rotation, negated when
         // mirrored, then folded into 0 to 359. For example, 90 against 270 gives -180, then 180;
         // mirrored 90 against 0 gives -90, then 270.
         int delta = info.getRotationDegrees() - ((EventUtils.OutputConfig)entry.getKey()).getRotationDegrees();
         if (((EventUtils.OutputConfig)entry.getKey()).isMirrored()) {
            delta = -delta;
         }

         RectF rect = ImageAuditCallback.DEFAULT_RECT;
         // normalize to [0, 360)
         int rotation = (delta % 360 + 360) % 360;
         ((AiChatViewModel)entry.getValue()).updateRotation(rotation, -1);
      }

   }

   @Override
   public final void render(Node node, HtmlNodeConverterContext tag, HtmlMarkdownWriter string) {
      HtmlConverterCoreNodeRenderer.r(string, tag, (HtmlConverterCoreNodeRenderer)this.owner, (Element)node);
   }
}

/*
 * Adapts four renderer methods to flexmark's single-method CustomNodeRenderer interface, choosing
 * among them by an integer set in the constructor. Render switches on that integer, casts the
 * stored renderer and node to the pair for that branch, and forwards context and writer unchanged.
 */
package app.markdown.render;

import com.vladsch.flexmark.ast.HtmlEntity;
import com.vladsch.flexmark.ast.LinkRef;
import com.vladsch.flexmark.ast.ThematicBreak;
import com.vladsch.flexmark.ext.gfm.strikethrough.Subscript;
import com.vladsch.flexmark.ext.gfm.strikethrough.internal.StrikethroughYouTrackRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.jira.converter.internal.JiraConverterNodeRenderer;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.youtrack.converter.internal.YouTrackConverterNodeRenderer;

public final class ThematicBreakEntityRenderingHandler implements NodeRenderingHandler.CustomNodeRenderer {
   public final NodeRenderer renderer;
   // Selects which renderer method and node type this handler dispatches to
   public final int kind;

   /**
    * Any renderer and kind are accepted, and correctness depends on the caller matching them. A
    * wrong pairing is only detected as a ClassCastException when render first runs.
    */
   public ThematicBreakEntityRenderingHandler(NodeRenderer renderer, int kind) {
      this.kind = kind;
      this.renderer = renderer;
   }

   @Override
   public final void render(Node node, NodeRendererContext context, HtmlWriter html) {
      // Only kinds 0 to 2 are named. For example, kind 7 or -1 reaches default and requires a
      // YouTrackConverterNodeRenderer and a LinkRef node.
      switch(this.kind) {
      case 0:
         StrikethroughYouTrackRenderer.a((StrikethroughYouTrackRenderer)this.renderer, (Subscript)node, context, html);
         break;
      case 1:
         ((CoreNodeRenderer)this.renderer).render((ThematicBreak)node, context, html);
         break;
      case 2:
         JiraConverterNodeRenderer.f((JiraConverterNodeRenderer)this.renderer, (HtmlEntity)node, context, html);
         break;
      default:
         YouTrackConverterNodeRenderer.B((YouTrackConverterNodeRenderer)this.renderer, (LinkRef)node, context, html);
      }

   }
}

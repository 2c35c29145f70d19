/*
 * Routes flexmark's generic render callback to one of six type-specific renderer methods, with the
 * target fixed by an integer given at construction. Flexmark calls render through the
 * CustomNodeRenderer interface. That call switches on kind, narrows both the renderer and the node
 * by cast, and delegates. The handler writes nothing itself, so the HTML emitted depends entirely
 * on the method reached.
 */
package app.markdown.render;

import com.vladsch.flexmark.ast.Image;
import com.vladsch.flexmark.ast.SoftLineBreak;
import com.vladsch.flexmark.ext.gfm.strikethrough.Strikethrough;
import com.vladsch.flexmark.ext.gfm.strikethrough.internal.StrikethroughJiraRenderer;
import com.vladsch.flexmark.ext.ins.Ins;
import com.vladsch.flexmark.ext.ins.internal.InsJiraRenderer;
import com.vladsch.flexmark.ext.tables.TableSeparator;
import com.vladsch.flexmark.ext.tables.internal.TableNodeRenderer;
import com.vladsch.flexmark.ext.wikilink.WikiLink;
import com.vladsch.flexmark.ext.wikilink.internal.WikiLinkJiraRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.youtrack.converter.internal.YouTrackConverterNodeRenderer;

public final class StrikethroughInsTableRenderingHandler implements NodeRenderingHandler.CustomNodeRenderer {
   public final NodeRenderer renderer;
   // Selects which renderer method and node type this handler dispatches to
   public final int kind;

   /**
    * Stores the pair unchecked. The caller must supply a renderer whose class matches the case
    * that kind selects, otherwise render throws ClassCastException.
    */
   public StrikethroughInsTableRenderingHandler(NodeRenderer renderer, int kind) {
      this.kind = kind;
      this.renderer = renderer;
   }

   @Override
   public final void render(Node node, NodeRendererContext context, HtmlWriter html) {
      // For example, kind 2 requires a TableNodeRenderer and a TableSeparator node. Any kind
      // outside 0 to 4 goes to default and needs a YouTrackConverterNodeRenderer with an Image.
      switch(this.kind) {
      case 0:
         StrikethroughJiraRenderer.b((StrikethroughJiraRenderer)this.renderer, (Strikethrough)node, context, html);
         break;
      case 1:
         InsJiraRenderer.a((InsJiraRenderer)this.renderer, (Ins)node, context, html);
         break;
      case 2:
         TableNodeRenderer.i((TableNodeRenderer)this.renderer, (TableSeparator)node, context, html);
         break;
      case 3:
         WikiLinkJiraRenderer.a((WikiLinkJiraRenderer)this.renderer, (WikiLink)node, context, html);
         break;
      case 4:
         ((CoreNodeRenderer)this.renderer).render((SoftLineBreak)node, context, html);
         break;
      default:
         YouTrackConverterNodeRenderer.j((YouTrackConverterNodeRenderer)this.renderer, (Image)node, context, html);
      }

   }
}

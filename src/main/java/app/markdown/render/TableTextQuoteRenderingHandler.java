/*
 * Connects flexmark's CustomNodeRenderer callback to six different render targets, selected by an
 * integer fixed when the handler is built. On each call the switch narrows the stored renderer and
 * the node to one concrete pair and delegates, leaving all output to the callee. Nothing is kept
 * or modified between calls.
 */
package app.markdown.render;

import com.vladsch.flexmark.ast.BlockQuote;
import com.vladsch.flexmark.ast.HtmlBlock;
import com.vladsch.flexmark.ast.Text;
import com.vladsch.flexmark.ext.gfm.strikethrough.Subscript;
import com.vladsch.flexmark.ext.gfm.strikethrough.internal.StrikethroughNodeRenderer;
import com.vladsch.flexmark.ext.tables.TableCell;
import com.vladsch.flexmark.ext.tables.internal.TableNodeRenderer;
import com.vladsch.flexmark.ext.wikilink.WikiLink;
import com.vladsch.flexmark.ext.wikilink.internal.WikiLinkNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.jira.converter.internal.JiraConverterNodeRenderer;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.youtrack.converter.internal.YouTrackConverterNodeRenderer;

public final class TableTextQuoteRenderingHandler implements NodeRenderingHandler.CustomNodeRenderer {
   public final NodeRenderer renderer;
   // Selects which renderer method and node type this handler dispatches to
   public final int kind;

   /**
    * Kind is not range-checked. Values above 4 or below 0 are not rejected but are routed to the
    * default BlockQuote branch.
    */
   public TableTextQuoteRenderingHandler(NodeRenderer renderer, int kind) {
      this.kind = kind;
      this.renderer = renderer;
   }

   @Override
   public final void render(Node node, NodeRendererContext context, HtmlWriter html) {
      // Case 3 hands plain Text nodes to CoreNodeRenderer, while case 4 sends HtmlBlock nodes to
      // the Jira converter. Because each branch casts both arguments, a handler built for one node
      // type must never receive another.
      switch(this.kind) {
      case 0:
         StrikethroughNodeRenderer.b((StrikethroughNodeRenderer)this.renderer, (Subscript)node, context, html);
         break;
      case 1:
         TableNodeRenderer.a((TableNodeRenderer)this.renderer, (TableCell)node, context, html);
         break;
      case 2:
         WikiLinkNodeRenderer.a((WikiLinkNodeRenderer)this.renderer, (WikiLink)node, context, html);
         break;
      case 3:
         ((CoreNodeRenderer)this.renderer).render((Text)node, context, html);
         break;
      case 4:
         JiraConverterNodeRenderer.r((JiraConverterNodeRenderer)this.renderer, (HtmlBlock)node, context, html);
         break;
      default:
         YouTrackConverterNodeRenderer.n((YouTrackConverterNodeRenderer)this.renderer, (BlockQuote)node, context, html);
      }

   }
}

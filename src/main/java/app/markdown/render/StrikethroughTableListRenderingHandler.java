/*
 * Dispatches a flexmark node render request to one of five renderer methods, chosen by a fixed
 * integer kind. Each instance pairs one renderer with one kind at construction. Render then casts
 * the renderer and the node for that kind's branch and passes context and writer through
 * unchanged.
 */
package app.markdown.render;

import com.vladsch.flexmark.ast.AutoLink;
import com.vladsch.flexmark.ast.BulletList;
import com.vladsch.flexmark.ast.IndentedCodeBlock;
import com.vladsch.flexmark.ext.gfm.strikethrough.Strikethrough;
import com.vladsch.flexmark.ext.gfm.strikethrough.internal.StrikethroughNodeRenderer;
import com.vladsch.flexmark.ext.tables.TableRow;
import com.vladsch.flexmark.ext.tables.internal.TableNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.jira.converter.internal.JiraConverterNodeRenderer;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.youtrack.converter.internal.YouTrackConverterNodeRenderer;

public final class StrikethroughTableListRenderingHandler implements NodeRenderingHandler.CustomNodeRenderer {
   public final NodeRenderer renderer;
   // Selects which renderer method and node type this handler dispatches to
   public final int kind;

   /**
    * Any int is accepted here. The value is only interpreted in render, where unlisted values fall
    * to the default branch.
    */
   public StrikethroughTableListRenderingHandler(NodeRenderer renderer, int kind) {
      this.kind = kind;
      this.renderer = renderer;
   }

   @Override
   public final void render(Node node, NodeRendererContext context, HtmlWriter html) {
      // Kinds 0, 1 and 3 go to static helpers on the strikethrough, table and Jira converter
      // renderers, and kind 2 goes to CoreNodeRenderer. A node of the wrong type for the chosen
      // kind, such as a TableCell given to a kind 1 handler, throws ClassCastException at the
      // cast.
      switch(this.kind) {
      case 0:
         StrikethroughNodeRenderer.a((StrikethroughNodeRenderer)this.renderer, (Strikethrough)node, context, html);
         break;
      case 1:
         TableNodeRenderer.f((TableNodeRenderer)this.renderer, (TableRow)node, context, html);
         break;
      case 2:
         ((CoreNodeRenderer)this.renderer).render((BulletList)node, context, html);
         break;
      case 3:
         JiraConverterNodeRenderer.d((JiraConverterNodeRenderer)this.renderer, (AutoLink)node, context, html);
         break;
      default:
         YouTrackConverterNodeRenderer.E((YouTrackConverterNodeRenderer)this.renderer, (IndentedCodeBlock)node, context, html);
      }

   }
}

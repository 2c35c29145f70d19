/*
 * Forwards flexmark's single render callback to one of five renderer methods, chosen once by the
 * integer given to the constructor. Each render call casts the stored renderer and the node to the
 * types its branch expects and passes node, context and writer straight through. The class holds
 * no state beyond its two final fields.
 */
package app.markdown.render;

import com.vladsch.flexmark.ast.ImageRef;
import com.vladsch.flexmark.ast.StrongEmphasis;
import com.vladsch.flexmark.ext.gfm.strikethrough.Subscript;
import com.vladsch.flexmark.ext.gfm.strikethrough.internal.StrikethroughJiraRenderer;
import com.vladsch.flexmark.ext.ins.Ins;
import com.vladsch.flexmark.ext.ins.internal.InsNodeRenderer;
import com.vladsch.flexmark.ext.tables.TableBody;
import com.vladsch.flexmark.ext.tables.internal.TableNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.youtrack.converter.internal.YouTrackConverterNodeRenderer;

public final class InsTableStrongRenderingHandler implements NodeRenderingHandler.CustomNodeRenderer {
   public final NodeRenderer renderer;
   // Selects which renderer method and node type this handler dispatches to
   public final int kind;

   /**
    * The renderer and kind are stored without any check on whether they belong together. A
    * renderer of the wrong class for the given kind constructs without error but fails with
    * ClassCastException on the first render.
    */
   public InsTableStrongRenderingHandler(NodeRenderer renderer, int kind) {
      this.kind = kind;
      this.renderer = renderer;
   }

   @Override
   public final void render(Node node, NodeRendererContext context, HtmlWriter html) {
      // Kinds 0 to 3 have their own cases. Any other value, such as 4 or -1, reaches default and
      // needs a YouTrackConverterNodeRenderer with an ImageRef node.
      switch(this.kind) {
      case 0:
         StrikethroughJiraRenderer.a((StrikethroughJiraRenderer)this.renderer, (Subscript)node, context, html);
         break;
      case 1:
         InsNodeRenderer.a((InsNodeRenderer)this.renderer, (Ins)node, context, html);
         break;
      case 2:
         TableNodeRenderer.e((TableNodeRenderer)this.renderer, (TableBody)node, context, html);
         break;
      case 3:
         ((CoreNodeRenderer)this.renderer).render((StrongEmphasis)node, context, html);
         break;
      default:
         YouTrackConverterNodeRenderer.y((YouTrackConverterNodeRenderer)this.renderer, (ImageRef)node, context, html);
      }

   }
}

/*
 * Lets one class act as flexmark's CustomNodeRenderer for seven different node types by storing a
 * renderer and an integer selector at construction. Each render call switches on the selector. It
 * casts the stored renderer and the incoming node to the pair that branch expects, then forwards
 * node, context and writer unchanged, so all HTML comes from the target method.
 */
package app.markdown.render;

import com.vladsch.flexmark.ast.HtmlCommentBlock;
import com.vladsch.flexmark.ast.Link;
import com.vladsch.flexmark.ast.TextBase;
import com.vladsch.flexmark.ext.gfm.strikethrough.Strikethrough;
import com.vladsch.flexmark.ext.gfm.strikethrough.internal.StrikethroughYouTrackRenderer;
import com.vladsch.flexmark.ext.jekyll.front.matter.JekyllFrontMatterBlock;
import com.vladsch.flexmark.ext.jekyll.front.matter.internal.JekyllFrontMatterNodeRenderer;
import com.vladsch.flexmark.ext.tables.TableCaption;
import com.vladsch.flexmark.ext.tables.internal.TableNodeRenderer;
import com.vladsch.flexmark.ext.wikilink.WikiImage;
import com.vladsch.flexmark.ext.wikilink.internal.WikiLinkNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.jira.converter.internal.JiraConverterNodeRenderer;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.youtrack.converter.internal.YouTrackConverterNodeRenderer;

public final class FrontMatterCaptionRenderingHandler implements NodeRenderingHandler.CustomNodeRenderer {
   public final NodeRenderer renderer;
   // Selects which renderer method and node type this handler dispatches to
   public final int kind;

   /**
    * Nothing here ties kind to the renderer's class, so a mismatch shows up only as a
    * ClassCastException inside render.
    */
   public FrontMatterCaptionRenderingHandler(NodeRenderer renderer, int kind) {
      this.kind = kind;
      this.renderer = renderer;
   }

   @Override
   public final void render(Node node, NodeRendererContext context, HtmlWriter html) {
      // Cases 0 to 5 each name one renderer and one node type. Every other value, negatives
      // included, falls to default, which expects a YouTrackConverterNodeRenderer and a Link. For
      // example, kind 2 needs a TableNodeRenderer and must only receive TableCaption nodes.
      switch(this.kind) {
      case 0:
         StrikethroughYouTrackRenderer.b((StrikethroughYouTrackRenderer)this.renderer, (Strikethrough)node, context, html);
         break;
      case 1:
         JekyllFrontMatterNodeRenderer.a((JekyllFrontMatterNodeRenderer)this.renderer, (JekyllFrontMatterBlock)node, context, html);
         break;
      case 2:
         TableNodeRenderer.k((TableNodeRenderer)this.renderer, (TableCaption)node, context, html);
         break;
      case 3:
         WikiLinkNodeRenderer.b((WikiLinkNodeRenderer)this.renderer, (WikiImage)node, context, html);
         break;
      case 4:
         ((CoreNodeRenderer)this.renderer).render((TextBase)node, context, html);
         break;
      case 5:
         JiraConverterNodeRenderer.B((JiraConverterNodeRenderer)this.renderer, (HtmlCommentBlock)node, context, html);
         break;
      default:
         YouTrackConverterNodeRenderer.d((YouTrackConverterNodeRenderer)this.renderer, (Link)node, context, html);
      }

   }
}

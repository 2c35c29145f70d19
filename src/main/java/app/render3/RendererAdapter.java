/*
 * Wraps one object and, depending on which of its three interfaces a caller uses, casts that
 * object and forwards to a different target. As a CallbackToFutureAdapter resolver it stores the
 * completer on a SurfaceOutputImpl; as a formatter span render it passes the object as a Node to
 * FormatterUtils.b; as an html2md renderer it hands it to HtmlConverterCoreNodeRenderer.r. Each
 * path assumes the wrapped object has the matching type and throws ClassCastException otherwise.
 */
package app.render3;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.vladsch.flexmark.formatter.FormatterUtils;
import com.vladsch.flexmark.formatter.MarkdownWriter;
import com.vladsch.flexmark.formatter.NodeFormatterContext;
import com.vladsch.flexmark.formatter.TranslatingSpanRender;
import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;
import com.vladsch.flexmark.util.ast.Node;

public final class RendererAdapter implements CallbackToFutureAdapter.Resolver, TranslatingSpanRender, CustomHtmlNodeRenderer {
    public final Object switching_field;

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final String attachCompleter(CallbackToFutureAdapter.Completer captureCallback) {
        // CallbackToFutureAdapter.getFuture calls this while creating the future; the returned
        // string only labels that future, and the stored completer is what later settles it.
        Object object = this.switching_field;
        ((SurfaceOutputImpl) object).completer = captureCallback;
        return "SurfaceOutputImpl close future complete";
    }

    @Override // com.vladsch.flexmark.formatter.TranslatingSpanRender
    public final void render(NodeFormatterContext nodeFormatterContext, MarkdownWriter markdownWriter) {
        FormatterUtils.b((Node) this.switching_field, nodeFormatterContext, markdownWriter);
    }

    @Override // com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer
    public final void render(org.jsoup.nodes.Node htmlNodeRef, HtmlNodeConverterContext htmlNodeConverterContext, HtmlMarkdownWriter htmlMarkdownWriter) {
        // The wrapped object must be an HtmlConverterCoreNodeRenderer and the node an
        // Element.
        HtmlConverterCoreNodeRenderer.r(htmlMarkdownWriter, htmlNodeConverterContext, (HtmlConverterCoreNodeRenderer) this.switching_field, (org.jsoup.nodes.Element) htmlNodeRef);
    }

    public RendererAdapter(Object switchingObject) {
        this.switching_field = switchingObject;
    }
}

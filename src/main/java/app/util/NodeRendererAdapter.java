package app.util;

import com.vladsch.flexmark.ast.HtmlEntity;
import com.vladsch.flexmark.formatter.MarkdownWriter;
import com.vladsch.flexmark.formatter.NodeFormatterContext;
import com.vladsch.flexmark.formatter.TranslatingSpanRender;
import com.vladsch.flexmark.formatter.internal.CoreNodeFormatter;
import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;
import com.vladsch.flexmark.util.format.MarkdownTable;
import com.vladsch.flexmark.util.format.TableCell;
import com.vladsch.flexmark.util.format.TableRow;
import com.vladsch.flexmark.util.format.TableRowManipulator;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import app.ppt.ui.TemplateAdapter;

/**
 * One adapter for several callback interfaces; each method casts target to the type its interface
 * needs, so only the method matching the target's type can be called without ClassCastException.
 */
public final class NodeRendererAdapter implements ListenerRegistry.Listener, TemplateAdapter.TemplateListener, TranslatingSpanRender, CustomHtmlNodeRenderer, TableRowManipulator {

	public final Object target;

	public NodeRendererAdapter(Object target) {
		this.target = target;
	}

	@Override
	public int apply(TableRow row, int index, ArrayList columnIndicesList, int missingCount) {
		// target must be a TableCell[][] array for this row manipulation.
		return MarkdownTable.a((TableCell[][]) (this.target), row, index, columnIndicesList, missingCount);
	}

	@Override
	public void render(NodeFormatterContext context, MarkdownWriter markdown) {
		// target must be the HtmlEntity node being formatted.
		CoreNodeFormatter.k((HtmlEntity) target, context, markdown);
	}

	@Override
	public void render(Node node, HtmlNodeConverterContext context, HtmlMarkdownWriter out) {
		// target must be an HtmlConverterCoreNodeRenderer, and node must be a jsoup Element.
		HtmlConverterCoreNodeRenderer.B(out, context, (HtmlConverterCoreNodeRenderer) target, (Element) node);
	}

}

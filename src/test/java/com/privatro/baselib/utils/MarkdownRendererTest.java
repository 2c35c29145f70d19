package com.privatro.baselib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Chat answers arrive as Markdown and are shown as HTML. */
public class MarkdownRendererTest {

    private static String render(String markdown) {
        MarkdownRenderer renderer = new MarkdownRenderer();
        return renderer.renderer.render(renderer.parser.parse(markdown));
    }

    @Test
    public void answerMarkupBecomesHtmlAndRawHtmlIsEscaped() {
        String html = render("| 城市 | 人口 |\n| --- | --- |\n| 北京 | 2100万 |\n\n第一行\n第二行 ~~删~~ <script>x</script>");
        assertTrue(html, html.contains("<table>") && html.contains("<td>北京</td>"));
        assertTrue(html, html.contains("第一行<br/>"));
        assertTrue(html, html.contains("<del>删</del>"));
        assertFalse(html, html.contains("<script>"));
        assertTrue(html, html.contains("&lt;script&gt;"));
    }
}

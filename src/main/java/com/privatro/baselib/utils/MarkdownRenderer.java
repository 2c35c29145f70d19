/*
 * Builds a flexmark Markdown parser and HTML renderer that share one option set, so both see the
 * same extensions.
 */
package com.privatro.baselib.utils;

import com.vladsch.flexmark.ext.autolink.AutolinkExtension;
import com.vladsch.flexmark.ext.gfm.strikethrough.StrikethroughExtension;
import com.vladsch.flexmark.ext.gfm.tasklist.TaskListExtension;
import com.vladsch.flexmark.ext.tables.TablesExtension;
import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.data.MutableDataSet;
import com.vladsch.flexmark.util.misc.Extension;

import java.util.Arrays;

public final class MarkdownRenderer {
    public Parser parser;
    public HtmlRenderer renderer;
    public static MarkdownRenderer instance = null;

    public MarkdownRenderer() {
        if (renderer == null || parser == null) {
            // Soft line breaks render as <br/> plus a newline, and raw HTML in the input is
            // escaped rather than passed through. GFM tables, task lists, autolinks and
            // strikethrough are enabled.
            MutableDataSet options = new MutableDataSet();
            options.set(HtmlRenderer.SOFT_BREAK, "<br/>\n");
            options.set(HtmlRenderer.ESCAPE_HTML, true);
            options.set(Parser.EXTENSIONS, Arrays.asList(new Extension[]{
                    TablesExtension.create(),
                    TaskListExtension.create(),
                    AutolinkExtension.create(),
                    StrikethroughExtension.create()}));
            this.parser = Parser.builder(options).build();
            this.renderer = HtmlRenderer.builder(options).build();
        }
    }
}

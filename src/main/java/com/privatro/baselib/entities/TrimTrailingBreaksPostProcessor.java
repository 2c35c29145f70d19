/*
 * Registers with the flexmark parser as a PostProcessor, the hook that runs after parsing. As
 * written, process receives each tracked node and leaves it unchanged.
 */
package com.privatro.baselib.entities;

import com.vladsch.flexmark.parser.PostProcessor;
import com.vladsch.flexmark.util.ast.Document;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.util.ast.NodeTracker;

import org.jetbrains.annotations.NotNull;

public class TrimTrailingBreaksPostProcessor implements PostProcessor {
    @NotNull
    @Override
    public Document processDocument(@NotNull Document document) {
        return null;
    }

    @Override
    public void process(@NotNull NodeTracker nodeTracker, @NotNull Node node) {}
}

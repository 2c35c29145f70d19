package com.vladsch.flexmark.html2md.converter.internal;

import com.privatro.metasearchaichat.adapters.ChildDirAdapter;

/**
 * Listener that holds its host (field b) for the callers that read it back; kind 2 is the child
 * directory listener of the AI tools page, whose clicks ChatToolsClickListener handles.
 */
public final class e_2 implements ChildDirAdapter.ChildDirListener {

    public final int a;
    public final Object b;

    public e_2(Object host, int kind) {
        this.a = kind;
        this.b = host;
    }
}

/*
 * Immutable value bundling a BidiTextSource descriptor, a ResolverHolder of metrics, and a flag
 * for whether the face is embedded; all three are set once in the constructor.
 */
package app.render4;

import html.bidi.BidiTextSource;
import html.bidi.ResolverHolder;

public final class ResolvedFontFace {
    public final BidiTextSource descriptor;
    public final ResolverHolder metrics;
    public final boolean embedded;

    public ResolvedFontFace(BidiTextSource descriptor,
                            ResolverHolder metrics,
                            boolean isEmbedded) {
        this.descriptor = descriptor;
        this.metrics = metrics;
        this.embedded = isEmbedded;
    }
}

/*
 * Lets CallbackToFutureAdapter build a future whose completer is handed on according to kind; the
 * default branch gives it to a new l0_2.b built with the extra and the target.
 */
package app.render3;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.jobs.l0_2;

/** Completer callback whose behaviour is selected by {@link #kind}. */
public final class VideoEncodingCallback implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object target;
    public final Object extra;

    /** Field-binding constructor. */
    public VideoEncodingCallback(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer cb) {
        switch (this.kind) {
            case 0:
                android.support.v4.media.e_2.g(this.target);
                // Kind 0 never returns normally: after the call, throw null raises a
                // NullPointerException.
                throw null;
            default:
                final l0_2 processor2 = (l0_2) this.target;
                final l0_2.f_2 ve2 = (l0_2.f_2) this.extra;
                processor2.C.k(
                        new l0_2.b(ve2, processor2, cb),
                        processor2.c);
                // Only a debug tag for the future; completion comes through the completer handed
                // to l0_2.b.
                return "videoEncodingFuture";
        }
    }
}

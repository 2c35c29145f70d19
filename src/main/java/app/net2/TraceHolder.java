/*
 * BaseHolder specialized for TraceSession, with no members of its own.
 */
package app.net2;

import holder.BaseHolder;

public final class TraceHolder extends BaseHolder<TraceSession> {
}

/*
 * Final BaseView implementation that declares no members of its own.
 */
package app.download;

import app.adapter.BaseView;

public final class NullStatusReporter implements BaseView {
}

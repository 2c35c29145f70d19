package warncheck;

import app.adapter.BaseView;

/**
 * The view an audit presenter is made with when no screen shows its progress (risk checks run in
 * the background); it keeps BaseView's empty defaults.
 */
public final class WarnCheckModel implements BaseView {
}

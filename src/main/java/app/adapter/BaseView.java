package app.adapter;

/**
 * The view side of a presenter. It declares nothing itself: each view contract in Contact adds
 * the callbacks (and getViewContext) it needs.
 */
public interface BaseView {
}

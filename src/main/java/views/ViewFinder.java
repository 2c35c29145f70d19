/*
 * Looks up a view by id below a root's direct children and returns it typed as the caller's
 * target; every other finder delegates to findChildViewById, and one helper tests visibility.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the children of a root view (what a view binding's bind() does).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view is returned as the type the caller assigns it to. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View rootView) {
        // A View that is not a ViewGroup has no children to search, so the result is null; the
        // root itself is never matched by its own id.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child's findViewById checks that child and its subtree; the first child in
            // index order that holds the id wins.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                // The cast is unchecked: a wrong target type fails with ClassCastException where
                // the caller assigns the result, not here.
                return (T) view;
            }
        }
        return null;
    }

    public static <T extends View> T find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findViewById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findChildById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /**
     * A null view counts as not visible; INVISIBLE and GONE both give false.
     */
    public static boolean isVisibleView(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}

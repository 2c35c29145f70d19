package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the children of a root view (what a view binding's bind() does).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findViewById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findChildById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static boolean isVisibleView(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}

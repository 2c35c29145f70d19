/*
 * A click handler whose id picks the action. With 1, it looks up the drawing fragment hosted by
 * the clicked view's activity and opens its examples panel. With 2, it copies the tapped text to
 * the clipboard and confirms with a toast. The lookup walks the view's context chain, so it still
 * works when the view's context wraps the activity. When no drawing fragment is found, the click
 * does nothing.
 */
package com.google.android.material.search;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

/**
 * A click (target, id):
 * <ul>
 *   <li>1: "more" on the drawing history's top-example strip (target: the strip's view holder):
 *   the drawing page shows its examples panel (switchTabSelection(true)).</li>
 *   <li>2: the second text of the algorithm filing page (ArithmeticActivity): the tapped text is
 *   copied.</li>
 * </ul>
 */
public final class h_2 implements View.OnClickListener {

    public final Object target;
    public final int id;

    public h_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 1: {
                AiDrawingFragment fragment = findDrawingFragment(view.getContext());
                if (fragment != null) {
                    fragment.switchTabSelection(true);
                }
                return;
            }
            case 2: {
                // A click on any other view type has no text to copy, so it is ignored.
                if (!(view instanceof TextView)) {
                    return;
                }
                CharSequence text = ((TextView) view).getText();
                Context context = view.getContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // There is no copy and no toast when the clipboard service is unavailable or the
                // text is null; empty text is still copied.
                if (clipboard != null && text != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
                    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
        }
    }

    private static AiDrawingFragment findDrawingFragment(Context context) {
        // A view's context can be a wrapper around its activity, so base contexts are unwrapped
        // until a FragmentActivity appears or the chain ends.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        // Only fragments added directly to the activity's fragment manager are searched, and the
        // first drawing fragment found wins.
        for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AiDrawingFragment) {
                return (AiDrawingFragment) fragment;
            }
        }
        return null;
    }
}

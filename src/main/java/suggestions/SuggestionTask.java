/*
 * Runs a UI step picked by kind. Kind 8 stops the loading animation, fills three text lines from a
 * list and then shows the panel; any other kind does nothing.
 */
package suggestions;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;

/**
 * Shows loaded question suggestions on the main thread; the kind says which page (target).
 */
public final class SuggestionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public SuggestionTask(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                // The scene chat's three suggestion lines, as many as came back.
                ChatListFragment fragment = (ChatListFragment) this.target;
                // Unchecked cast: data must be a non-null List of String, or reading size or get
                // fails.
                List<String> list = (List<String>) this.data;
                fragment.binding.animationView.setVisibility(View.GONE);
                if (fragment.rotateAnimator != null) {
                    fragment.rotateAnimator.cancel();
                }
                TextView[] lines = {(TextView) fragment.binding.titleText, (TextView) fragment.binding.panelOne, (TextView) fragment.binding.panelTwo};
                for (int i = 0; i < lines.length; i++) {
                    lines[i].setText(i < list.size() ? list.get(i) : "");
                }
                // The panel is shown only after all three lines hold their new text.
                fragment.binding.topPanel.setVisibility(View.VISIBLE);
                return;
            }
            default:
        }
    }
}

package app.util;

import app.dance.StyleGroupAdapter;

import com.privatro.baselib.entities.InspirationBean;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.metasearchaichat.ui.fragments.AiVideoFragment;

/**
 * Runs the step chosen by kind against target (and its argument, where the caller gives one); each
 * case casts them to the types its caller passes.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelayedAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DelayedAction(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // The row has scrolled to its chosen style: the videos in view play.
                StyleGroupAdapter adapter = (StyleGroupAdapter) this.target;
                StyleGroupAdapter.StyleGroupViewHolder holder = (StyleGroupAdapter.StyleGroupViewHolder) this.argument;
                adapter.playVisibleVideos(holder.videoList, holder.danceAdapter);
                return;
            }
            case 5: {
                // The script is typed out: the caret goes to its end for editing.
                AiBoxPrinterEditText printer = ((MelteFenMakeActivity) this.target).binding.aiPrinter;
                printer.setSelection(printer.getText().length());
                return;
            }
            case 7:
                // A hot inspiration: its theme is typed into the input.
                ((AiVideoFragment) this.target).startThemePrint((InspirationBean) this.argument);
                return;
            default:
        }
    }
}

package image;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.libaipicsing.widgets.CalnoVikModePlayWidget;

import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;
import com.privatro.metasearchaichat.pop.PopPaySubscribeVip;
import com.privatro.metasearchaichat.ui.fragments.PicChatFragment2;
import com.privatro.metasearchaichat.utils.PrinterController;

/**
 * Runs the step chosen by kind against target (and its argument, where the caller gives one); each
 * case casts them to the types its caller passes.
 */
public final class ImagePathResolver implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ImagePathResolver(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public ImagePathResolver(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The picked file was added: the chat shows its newest row.
                PicChatFragment2 fragment = (PicChatFragment2) this.target;
                fragment.viewBinding.rvChat.scrollToPosition(fragment.chatAdapter.getItemCount() - 1);
                return;
            }
            case 3:
                // The text went on to the lyrics page: the input is emptied.
                ((BeltaRaFragment) this.target).inputEditText.setText("");
                return;
            case 4: {
                if (this.target instanceof CalnoVikModePlayWidget) {
                    // The long video has been cut to 15.5 s: the wait for the cut ends.
                    CalnoVikModePlayWidget widget = (CalnoVikModePlayWidget) this.target;
                    if (widget.getContext() instanceof BaseBindActivity) {
                        ((BaseBindActivity<?>) widget.getContext()).hideLoading();
                    }
                    return;
                }
                // The chosen goods' prices are shown.
                PopPaySubscribeVip popup = (PopPaySubscribeVip) this.target;
                popup.priceText.setText(String.valueOf(popup.price));
                popup.originalPriceText.setText(String.valueOf(popup.originalPrice));
                return;
            }
            case 8:
                // The loading text starts typing.
                ((PrinterController) this.argument).printing = true;
                return;
            default:
        }
    }
}

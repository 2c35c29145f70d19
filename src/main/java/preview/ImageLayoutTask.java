package preview;

import com.bumptech.glide.Glide;
import com.privatro.baselib.pop.PopPictureDetails;

/**
 * Runs the step chosen by kind once the target's new layout has been applied.
 */
public final class ImageLayoutTask implements Runnable {

    public final Object target;
    public final int kind;

    public ImageLayoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // The resized picture view shows the picture at its path.
                PopPictureDetails popup = (PopPictureDetails) this.target;
                Glide.with(popup.imageView).load(popup.imagePath).into(popup.imageView);
                return;
            }
            default:
        }
    }
}

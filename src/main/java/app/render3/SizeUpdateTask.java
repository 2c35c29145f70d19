package app.render3;

/**
 * Applies a new width and height to an AiChatViewModel and notifies it once if either changed.
 */
public final class SizeUpdateTask implements Runnable {
    /** The target whose width and height this task updates. */
    public final AiChatViewModel target;
    /** The new width. */
    public final int width;
    /** The new height. */
    public final int height;

    public SizeUpdateTask(final AiChatViewModel target, final int width, final int height) {
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        final AiChatViewModel processor = this.target;
        final int width = this.width;
        final int height = this.height;
        boolean changed = false;
        // Each dimension is compared separately, so updating both still yields a single
        // onSizeChanged call.
        if (processor.width != width) {
            processor.width = width;
            changed = true;
        }
        if (processor.height != height) {
            processor.height = height;
            changed = true;
        }
        // Notify only when a value actually changed.
        if (changed) {
            // Skipped when the size is unchanged, so posting the same size twice causes no extra
            // work.
            processor.onSizeChanged();
        }
    }
}

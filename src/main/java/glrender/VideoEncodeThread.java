package glrender;

/**
 * Writes the video encoder's H.264 output into the recording's muxer until recording ends.
 */
public final class VideoEncodeThread extends Thread {
    public final RenderState state;

    public VideoEncodeThread(RenderState state) {
        this.state = state;
    }

    @Override
    public void run() {
        EncoderDrain.drain(state, true);
    }
}

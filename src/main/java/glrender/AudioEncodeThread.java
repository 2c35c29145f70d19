package glrender;

/**
 * Writes the audio encoder's AAC output into the recording's muxer until recording ends.
 */
public final class AudioEncodeThread extends Thread {
    public final RenderState state;

    public AudioEncodeThread(RenderState state) {
        this.state = state;
    }

    @Override
    public void run() {
        EncoderDrain.drain(state, false);
    }
}

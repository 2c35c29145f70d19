package audio;

/**
 * What a context popup (session list, chat history) runs when its delete item is picked; the
 * popup holds one and calls {@link #onAction()}.
 */
public abstract class BufferedAudioStream {
    public abstract void onAction();
}

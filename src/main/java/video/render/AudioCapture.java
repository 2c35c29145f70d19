package video.render;

import android.media.AudioRecord;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds an AudioRecord together with the lock and executor shared with its reading thread.
 */
public final class AudioCapture {
    /**
     * The reading thread checks stopped while holding lock; set it under the same lock to end the
     * loop.
     */
    public boolean stopped;
    public AudioCaptureListener listener;
    public AudioRecord audioRecord;
    public int bufferSize;
    public ReentrantLock lock = new ReentrantLock();
    /**
     * A single thread keeps chunks encoded in read order.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public AudioCapture(AudioRecord audioRecord, int minBufferSize) {
        this.audioRecord = audioRecord;
        this.bufferSize = minBufferSize;
    }
}

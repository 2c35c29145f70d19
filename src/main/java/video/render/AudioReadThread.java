/*
 * Reads PCM in a loop from the shared AudioCapture and hands each chunk to the recording
 * activity's audio encoder. Each read happens while the capture lock is held, and stopped is
 * checked under that lock. The bytes are then copied and posted to the capture's single-thread
 * executor, so chunks reach the encoder in the order they were read. A running total of captured
 * audio time stamps each chunk relative to the first chunk the encoder accepts. Chunks are dropped
 * when the encoder is absent, not started or finished, and channels are remapped when the codec's
 * layout differs.
 */
package video.render;

import android.media.AudioFormat;
import android.os.SystemClock;

import com.privatro.libaiperson.RecordMeiyanVideoActivity;

import glrender.RenderState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.concurrent.locks.ReadWriteLock;

public final class AudioReadThread extends Thread {
    public final AudioCapture recorder;
    
    public AudioReadThread(AudioCapture recorder) {
        this.recorder = recorder;
    }
    
    @Override
    public final void run() {
        // One reusable direct buffer of bufferSize bytes; each chunk is copied out before the next
        // read overwrites it.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(recorder.bufferSize);
        // Running total of captured audio in microseconds (seconds × 1000 × 1000), never reset
        // while the thread runs.
        long baseTimeNs = 0;

        while (true) {
            recorder.lock.lock();
            // Checked while the lock is held, and the lock is released before returning so it is
            // not left locked.
            if (recorder.stopped) {
                recorder.lock.unlock();
                return;
            }
            byteBuffer.clear();
            int bytesRead = recorder.audioRecord.read(byteBuffer, recorder.bufferSize);
            if (bytesRead > 0) {
                // Bytes per sample: 4 for float, 2 for 16-bit, and 1 for any other encoding.
                int bytesPerSample = recorder.audioRecord
                        .getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT ? 4 :
                        (recorder.audioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1);
                // Adds this chunk's duration, bytes / (channels × bytesPerSample × sampleRate)
                // seconds, times 10^6. For example, 3528 bytes of 16-bit stereo at 44100 Hz give
                // 3528 / 176400 = 0.02 s, or 20000 µs. The channel count is clamped to at least 1,
                // and the float sum is truncated into the long.
                baseTimeNs += bytesRead / ((float) Math.max(1, recorder.audioRecord.getChannelCount()) *
                        bytesPerSample * recorder.audioRecord.getSampleRate()) *
                        1000.0f * 1000.0f;
            }
            if (bytesRead > 0) {
                if (recorder.listener != null) {
                    // Position and limit are set to the bytes just read, so the copy takes exactly
                    // that range into a heap buffer owned by the posted task.
                    byteBuffer.position(0);
                    byteBuffer.limit(bytesRead);
                    final ByteBuffer data = ByteBuffer.allocate(bytesRead);
                    data.put(byteBuffer);
                    data.flip();
                    // Taken now because the loop keeps adding to baseTimeNs while the task waits
                    // in the executor.
                    final long captureBase = baseTimeNs;
                    recorder.executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            // listener is read again at run time and must be a
                            // RecordMeiyanVideoActivity.
                            RecordMeiyanVideoActivity activity = (RecordMeiyanVideoActivity) recorder.listener;
                            RenderState encoder = activity.mediaEncoder;
                            if (encoder != null && activity.audioEncoderStarted) {
                                // The first chunk that reaches a started encoder sets the start
                                // time and gets presentation time 0; later chunks are offset from
                                // it.
                                if (encoder.audioStartTimeUs == 0L) {
                                    encoder.audioStartTimeUs = captureBase;
                                }
                                long presentationTimeUs = captureBase - encoder.audioStartTimeUs;
                                ((ReadWriteLock) encoder.recordFinishLock).readLock().lock();
                                // The read lock is held from this check until the buffer is
                                // queued, and is released on both branches.
                                if (Boolean.TRUE.equals(encoder.recordFinished)) {
                                    ((ReadWriteLock) encoder.recordFinishLock).readLock().unlock();
                                } else {
                                    int inputIndex;
                                    // wait until the codec offers a free input buffer
                                    for (inputIndex = encoder.audioCodec.dequeueInputBuffer(1000L); inputIndex == -1; inputIndex = encoder.audioCodec.dequeueInputBuffer(1000L)) {
                                    }
                                    ByteBuffer inputBuffer = encoder.audioCodec.getInputBuffer(inputIndex);
                                    int size;
                                    if (data != null && inputBuffer != null) {
                                        inputBuffer.clear();
                                        ByteBuffer source = data.duplicate();
                                        source.position(0);
                                        // Frame sizes assume 2 bytes per sample whatever the
                                        // capture format, and frames is the smaller of what the
                                        // chunk holds and what the codec buffer fits. For example,
                                        // 3528 bytes of stereo going to mono give 882 frames and a
                                        // size of 1764 bytes, if the capacity allows.
                                        int inputFrameBytes = encoder.audioInputChannels * 2;
                                        int outputFrameBytes = encoder.audioOutputChannels * 2;
                                        int frames = Math.min(source.limit() / inputFrameBytes, inputBuffer.capacity() / outputFrameBytes);
                                        size = outputFrameBytes * frames;
                                        if (frames > 0) {
                                            if (encoder.audioInputChannels == encoder.audioOutputChannels) {
                                                // With the same layout, the source is cut to exactly
                                                // size bytes and copied as it is.
                                                source.limit(size);
                                                inputBuffer.put(source);
                                            } else {
                                                // remap 16-bit PCM frames to the encoder's channel count
                                                ByteOrder order = ByteOrder.LITTLE_ENDIAN;
                                                // The short views share the byte buffers' contents,
                                                // so writes through outSamples fill inputBuffer from
                                                // index 0, matching the offset 0 passed when
                                                // queuing.
                                                ShortBuffer inSamples = source.order(order).asShortBuffer();
                                                ShortBuffer outSamples = inputBuffer.order(order).asShortBuffer();
                                                for (int frame = 0; frame < frames; frame++) {
                                                    int offset = encoder.audioInputChannels * frame;
                                                    short first = inSamples.get(offset);
                                                    // A mono source reuses its only sample as the second
                                                    // channel.
                                                    short second = encoder.audioInputChannels > 1 ? inSamples.get(offset + 1) : first;
                                                    if (encoder.audioOutputChannels == 1) {
                                                        outSamples.put(first);
                                                    } else {
                                                        outSamples.put(first);
                                                        outSamples.put(second);
                                                        for (int channel = 2; channel < encoder.audioOutputChannels; channel++) {
                                                            // Channels beyond the second copy the matching input
                                                            // channel when there is one, and otherwise the first
                                                            // sample.
                                                            outSamples.put(channel < encoder.audioInputChannels ? inSamples.get(offset + channel) : first);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Less than one frame of data, or no room in the codec
                                            // buffer, queues an empty buffer so the dequeued index
                                            // is still handed back.
                                            size = 0;
                                        }
                                    } else {
                                        size = 0;
                                    }
                                    // Queued with flags 0 and the relative timestamp; in the empty
                                    // cases size is 0 but the index still returns to the codec.
                                    encoder.audioCodec.queueInputBuffer(inputIndex, 0, size, presentationTimeUs, 0);
                                    ((ReadWriteLock) encoder.recordFinishLock).readLock().unlock();
                                }
                            }
                        }
                    });
                }
            }
            // The lock is released before the 10 ms sleep, so other threads can take it between
            // reads, for example to set stopped.
            recorder.lock.unlock();
            SystemClock.sleep(10L);
        }
    }
}

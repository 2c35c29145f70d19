/*
 * Pulls encoded output from the video or audio codec held in RenderState and passes it to addTrack
 * and writeSample. It loops until the recording is marked finished, the codec is null, end of
 * stream arrives, or the codec throws IllegalStateException. Each pass holds the read side of
 * recordFinishLock, so a thread taking the write side to finish the recording waits until the
 * buffer in hand is released.
 */
package glrender;

import android.media.MediaCodec;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Moves one encoder's output into the recording's muxer until the recording is finished.
 */
final class EncoderDrain {

    private EncoderDrain() {
    }

    static void drain(RenderState state, boolean video) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!state.isFinished()) {
            MediaCodec codec = video ? state.videoCodec : state.audioCodec;
            if (codec == null) {
                return;
            }
            state.recordFinishLock.readLock().lock();
            try {
                if (Boolean.TRUE.equals(state.recordFinished)) {
                    return;
                }
                // Waits up to 10000 microseconds; other negative results fall through, and the
                // loop polls again after rechecking the finished flag.
                int index = codec.dequeueOutputBuffer(info, 10000);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    state.addTrack(video, codec.getOutputFormat());
                } else if (index >= 0) {
                    ByteBuffer data = codec.getOutputBuffer(index);
                    // Codec config data is carried in the track format, not written as a sample.
                    if (data != null && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        // Offset 0 and size 512 give position 0 and limit 512, so the muxer reads
                        // only this sample.
                        data.position(info.offset);
                        data.limit(info.offset + info.size);
                        state.writeSample(video, data, info);
                    }
                    // Released whether or not it was written, so the codec can reuse the buffer.
                    codec.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return;
                    }
                }
            } catch (IllegalStateException e) {
                Log.d("AYGPUImage", (video ? "video" : "audio") + " encoder stopped: " + e);
                return;
            } finally {
                state.recordFinishLock.readLock().unlock();
            }
        }
    }
}

package glrender;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import render2.BufferUtil;
import render2.Filter;
import render2.GlThread;
import render2.RenderCallback;

/**
 * One recording of the record screen: the H.264 and AAC encoders, the MP4 muxer they write into,
 * and the GL state that draws camera frames into the video encoder's input surface. The muxer
 * starts once every encoder that runs has reported its output format.
 */
public final class RenderState {

    /** The muxer and its tracks, guarded by lock. */
    public static final class MuxerHolder {
        public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        public MediaMuxer mediaMuxer;
        public int videoTrack = -1;
        public int audioTrack = -1;
        public boolean started;
    }

    public final MuxerHolder muxer = new MuxerHolder();
    public final ReentrantReadWriteLock recordFinishLock = new ReentrantReadWriteLock();
    public Boolean recordFinished = Boolean.FALSE;

    public MediaCodec videoCodec;
    public MediaCodec audioCodec;
    public Surface inputSurface;
    public int videoWidth;
    public int videoHeight;
    public int audioInputChannels = 1;
    public int audioOutputChannels = 2;
    public long startTime;
    /** The capture time of the first audio chunk encoded; audio timestamps count from it. */
    public long audioStartTimeUs;

    public GlThread glThread;
    public EGLSurface eglContext;
    public Filter filter;
    public RenderCallback renderCallback;
    public BufferUtil.ContentMode scaleMode = BufferUtil.ContentMode.kAYGPUImageScaleAspectFit;
    public int width;
    public int height;
    public int positionLocation;
    public int texCoordLocation;
    public int samplerLocation;
    public FloatBuffer positionBuffer;
    public FloatBuffer texCoordBuffer;

    public RenderState(String path) {
        try {
            muxer.mediaMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            Log.w("AYGPUImage", "AYMediaMuxer 创建失败: " + e);
        }
    }

    /** Adds the encoder's output format as a track; the muxer starts when all tracks are in. */
    public void addTrack(boolean video, MediaFormat format) {
        muxer.lock.writeLock().lock();
        try {
            if (muxer.mediaMuxer == null || muxer.started) {
                return;
            }
            int track = muxer.mediaMuxer.addTrack(format);
            if (video) {
                muxer.videoTrack = track;
            } else {
                muxer.audioTrack = track;
            }
            boolean videoReady = videoCodec == null || muxer.videoTrack >= 0;
            boolean audioReady = audioCodec == null || muxer.audioTrack >= 0;
            if (videoReady && audioReady) {
                muxer.mediaMuxer.start();
                muxer.started = true;
            }
        } finally {
            muxer.lock.writeLock().unlock();
        }
    }

    /** Writes one encoded sample; samples that come before the muxer has started are dropped. */
    public void writeSample(boolean video, ByteBuffer data, MediaCodec.BufferInfo info) {
        muxer.lock.readLock().lock();
        try {
            if (muxer.mediaMuxer != null && muxer.started) {
                muxer.mediaMuxer.writeSampleData(video ? muxer.videoTrack : muxer.audioTrack, data, info);
            }
        } finally {
            muxer.lock.readLock().unlock();
        }
    }

    public boolean isFinished() {
        recordFinishLock.readLock().lock();
        try {
            return Boolean.TRUE.equals(recordFinished);
        } finally {
            recordFinishLock.readLock().unlock();
        }
    }
}

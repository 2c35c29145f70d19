package render2;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * A thread that owns one EGL (GLES 2) context; all GL work is posted to it. Until a window surface
 * is attached, a 1x1 pbuffer keeps the context current.
 */
public class GlThread {

    /** A window surface on the display. */
    public static class EglSurface {
        public EGLDisplay display;
        public EGLSurface surface;
    }

    public static class EglSurfaceHandle extends EglSurface {
    }

    public final HandlerThread thread;
    public final Handler handler;
    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public EGLConfig config;
    public EGLSurface pbuffer = EGL14.EGL_NO_SURFACE;
    /** The attached window surface, under both names; null until attachSurface. */
    public EglSurfaceHandle surfaceHandle;
    public EglSurface eglSurface;
    public SurfaceTexture surfaceTexture;

    public GlThread() {
        thread = new HandlerThread("GlThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                EGL14.eglInitialize(display, version, 0, version, 1);
                int[] attributes = {
                        EGL14.EGL_RED_SIZE, 8,
                        EGL14.EGL_GREEN_SIZE, 8,
                        EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_ALPHA_SIZE, 8,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        0x3142, 1, // EGL_RECORDABLE_ANDROID
                        EGL14.EGL_NONE
                };
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
                config = configs[0];
                context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                pbuffer = EGL14.eglCreatePbufferSurface(display, config,
                        new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
                makeCurrent();
            }
        });
    }

    public boolean isGlThread() {
        return Looper.myLooper() == thread.getLooper();
    }

    /** Runs the task at once when called on this thread, else queues it. */
    public void runOnGlThread(Runnable task) {
        if (isGlThread()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /** Queues the task behind the work already posted. */
    public void post(Runnable task) {
        handler.post(task);
    }

    public void queueEvent(Runnable task) {
        handler.post(task);
    }

    /** Makes the context current on the attached window surface, or on the pbuffer. */
    public void makeCurrent() {
        EGLSurface target = surfaceHandle != null ? surfaceHandle.surface : pbuffer;
        EGL14.eglMakeCurrent(display, target, target, context);
    }

    public void makeCurrent(EGLSurface surface) {
        EGLSurface target = surface != null ? surface : pbuffer;
        EGL14.eglMakeCurrent(display, target, target, context);
    }

    /** Gives the context a window surface on the given Surface, SurfaceView or SurfaceTexture. */
    public void attachSurface(final Object window) {
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                if (surfaceHandle != null) {
                    return;
                }
                EglSurfaceHandle handle = new EglSurfaceHandle();
                handle.display = display;
                handle.surface = EGL14.eglCreateWindowSurface(display, config, window,
                        new int[]{EGL14.EGL_NONE}, 0);
                surfaceHandle = handle;
                eglSurface = handle;
                makeCurrent();
            }
        });
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        attachSurface(surfaceTexture);
    }

    /** Drops the window surface made by attachSurface; the context goes back to the pbuffer. */
    public void detachSurface(Object window) {
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                EglSurfaceHandle handle = surfaceHandle;
                surfaceHandle = null;
                eglSurface = null;
                makeCurrent();
                if (handle != null) {
                    EGL14.eglDestroySurface(display, handle.surface);
                }
            }
        });
    }

    /** Stops the SurfaceTexture given to setSurfaceTexture from reporting frames. */
    public void detach() {
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
        }
    }

    /** Shows what was drawn on the attached window surface. */
    public void present(Object window) {
        if (surfaceHandle != null) {
            EGL14.eglSwapBuffers(display, surfaceHandle.surface);
        }
    }

    /** Destroys a surface made on this context's display. */
    public void destroy(EGLSurface surface) {
        if (surface != null && surface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, surface);
        }
    }
}

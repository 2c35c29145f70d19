/*
 * Owns the GL thread and the chain of filter stages that processes frames, plus scratch state that
 * FrameDrawRunnable uses to save and restore GL bindings. The constructor either adopts the given
 * GlThread or makes its own. It then creates every stage in one task posted to that thread, so the
 * stage fields are assigned inside that task rather than in the constructor body.
 */
package video.render;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;

import filter.ShaderFilter;
import filter.FboFilter;
import filter2.LookupFilter;
import filter2.BlurFilter;
import filter2.ColorMatrixFilter;
import filter2.SaturationFilter;
import render2.TextureRenderer;
import render2.GlThread;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class RenderPipeline {
    /**
     * Set by FrameDrawRunnable once the filter chain is linked; nothing here resets it.
     */
    public boolean released = false;
    /**
     * Set once beautyStage and faceStage have been linked around the chain.
     */
    public boolean initialized = false;
    public GlThread glThread;
    public SurfaceTexture surfaceTexture;
    public ShaderFilter beautyStage;
    public FboFilter faceStage;
    public TextureRenderer inputStage;
    public TextureRenderer outputStage;
    public LookupFilter lutStage;
    public BlurFilter blurStage;
    public ColorMatrixFilter colorStage;
    public SaturationFilter overlayStage;

    /**
     * Vertex attribute indices found enabled before a draw; at most five are checked.
     */
    public ArrayList<Integer> attribIndices = new ArrayList(5);

    public int[] viewport = new int[4];

    public int[] renderbufferIds = new int[1];

    public int[] framebufferIds = new int[1];

    public RenderPipeline(final Context context, GlThread thread) {
        if (thread == null) {
            glThread = new GlThread();
            // A SurfaceTexture with texture name 0 is attached only when the calling thread has no
            // current EGL context; otherwise surfaceTexture stays null and ReleaseRunnable skips
            // it.
            if (EGL14.EGL_NO_CONTEXT.equals(EGL14.eglGetCurrentContext())) {
                surfaceTexture = new SurfaceTexture(0);
                glThread.attachSurface(surfaceTexture);
            }
        } else {
            glThread = thread;
        }

        glThread.runOnGlThread(new Runnable() {
            @Override
            public final void run() {
                beautyStage = new ShaderFilter(glThread);
                faceStage = new FboFilter(glThread);
                inputStage = new TextureRenderer(glThread);
                outputStage = new TextureRenderer(glThread);

                // init lut resources
                try {
                    AssetManager mngr = context.getAssets();

                    // On IOException the error is printed and lutStage stays null, which leaves
                    // the lookup stage out of the chain.
                    InputStream is = mngr.open("lookup.png");

                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    lutStage = new LookupFilter(glThread, bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                blurStage = new BlurFilter(glThread);
                colorStage = new ColorMatrixFilter(glThread);
                overlayStage = new SaturationFilter(glThread);
            }
        });
    }
}

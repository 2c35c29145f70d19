package render;

import com.privatro.libaiperson.record.AYPreviewView;

import render2.Filter;

/**
 * Runs on the preview's GL thread once its surface exists: gives the context a window surface on
 * the view and builds the program PreviewDrawTask draws the camera frame with.
 */
public final class SurfaceCreatedTask implements Runnable {
    public static final String VERTEX = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    public static final String FRAGMENT = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public final AYPreviewView view;

    public SurfaceCreatedTask(AYPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.eglContext.attachSurface(view);
        view.eglContext.makeCurrent();
        view.filter = new Filter(VERTEX, FRAGMENT);
        view.filter.compile();
        view.positionLocation = view.filter.getAttribLocation("position");
        view.texCoordLocation = view.filter.getAttribLocation("inputTextureCoordinate");
        view.textureLocation = view.filter.getUniformLocation("inputImageTexture");
    }
}

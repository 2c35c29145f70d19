/*
 * Draws the current input frame into an offscreen frame buffer. GL work is never done directly:
 * the constructor posts shader setup to the GlThread, and each draw posts a DrawFboTask that reads
 * this object's public fields. CreateFboTask and DeleteFboTask manage the frame buffer handle
 * through the same shared fboIds array. Rotation is turned into texture coordinates on each draw.
 */
package filter;

import java.nio.FloatBuffer;

import render2.BufferUtil;
import render2.Filter;
import render2.GlThread;
import render2.RenderCallback;
import render2.RenderStage;

/**
 * <p>将输入帧绘制到帧缓冲的过滤器</p>
 */
public final class FboFilter implements RenderStage {

    /**
     * Every GL operation of this filter is queued through this thread rather than called directly.
     */
    public GlThread renderer;

    /**
     * Quad vertex positions, built once and reused by every draw.
     */
    public FloatBuffer vertexBuffer;

    /**
     * Source of the frame being drawn; DrawFboTask samples its textures[0].
     */
    public RenderCallback target;

    /** 旋转方向 */
    public int rotation = 1;

    /** FBO id */
    public int fboIds[];
    /** 纹理 ID */
    public int textureIds[];

    /** 顶点坐标 Vertex 句柄 */
    public int positionLocation;
    /** 纹理坐标 Fragment 句柄 */
    public int texCoordLocation;

    public int textureLocation;

    /** Fbo宽 */
    public int width;
    /** Fbo高 */
    public int height;

    /** 渲染程序对象 */
    public Filter program;


    /**
     * 构建过滤器
     */
    public FboFilter(GlThread renderer) {
        this.vertexBuffer = BufferUtil.createFloatBuffer(BufferUtil.VERTEX_COORDS);
        this.renderer = renderer;
        this.fboIds = new int[1];
        this.textureIds = new int[1];
        // Shader compilation needs the GL context, so it runs as a posted task; the locations and
        // program are unset until that task has run.
        renderer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // The vertex shader passes positions through unchanged and the fragment
                        // shader only samples the input texture, so the output copies the input
                        // with the given texture coordinates.
                        program = new Filter("attribute vec4 position;\n" +
                                "attribute vec4 inputTextureCoordinate;\n" +
                                "\n" +
                                "varying vec2 textureCoordinate;\n" +
                                "\n" +
                                "void main()\n" +
                                "{\n" +
                                "    gl_Position = position;\n" +
                                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                                "}",
                        		"varying highp vec2 textureCoordinate;\n" +
                                "\n" +
                                "uniform sampler2D inputImageTexture;\n" +
                                "\n" +
                                "void main()\n" +
                                "{\n" +
                                "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                                "}");
                        program.init();
                        positionLocation = program.getAttribLocation("position");
                        texCoordLocation = program.getAttribLocation("inputTextureCoordinate");
                        textureLocation = program.getUniformLocation("inputImageTexture");
                        program.use();
                    }
                });
    }

    @Override
    public void setInputFrame(RenderCallback target) {
        this.target = target;
    }

    @Override
    public void draw() {
        FloatBuffer verBuffer = this.vertexBuffer;
        // A new texture coordinate buffer is built on each draw, so a change to rotation takes
        // effect on the next frame.
        FloatBuffer texBuffer = BufferUtil.createFloatBuffer(BufferUtil.textureCoords(rotation));
        renderer.post(new DrawFboTask(this, verBuffer, texBuffer));
    }

    @Override
    public void setSize(int width, int height) {

    }
}

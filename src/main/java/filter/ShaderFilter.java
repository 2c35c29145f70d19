/*
 * Groups child render stages behind one shader pass that draws an input texture with a chosen
 * rotation. The constructor posts shader compilation to the GlThread and records attribute and
 * uniform locations into public fields. RenderPassTask then uses these fields, together with the
 * rotation and the output callback, to render each pass and feed the children. ReleaseTask frees
 * the program and the output.
 */
package filter;

import java.nio.FloatBuffer;

import render2.BufferUtil;
import render2.Filter;
import render2.GlThread;
import render2.RenderCallback;
import render2.StageGroup;

public final class ShaderFilter extends StageGroup {
	public int positionLocation;
	public int texCoordLocation;

    public int textureLocation;

    /**
     * Output of the last pass; it is created lazily, replaced when its size changes and released
     * by ReleaseTask.
     */
    public RenderCallback callback;
    public FloatBuffer vertexBuffer;

    public GlThread renderer;

    /** 旋转方向 */
    public int rotation = 1;

    /** 渲染程序对象 */
	public Filter program;

    public ShaderFilter(GlThread renderer) {
        this.vertexBuffer = BufferUtil.createFloatBuffer(BufferUtil.VERTEX_COORDS);
        this.renderer = renderer;
        // Compilation needs the GL context, so it is posted; the program and locations stay unset
        // until this task has run on the renderer.
        renderer.post(
                new Runnable() {
                    @Override
                    public void run() {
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
}

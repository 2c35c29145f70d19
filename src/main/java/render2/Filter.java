package render2;

import android.opengl.GLES20;
import android.util.Log;

/**
 * One GL shader program made from a vertex and a fragment shader source. It is built on the GL
 * thread by init (or compile), made current by use, and freed by destroy.
 */
public final class Filter {
    public final String vertexSource;
    public final String fragmentSource;
    public int program;
    public int vertexShader;
    public int fragmentShader;

    public Filter(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    /** Compiles both shaders and links them into the program. */
    public void init() {
        vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("Filter", "link program failed: " + GLES20.glGetProgramInfoLog(program));
        }
    }

    public void compile() {
        init();
    }

    /** Builds the program once (init) if it is not built yet. */
    public void prepare() {
        if (program == 0) {
            init();
        }
    }

    /** Draws the full-screen quad with the attributes and textures bound now. */
    public void render() {
        use();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** Frees the program (destroy). */
    public void release() {
        destroy();
        program = 0;
    }

    public void use() {
        GLES20.glUseProgram(program);
    }

    public void unbind() {
        GLES20.glUseProgram(0);
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(program, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    public void destroy() {
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        GLES20.glDeleteProgram(program);
        program = 0;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("Filter", "compile shader failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}

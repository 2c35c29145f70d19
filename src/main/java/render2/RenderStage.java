package render2;

/**
 * A pass that takes a frame: it gets its size and input first, then draws.
 */
public interface RenderStage {
    void setInputFrame(RenderCallback frame);

    void setSize(int width, int height);

    void draw();
}

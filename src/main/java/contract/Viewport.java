/*
 * Exposes an int width and height, which are set together and read one at a time.
 */
package contract;

public interface Viewport {

    void setSize(int width, int height);

    int getHeight();

    int getWidth();

}

/*
 * Exposes a store as an OutputStream: all three write overloads pass their arguments unchanged to
 * the target set at construction, keeping no buffer or state of their own.
 */
package app.memory;

import java.io.OutputStream;

public final class ForwardingOutputStream extends OutputStream {

    public final Store target;

    public ForwardingOutputStream(final FileStore target) {
        this.target = target;
    }

    @Override
    public void write(final byte[] bytes, final int offset, final int length) {
        this.target.write(bytes, offset, length);
    }

    @Override
    public void write(final byte[] bytes) {
        this.target.write(bytes);
    }

    @Override
    public void write(final int b) {
        this.target.write(b);
    }
}

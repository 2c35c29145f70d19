/*
 * Immutable snapshot request holding a JPEG quality, a rotation in degrees and the completer that
 * settles the caller's future, read through the SnapshotProcessor.SnapshotRequest getters. Two
 * requests are equal only when all three match, with the completer compared by its own equals, so
 * identical settings with different completers stay distinct.
 */
package app.render3;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class PendingSnapshot extends SnapshotProcessor.SnapshotRequest {

    public final int jpegQuality;

    public final int rotationDegrees;

    public final CallbackToFutureAdapter.Completer<Void> completer;

    /**
     * Values are stored without range or null checks; equals, hashCode and toString use the
     * completer, so it must be non-null.
     */
    public PendingSnapshot(int jpegQuality, int rotationDegrees, CallbackToFutureAdapter.Completer<Void> completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    @Override
    public final CallbackToFutureAdapter.Completer<Void> getCompleter() {
        return completer;
    }

    @Override
    public final int getJpegQuality() {
        return jpegQuality;
    }

    @Override
    public final int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SnapshotProcessor.SnapshotRequest) {
            SnapshotProcessor.SnapshotRequest that = (SnapshotProcessor.SnapshotRequest) o;
            return (jpegQuality == that.getJpegQuality()
                    && rotationDegrees == that.getRotationDegrees()
                    && completer.equals(that.getCompleter()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes quality, rotation, then completer with multiply-by-1000003 and XOR; for quality 90
        // and rotation 0, h is (1000003 ^ 90) * 1000003 before the completer is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= jpegQuality;
        h *= 1000003;
        h ^= rotationDegrees;
        h *= 1000003;
        h ^= completer.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "PendingSnapshot{"
                + "jpegQuality=" + jpegQuality + ", "
                + "rotationDegrees=" + rotationDegrees + ", "
                + "completer=" + completer
                + "}";
    }
}

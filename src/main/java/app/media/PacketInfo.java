/*
 * Immutable packet record holding a size in bytes and a nanosecond timestamp. The getters serve
 * the base type, and equals and hashCode both cover the two fields.
 */
package app.media;

public final class PacketInfo extends ComputedValue.PacketInfoBase {

    @Override
    public final int getSizeInBytes() {
        return sizeInBytes;
    }

    @Override
    public final long getTimestampNs() {
        return timestampNs;
    }

    public PacketInfo(
            final int sizeInBytes,
            final long timestampNs) {
        this.sizeInBytes = sizeInBytes;
        this.timestampNs = timestampNs;
    }

    public final int sizeInBytes;
    public final long timestampNs;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ComputedValue.PacketInfoBase) {
            ComputedValue.PacketInfoBase that = (ComputedValue.PacketInfoBase) o;
            return (this.sizeInBytes == that.getSizeInBytes())
                    && (this.timestampNs == that.getTimestampNs());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.sizeInBytes;
        h *= 1000003;
        // The long timestamp is folded by XORing its high 32 bits into its low 32 bits; the
        // compound assignment then keeps the low 32 bits. For example, timestampNs = 1L << 32
        // folds to 1.
        h ^= (this.timestampNs >>> 32) ^ this.timestampNs;
        return h;
    }

    @Override
    public final String toString() {
        return "PacketInfo{sizeInBytes=" + sizeInBytes + ", timestampNs=" + timestampNs + "}";
    }
}

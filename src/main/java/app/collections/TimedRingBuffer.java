/*
 * Holds values with long timestamps in a ten-slot circular array starting at head. pollExpired
 * drains entries from the head and returns the last one removed, or null if none is removed.
 */
package app.collections;

import androidx.core.util.Preconditions;

public final class TimedRingBuffer<V> {
    public int head, size;
    public long[] timestamps = new long[10];
    public V[] values = (V[]) new Object[10];

    public V pollExpired(long id, boolean isRemoval) {
        V result = null;
        long minElapsedTimeMs = Long.MAX_VALUE;
        while (true) {
            if (size <= 0) {
                break;
            }
            long elapsedTimeMs = id - timestamps[head];
            // With isRemoval false, an entry ahead of id is still taken while its distance is
            // below the previous elapsed time. E.g. id 100 with entries 90 then 105: 90 gives 10,
            // then 105 gives -5, and since 5 < 10 both are removed.
            if (elapsedTimeMs < 0 && (isRemoval || -elapsedTimeMs >= minElapsedTimeMs)) {
                break;
            }
            Preconditions.checkState(size > 0);
            result = values[head];
            values[head] = null;
            head = (head + 1) % values.length;
            size--;
            minElapsedTimeMs = elapsedTimeMs;
        }
        return result;
    }
}

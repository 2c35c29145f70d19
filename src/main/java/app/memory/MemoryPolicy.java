/*
 * Holds a storage choice, main memory or scratch file, and a byte limit for each; the constructor
 * picks memory only with both limits at -1.
 */
package app.memory;

public final class MemoryPolicy {

    public final boolean memoryOnly;

    public final long maxMemoryBytes;

    public final long maxScratchBytes;

    /**
     * Constructs a memory policy with defaults: main memory only without size restriction.
     */
    public MemoryPolicy() {
        memoryOnly = true;
        maxMemoryBytes = -1;
        maxScratchBytes = -1;
    }

    @Override
    public String toString() {
        // Memory limits of zero or more are printed, but scratch limits only when above zero.
        return memoryOnly
                ? (maxMemoryBytes >= 0 ? "Main memory only with max. of " + maxMemoryBytes + " bytes" : "Main memory only with no size restriction")
                : (maxScratchBytes > 0 ? "Scratch file only with max. of " + maxScratchBytes + " bytes" : "Scratch file only with no size restriction");
    }
}

package callback;

/**
 * Marks the adapter of the trailer's selected materials (pictures and videos) as the host that the
 * thumbnail and picture-check tasks it posts report back to.
 */
public interface TrailerCallback {
}

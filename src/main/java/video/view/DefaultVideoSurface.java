/*
 * Concrete BaseVideoSurface that adds no members of its own.
 */
package video.view;

public final class DefaultVideoSurface extends BaseVideoSurface {
}

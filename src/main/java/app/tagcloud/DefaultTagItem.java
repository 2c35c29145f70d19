package app.tagcloud;

/**
 * Default tag item.
 */
public final class DefaultTagItem extends BaseTagItem {
}

package compress;

/**
 * Asks the picker to compress the picked pictures (with its default settings) before handing them
 * back; set on PickerConfig.compressOptions.
 */
public final class CompressOptions {
}

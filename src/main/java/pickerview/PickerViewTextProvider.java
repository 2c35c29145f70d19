package pickerview;

/**
 * Implemented by item types whose displayed text is supplied by the item itself rather than
 * derived from it.
 */
public interface PickerViewTextProvider {

    /**
     * pickerview will call this method to get the text to display
     * for this item
     */
    String getPickerViewText();
}

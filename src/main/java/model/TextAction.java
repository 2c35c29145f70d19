package model;

/**
 * Text of the AI music generate button while nothing has been written yet; the click handler
 * compares the button text with name.
 */
public enum TextAction {
    Continue("下一步");

    TextAction(String name) {
        this.name = name;
    }

    public final String name;
}

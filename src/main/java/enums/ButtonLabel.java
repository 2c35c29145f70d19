package enums;

/**
 * Labels of the AI video input's action button: with Continue it prints a random theme into the
 * input, otherwise it submits the input.
 */
public enum ButtonLabel {
    Continue("继续");

    public final String name;

    ButtonLabel(String name) {
        this.name = name;
    }
}

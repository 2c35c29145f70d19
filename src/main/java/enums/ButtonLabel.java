package enums;

/**
 * Labels of the AI video input's action button: with Continue it prints a random theme into the
 * input, otherwise it submits the input.
 */
public enum ButtonLabel {
    Continue("继续"),
    /** The input is long enough for a custom script. */
    MakeVideo("生成视频"),
    /** Some text typed: the idea is submitted. */
    LingGan("灵感");

    public final String name;

    ButtonLabel(String name) {
        this.name = name;
    }
}

package click;

/**
 * Time of the last accepted tap on the talking-video screen's tips, for its own fast-tap check.
 */
public final class ClickGuard {
    public static long lastClickTime;

    private ClickGuard() {
    }
}

package app.task;

/**
 * An action that is switched on or off; MainActionRunnable id 5 switches its target on.
 */
public interface ToggleAction {
    void apply(boolean on);
}

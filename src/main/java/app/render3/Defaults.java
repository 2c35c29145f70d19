package app.render3;

/** Holds a default no-op instance. */
public interface Defaults {
    /**
     * Shared instance with no members of its own; callers can use it instead of null.
     */
    Defaults DEFAULT = new Defaults() {
    };
}

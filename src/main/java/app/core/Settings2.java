/*
 * Groups three disabled Config instances, with timeouts of 3300000 ms for init and retry and 40000
 * ms for idle, alongside an active flag.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public final class Settings2 {
    @NotNull
    public Config initConfig;
    @NotNull
    public Config retryConfig;
    @NotNull
    public Config idleConfig;

    public boolean active = false;

    public Settings2() {
        initConfig = new Config(3300000L);
        retryConfig = new Config(3300000L);
        idleConfig = new Config(40000L);
    }
}

/*
 * Mutable value holder pairing an enabled flag, false by default, with a timeout in milliseconds.
 * Equality and hashing cover both fields, and toString renders something like
 * "Config(enable=false, timeout=40000)" through the StringUtils and ResultFilter builder helpers.
 */
package app.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Config {
    /**
     * timeoutMillis = 超时时间
     */
    public long timeoutMillis;
    public boolean enabled = false;

    @Override
    @NotNull
    public final String toString() {
        return ResultFilter.appendTimeout(StringUtils.newBuilder("Config(enable=").append(enabled).append(", timeout="), timeoutMillis, ")");
    }


    public Config(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }


    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof Config) {
                Config config = (Config) obj;
                if (this.enabled == config.enabled && this.timeoutMillis == config.timeoutMillis) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.enabled ? 1 : 0;
        // Folds the 64-bit timeout into 32 bits by XORing its high and low halves, then adds 31
        // times the flag; enabled with timeout 40000 gives 31 + 40000 = 40031.
        return (i * 31) + (int) (this.timeoutMillis ^ (this.timeoutMillis >>> 32));
    }
}

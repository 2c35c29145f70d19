package app.listeners;

import com.privatro.baselib.utils.DeviceIdProvider;

/**
 * Declares no members, so each DeviceIdProvider method keeps its interface default.
 */
public class NoOpListenerB implements DeviceIdProvider {
}

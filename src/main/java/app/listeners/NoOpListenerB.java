/*
 * Implements DeviceIdProvider without adding or overriding any members.
 */
package app.listeners;

import app.device.DeviceIdProvider;

public class NoOpListenerB implements DeviceIdProvider {
}

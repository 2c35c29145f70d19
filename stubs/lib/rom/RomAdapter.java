/* Stand-in for the vendor device-id (OAID) library, not served by the registry: one adapter per phone maker; the app only creates them. */
package rom;

public interface RomAdapter {
}

/* Stand-in for the vendor device-id (OAID) library, not served by the registry: the adapter for one phone maker. */
package nubiaadapter;

import rom.RomAdapter;

public final class NubiaAdapter implements RomAdapter {
}

/* Stand-in for the vendor device-id (OAID) library, not served by the registry: the adapter for one phone maker. */
package romadapters;

import rom.RomAdapter;

public final class OppoAdapter implements RomAdapter {
}

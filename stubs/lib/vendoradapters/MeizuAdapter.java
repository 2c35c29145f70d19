/* Stand-in for the vendor device-id (OAID) library, not served by the registry: the adapter for one phone maker. */
package vendoradapters;

import rom.RomAdapter;

public final class MeizuAdapter implements RomAdapter {
}

/*
 * Registers and unregisters FileDownloadToDirTask values by string key; the K and V type
 * parameters appear in no signature.
 */
package contract;

import download.FileDownloadToDirTask;

public interface StyleRegistry<K, V> {
    void register(String key, FileDownloadToDirTask value);
    void unregister(String key);
}

/*
 * Gives a resource's content either as a byte stream or as a character reader.
 */
package contract;

import java.io.InputStream;
import java.io.InputStreamReader;

public interface ResourceSource {

    InputStream openStream();

    InputStreamReader openReader();
}

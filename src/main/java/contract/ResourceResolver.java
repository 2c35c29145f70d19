/*
 * Maps a URI string to a ResourceSource whose content can then be opened.
 */
package contract;

public interface ResourceResolver {

    ResourceSource resolve(String uri);

}

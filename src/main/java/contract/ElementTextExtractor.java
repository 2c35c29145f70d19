/*
 * Produces a text string from a DOM Element, with one call per element.
 */
package contract;

import org.w3c.dom.Element;

public interface ElementTextExtractor {
    String extractText(Element li);
}

/*
 * Immutable pair of a name and a DOM Document.
 */
package app.render4;

import org.w3c.dom.Document;

public final class NamedDocument {
    public final Document document;
    public final String name;

    public NamedDocument(String name, Document document) {
        this.document = document;
        this.name = name;
    }
}

package app.render4;

/**
 * The most general classification of different types of resources.
 */
public enum ResourceType {
    /**
     * FONT is the type FontStreamSource passes when loading a face.
     */
    FONT, FILE_EMBED, CSS, IMAGE_RASTER, XML_XHTML, XML_SVG, BINARY, PDF, SVG_BINARY
}

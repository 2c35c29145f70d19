/*
 * Produces the named font's bytes as an input stream on demand. Each call to produce loads the
 * bytes from the loader's registry as a FONT resource; when the load returns null, a warning
 * naming the font is logged and null is returned instead of a stream.
 */
package app.render4;

import font.FontLoader;
import contract.ValueProvider;
import resource.FontRegistry;
import logging.FontMessages;
import logging.MessageLogger;

import java.io.ByteArrayInputStream;
import java.util.logging.Level;

public final class FontStreamSource implements ValueProvider {
    public final String fontName;
    public final FontLoader fontResources;

    public FontStreamSource(FontLoader fontResources, String fontName) {
        this.fontName = fontName;
        this.fontResources = fontResources;
    }

    @Override
    public final Object produce() {
        byte[] fileContent = ((FontRegistry) fontResources.bufferedStream).load(fontName, ResourceType.FONT);
        ByteArrayInputStream face = null;
        if (fileContent == null) {
            MessageLogger.log(Level.WARNING, FontMessages.FontMessageKey.EXCEPTION_COULD_NOT_LOAD_FONT_FACE, fontName);
        } else {
            face = new ByteArrayInputStream(fileContent);
        }
        return face;
    }
}

/*
 * Builds, once when the class loads, the standard 64-character Base64 alphabet and a shared XML
 * DatatypeFactory, and publishes both as static fields. encodeSextet turns a 6-bit value into its
 * alphabet character, and XmlConverter uses the factory field directly. Creating an instance has
 * no effect beyond loading the class.
 */
package codec;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

public final class ConverterSupport {
    public static final char[] base64Alphabet;
    public static final DatatypeFactory datatypeFactory;

    static {
        char[] tableChars;

        new ConverterSupport();
        "0123456789ABCDEF".toCharArray();

        // Decode table; built but not kept
        byte[] decodeTable = new byte[0x80];
        // Every byte value starts at -1; only ASCII letters and digits get an index below.
        for(int i = 0; i < 0x80; ++i) {
            decodeTable[i] = -1;
        }

        for(int i = 0x41; i <= 0x5A; ++i) {
            decodeTable[i] = ((byte)(i - 0x41));
        }

        for(int i = 0x61; i <= 0x7A; ++i) {
            decodeTable[i] = ((byte)(i - 0x61 + 26));
        }

        for(int i = 0x30; i <= 0x39; ++i) {
            decodeTable[i] = ((byte)(i - 0x30 + 52));
        }

        tableChars = new char[64];

        // Indices 0–25 hold 'A'..'Z', 26–51 hold 'a'..'z', 52–61 hold '0'..'9', and the last two
        // are set by hand.
        for(int i = 0; i < 26; ++i) {
            tableChars[i] = ((char)(i + 65));
        }
        for(int i = 26; i < 52; ++i) {
            tableChars[i] = ((char)(i - 26 + 97));
        }

        for(int i = 52; i < 62; ++i) {
            tableChars[i] = ((char)(i - 52 + 48));
        }

        tableChars[62] = '+';
        tableChars[63] = '/';
        base64Alphabet = tableChars;
        try {
            datatypeFactory = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            // Without a factory, class initialization fails with this Error, and any later use of
            // the class fails as well.
            throw new Error(e);
        }
    }

    public static char encodeSextet(int x) {
        // Masking with 0x3F keeps only the low six bits, so negative or oversized inputs still
        // index 0..63; e.g. 70 masks to 6, giving 'G'.
        return ConverterSupport.base64Alphabet[x & 0x3F];
    }
}

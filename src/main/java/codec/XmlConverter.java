/*
 * Static helpers that parse an XML date/time string into a GregorianCalendar and encode a byte
 * array as padded Base64 text. Each helper first stores a new ConverterSupport in the shared
 * volatile instance field if that field is null, which also makes sure ConverterSupport's static
 * alphabet and factory exist. The parsing and the character lookups then go through
 * ConverterSupport's static members, not through that instance.
 */
package codec;

import java.util.GregorianCalendar;

public final class XmlConverter {
    public static volatile ConverterSupport instance;

    static {
        new ConverterPermission();
    }

    public XmlConverter() {
        super();
    }

    public static GregorianCalendar parseXmlDate(String date) {
        if(instance == null) {
            synchronized(XmlConverter.class) {
                instance = new ConverterSupport();
            }
        }

        // Strip tabs, line breaks and spaces from both ends
        int length = date.length();
        int start;
        // start moves past leading tabs, newlines, carriage returns and spaces; a string made only
        // of these leaves start equal to length.
        for(start = 0; start < length; start++) {
            char ch = date.charAt(start);
            if(ch != '\t' && ch != '\n' && ch != '\r' && ch != ' ') {
                break;
            }
        }
        int end;
        // end never goes below start, so the substring below is never reversed; e.g. " ab  " gives
        // start 1, end 2 and the trimmed text "ab".
        for(end = length - 1; end > start; end--) {
            char ch = date.charAt(end);
            if(ch != '\t' && ch != '\n' && ch != '\r' && ch != ' ') {
                break;
            }
        }
        // A new string is made only when something was stripped; an empty input is passed on
        // unchanged.
        String trimmed = (start != 0 || end != length - 1) ? date.substring(start, end + 1) : date;

        // The factory parses the XML lexical date/time form and throws IllegalArgumentException
        // for text it cannot parse.
        return ConverterSupport.datatypeFactory.newXMLGregorianCalendar(trimmed).toGregorianCalendar();
    }

    public static String encodeBase64(byte[] data) {
        if(instance == null) {
            synchronized(XmlConverter.class) {
                instance = new ConverterSupport();
            }
        }

        int remaining = data.length;
        // The output length rounds the byte count up to whole 3-byte groups of four characters;
        // e.g. 4 bytes give (4+2)/3*4 = 8, and an empty array gives an empty string.
        char[] out = new char[(remaining + 2) / 3 * 4];
        int inPos = 0;
        int outPos = 0;
        // Each pass turns three bytes into four sextets, writing out[] through separate position
        // variables so that all four slots are filled.
        for(; remaining >= 3; remaining -= 3) {
            // A right shift of a negative byte sign-extends, but encodeSextet's mask drops the
            // extra bits; e.g. byte 0xFF >> 2 is -1, which masks to 63, '/'.
            out[outPos++] = ConverterSupport.encodeSextet(data[inPos] >> 2);
            int thirdPos = outPos + 1;
            int high = (data[inPos] & 3) << 4;
            int nextIn = inPos + 1;
            // The & 0xF removes sign-extended bits so that only the second byte's top four bits
            // join the first byte's low two.
            out[outPos] = ConverterSupport.encodeSextet(high | (data[nextIn] >> 4 & 0xF));
            int fourthPos = thirdPos + 1;
            int mid = (data[nextIn] & 15) << 2;
            inPos = nextIn + 1;
            out[thirdPos] = ConverterSupport.encodeSextet(mid | (data[inPos] >> 6 & 3));
            outPos = fourthPos + 1;
            out[fourthPos] = ConverterSupport.encodeSextet(data[inPos] & 63);
            inPos += 1;
        }

        // One leftover byte gives two characters followed by two '=' padding characters (char 61).
        if(remaining == 1) {
            out[outPos++] = ConverterSupport.encodeSextet(data[inPos] >> 2);
            out[outPos++] = ConverterSupport.encodeSextet((data[inPos] & 3) << 4);
            out[outPos++] = 61;
            out[outPos] = 61;
        }

        // Two leftover bytes give three characters and one '='; e.g. 'M','a' give the sextets 19,
        // 22, 4, which encode as "TWE=".
        if(remaining == 2) {
            out[outPos++] = ConverterSupport.encodeSextet(data[inPos] >> 2);
            int thirdPos = outPos + 1;
            int high = (data[inPos] & 3) << 4;
            inPos += 1;
            out[outPos] = ConverterSupport.encodeSextet(high | (data[inPos] >> 4 & 15));
            out[thirdPos] = ConverterSupport.encodeSextet((data[inPos] & 15) << 2);
            out[thirdPos + 1] = 61;
        }

        return new String(out);
    }
}

/*
 * Removes soft hyphens (AD) and object replacement characters (FFFC) from a string. Null, empty or
 * already-clean input comes back as the same instance.
 */
package contract;

public interface TextSanitizer {

    static String stripInvisible(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // A scan first avoids building a copy when there is nothing to remove.
        if (!text.codePoints().allMatch(new InvisibleCharFilter())) {
            StringBuilder sb = new StringBuilder(text.length());
            text.codePoints()
                    .filter(new InvisibleCharFilter())
                    .forEach(sb::appendCodePoint);
            return sb.toString();
        }
        return text;
    }

}

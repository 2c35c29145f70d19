/*
 * Turns backslash escapes in config text back into characters, and keeps one reflectively created
 * instance.
 */
package config.parse;

public final class ConfigUnescaper {
   public static final ConfigUnescaper INSTANCE;

   static {
      "0123456789abcdef".toCharArray();
      INSTANCE = (ConfigUnescaper)com.privatro.baselib.utils.ReflectiveInstances.newInstance(ConfigUnescaper.class);
   }

   // Resolves backslash escapes, including four-digit hex unicode escapes.
   public static String unescape(String escaped) {
      int length = escaped.length();
      StringBuilder builder = new StringBuilder(length);
      int pos = 0;

      while(pos < length) {
         int next = pos + 1;
         char ch = escaped.charAt(pos);
         // A backslash consumes itself and the next character. After u, pos already points at the
         // first of four hex digits, so next = pos + 4 marks their end.
         if (ch == '\\') {
            pos = next + 1;
            char c = escaped.charAt(next);
            next = pos;
            if (c == 'u') {
               next = pos + 4;

               try {
                  // For example, u0041 after a backslash yields A. Bad digits, or fewer than four
                  // characters left, raise IllegalArgumentException.
                  builder.append((char)Integer.parseInt(escaped.substring(pos, next), 16));
               } catch (Exception e) {
                  throw new IllegalArgumentException("Malformed \\uxxxx encoding.", e);
               }
            }

            // next stays equal to pos only for escapes other than u; for u, pos then jumps past
            // the four digits.
            if (next == pos) {
               int found = "".indexOf(c);
               if (found >= 0) {
                  c = "".charAt(found);
               }

               builder.append(c);
            } else {
               pos = next;
            }
         } else {
            builder.append(ch);
            pos = next;
         }
      }

      return builder.toString();
   }
}

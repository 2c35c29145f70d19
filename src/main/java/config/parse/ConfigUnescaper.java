package config.parse;

public final class ConfigUnescaper {
   public static final ConfigUnescaper INSTANCE;

   static {
      "0123456789abcdef".toCharArray();
      INSTANCE = (ConfigUnescaper)com.google.common.collect.h_2.b(ConfigUnescaper.class);
   }

   // Resolves backslash escapes, including four-digit hex unicode escapes.
   public static String unescape(String escaped) {
      int i = escaped.length();
      StringBuilder sblder = new StringBuilder(i);
      int iIdx = 0;

      while(iIdx < i) {
         int iIdx2 = iIdx + 1;
         char ch = escaped.charAt(iIdx);
         if (ch == '\\') {
            iIdx = iIdx2 + 1;
            char c = escaped.charAt(iIdx2);
            iIdx2 = iIdx;
            if (c == 'u') {
               iIdx2 = iIdx + 4;

               try {
                  sblder.append((char)Integer.parseInt(escaped.substring(iIdx, iIdx2), 16));
               } catch (Exception e) {
                  throw new IllegalArgumentException("Malformed \\uxxxx encoding.", e);
               }
            }

            if (iIdx2 == iIdx) {
               int found = "".indexOf(c);
               if (found >= 0) {
                  c = "".charAt(found);
               }

               sblder.append(c);
            } else {
               iIdx = iIdx2;
            }
         } else {
            sblder.append(ch);
            iIdx = iIdx2;
         }
      }

      return sblder.toString();
   }
}

/*
 * Holds a key for security category 5 or 6, and accepts it only when its length matches the size
 * fixed for that category.
 */
package security.keys;

import app.bytes.ByteArrays;
import app.core.AppUtils;
import app.crypto.CompressOptions;

public final class SecurityKeyCategoryA extends CompressOptions {
   public int category;
   public byte[] keyBytes;

   public SecurityKeyCategoryA(int category, byte[] keyBytes) {
      int length = keyBytes.length;
      int expectedSize;
      // Category 5 requires exactly 5224 bytes and category 6 requires 12392. Any other category
      // or length throws IllegalArgumentException before any field is set.
      if (category == 5) {
         expectedSize = 5224;
      } else if (category == 6) {
         expectedSize = 12392;
      } else {
         throw new IllegalArgumentException(AppUtils.concat("unknown security category: ", category));
      }

      if (length != expectedSize) {
         throw new IllegalArgumentException("invalid key size for security category");
      } else {
         this.category = category;
         this.keyBytes = ByteArrays.copy(keyBytes);
      }
   }
}

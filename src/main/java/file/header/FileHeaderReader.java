/*
 * Provides small helpers for file headers: a check on an eight-byte header and a little-endian
 * 16-bit read from a RandomAccessFile.
 */
package file.header;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FileHeaderReader {
   public static final byte[] EMPTY = new byte[0];

   public static boolean matchesHeader(byte[] header) {
      // Any array that is not exactly eight bytes long is rejected at once.
      if (header.length != 8) {
         return false;
      } else {
         int i = 0;

         while(true) {
            byte[] expected = EMPTY;
            if (i >= 8) {
               return true;
            }

            if (header[i] != expected[i]) {
               return false;
            }

            ++i;
         }
      }
   }

   public static short readShortLittleEndian(RandomAccessFile file) throws IOException {
      byte[] bytes = new byte[2];
      file.readFully(bytes);
      // readFully throws EOFException when fewer than two bytes remain. The bytes 0x34 then 0x12
      // give 0x1234.
      return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
   }
}

/*
 * Wraps a byte stream as a Reader that picks its charset from a leading byte order mark, and falls
 * back to the given charset when no mark is found. Decoding starts lazily. The first read or close
 * calls initDecoder, which peeks at up to four bytes through a pushback stream and pushes back
 * those that are not part of a mark. It then builds the InputStreamReader that every later call
 * uses.
 */
package config.parse;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public final class BomDetectingReader extends Reader {
   public final Charset charset;
   public InputStreamReader decoder;
   public final PushbackInputStream pushback;

   public BomDetectingReader(InputStream in, Charset charset) {
      // A pushback capacity of four covers the largest number of bytes initDecoder ever returns to
      // the stream.
      this.pushback = new PushbackInputStream(in, 4);
      this.charset = charset;
   }

   public final void initDecoder() {
      try {
         if (this.decoder != null) {
            return;
         }

         byte[] bom = new byte[4];
         int read = this.pushback.read(bom, 0, 4);
         BomDetectingReader.Bom detected = null;

         // Marks are tried in declaration order, so the four-byte UTF-32 marks are checked before
         // the two-byte UTF-16 marks that share their first bytes. Candidates whose charset this
         // runtime lacks are skipped.
         for(BomDetectingReader.Bom candidate : BomDetectingReader.Bom.values()) {
            if (candidate.charset != null) {
               boolean matches = true;

               for(int j = 0; j < candidate.bomBytes.length; ++j) {
                  if (bom[j] != candidate.bomBytes[j]) {
                     matches = false;
                     break;
                  }
               }

               if (matches) {
                  detected = candidate;
                  break;
               }
            }
         }

         // With a match, only the bytes after the mark are pushed back. Reading four bytes that
         // start with the three-byte UTF-8 mark leaves 4 - 3 = 1 byte to return. An empty stream
         // reads -1, so nothing is returned.
         Charset cs;
         int unread;
         if (detected == null) {
            cs = this.charset;
            unread = read;
         } else {
            cs = detected.charset;
            unread = read - detected.bomBytes.length;
         }

         // give back the bytes that are not part of a byte order mark
         if (unread > 0) {
            this.pushback.unread(bom, read - unread, unread);
         }

         this.decoder = new InputStreamReader(this.pushback, cs);
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final void close() {
      try {
         this.initDecoder();
         this.decoder.close();
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final int read(char[] cbuf, int off, int len) {
      try {
         this.initDecoder();
         return this.decoder.read(cbuf, off, len);
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static enum Bom {
      UTF32BE("UTF-32BE", new byte[]{0, 0, -2, -1}),
      UTF32LE("UTF-32LE", new byte[]{-1, -2, 0, 0}),
      UTF16BE("UTF-16BE", new byte[]{-2, -1}),
      UTF16LE("UTF-16LE", new byte[]{-1, -2}),
      UTF8("UTF-8", new byte[]{-17, -69, -65});

      public Charset charset;
      public final byte[] bomBytes;

      private Bom(String charsetName, byte[] bom) {
         try {
            this.charset = Charset.forName(charsetName);
         } catch (Exception e) {
            // An unsupported charset name leaves charset null, and initDecoder then never selects
            // this mark.
            this.charset = null;
         }

         this.bomBytes = bom;
      }
   }
}

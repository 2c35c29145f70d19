/*
 * Reads a config source from a URL one logical line at a time, decoding it through
 * BomDetectingReader and counting lines. Lines that start with a character from the
 * assignmentOperator string are gathered as comment text. That text goes to the target entry when
 * a blank or ordinary line follows. Lines ending in a backslash are joined with the next line. A
 * line written as <path> opens another reader, kept in parent, and readEntry returns that reader's
 * entries until it runs dry.
 */
package config.parse;

import config.ConfigOptions;

import java.io.IOException;
import java.io.LineNumberReader;
import java.net.URL;

public final class ConfigLineReader {
   public final String assignmentOperator;
   public final ConfigOptions options;
   public ConfigLineReader parent;
   public final LineNumberReader reader;
   public URL url;
   public final ConfigTarget target;

   public ConfigLineReader(URL resource, ConfigTarget target, String assignmentOperator, ConfigOptions options) throws IOException {
      this.reader = new LineNumberReader(new BomDetectingReader(resource.openStream(), options.fileEncoding));
      this.target = target;
      this.assignmentOperator = assignmentOperator;
      this.options = options;
      this.url = resource;
   }

   /**
    * While an include is open, the included source's line number is reported, so the number refers
    * to the file actually being read.
    */
   public final int getLineNumber() {
      ConfigLineReader reader = this.parent;
      return reader == null ? this.reader.getLineNumber() : reader.getLineNumber();
   }

   /**
    * Drops the last character, which is the separator appended after the final gathered line. It
    * then stores the text as the target's comment, replacing any earlier comment, and empties the
    * builder. An empty builder leaves the target untouched.
    */
   public final void flushValue(StringBuilder sb) {
      if (sb.length() != 0) {
         sb.deleteCharAt(sb.length() - 1);
         AbstractConfigEntry tgtValue = (AbstractConfigEntry)this.target;
         String comment = sb.toString();
         if (tgtValue.comment != null && tgtValue.hasPendingComment) {
            tgtValue.hasPendingComment = false;
            boolean commentEnabled = ((ConfigEntry)tgtValue).settings.config.commentEnabled;
         }

         tgtValue.comment = comment;
         sb.delete(0, sb.length());
      }
   }

   public final String readEntry() {
      try {
         ConfigLineReader reader = this.parent;
         // When the included reader returns null it is discarded, and reading resumes with this
         // reader's own next line.
         if (reader != null) {
            String entry = reader.readEntry();
            if (entry == null) {
               this.parent = null;
               entry = this.readEntry();
            }

            return entry;
         }

         StringBuilder sb = new StringBuilder();
         StringBuilder lineSb = new StringBuilder();

         while(true) {
            String line = this.reader.readLine();
            if (line != null) {
               String trimmed = line.trim();
               if (trimmed.length() == 0) {
                  this.flushValue(sb);
                  continue;
               }

               // A line counts as comment text only when no continuation is being built, so a
               // leading operator character inside a joined line stays part of it.
               if (this.assignmentOperator.indexOf(trimmed.charAt(0)) >= 0 && lineSb.length() == 0) {
                  sb.append(trimmed.substring(1));
                  sb.append(this.options.lineSeparator);
                  continue;
               }

               this.flushValue(sb);
               if (this.options.escapeNewline) {
                  // an odd number of trailing backslashes continues the line
                  int backslashes = 0;
                  for(int idx = trimmed.length() - 1; idx >= 0 && trimmed.charAt(idx) == '\\'; --idx) {
                     ++backslashes;
                  }

                  // For example, a=1 followed by one backslash loses the backslash and joins the
                  // next trimmed line, giving a=12 when that line is 2. Two trailing backslashes
                  // keep the line whole.
                  if ((backslashes & 1) != 0) {
                     lineSb.append(trimmed.subSequence(0, trimmed.length() - 1));
                     continue;
                  }
               }

               line = lineSb.append(trimmed).toString();
            }

            if (line == null && sb.length() != 0) {
               this.flushValue(sb);
            }

            if (line == null) {
               this.reader.close();
               return line;
            }

            // An include needs the include option and at least one character between the angle
            // brackets. The path is resolved against this reader's URL, so <?extra.ini> opens
            // extra.ini beside the current file.
            if (this.options.include && line.length() > 2 && line.charAt(0) == '<' && line.charAt(line.length() - 1) == '>') {
               String sub = line.substring(1, line.length() - 1).trim();
               boolean optional = sub.charAt(0) == '?';
               if (optional) {
                  sub = sub.substring(1).trim();
               }

               URL url;
               if (this.url == null) {
                  url = new URL(sub);
               } else {
                  url = new URL(this.url, sub);
               }

               // For an optional include, a failure to open is ignored and the next entry is read
               // either way. A required include lets the IOException escape unchecked through
               // sneakyThrow.
               if (optional) {
                  try {
                     this.parent = new ConfigLineReader(url, this.target, this.assignmentOperator, this.options);
                  } catch (IOException e) {
                     // an optional include that cannot be opened is skipped
                  } finally {
                     line = this.readEntry();
                  }

                  return line;
               }

               // The include line itself is never returned. The caller gets the first entry of the
               // included source, or of this source if the included one is empty.
               this.parent = new ConfigLineReader(url, this.target, this.assignmentOperator, this.options);
               line = this.readEntry();
            }

            return line;
         }
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

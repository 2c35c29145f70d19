/*
 * Holds the default syntax characters and the global options, and builds parse errors. The
 * characters are : and = for assignment, and ; and # for comments.
 */
package config.parse;

import config.ConfigFormatException;
import config.ConfigOptions;

public final class ConfigSyntax {
   public final String assignmentOperator;
   public final String commentPrefix;
   public ConfigOptions defaultOptions = ConfigOptions.GLOBAL;

   public ConfigSyntax() {
      this.assignmentOperator = ":=";
      this.commentPrefix = ";#";
   }

   /**
    * Always throws a ConfigFormatException, unchecked through sneakyThrow. For example, line
    * number 12 with the message bad key gives "parse error (at line: 12): bad key".
    */
   public static void throwParseError(int lineNumber, String message) {
      throw sneakyThrow(new ConfigFormatException("parse error (at line: " + lineNumber + "): " + message));
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

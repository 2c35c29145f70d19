/*
 * Replaces each "%s" in a template with the next argument's string form and does not throw because
 * of bad arguments. Arguments are first converted with String.valueOf. One whose toString throws
 * is logged and replaced by text that names its class, identity hash and exception. Extra
 * arguments are appended in square brackets, and unused "%s" markers stay as they are.
 */
package util.format;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class LenientFormat {
    public static String lenientFormat(@NullableDecl String template, @NullableDecl Object... args) {
        // A null template becomes the text "null".
        template = String.valueOf(template);
        if (args == null) {
            // A null varargs array is treated as one null argument, which prints as "null".
            args = new Object[] {null};
        }
        int placeholderStart;
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            Object argument = args[i];
            try {
                argument = String.valueOf(argument);
            } catch (Exception e) {
                String objectToString = argument.getClass().getName()
                        + "@"
                        + Integer.toHexString(System.identityHashCode(argument));
                Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                argument = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
            // args is overwritten in place, so an array passed in by the caller holds strings
            // afterwards.
            args[i] = argument;
            i++;
        }
        // The capacity estimate allows 16 characters per argument.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        i = 0;
        // Example: ("%s + %s", 1, 2, 3) gives "1 + 2 [3]", while ("%s and %s", 1) gives "1 and
        // %s".
        while (i < args.length && (placeholderStart = template.indexOf("%s", templateStart)) != -1) {
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
            i++;
        }
        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            while (true) {
                // placeholderStart is reused here as the index of the next leftover argument.
                placeholderStart = i + 1;
                if (placeholderStart >= args.length) {
                    break;
                }
                builder.append(", ");
                builder.append(args[placeholderStart]);
                i = placeholderStart;
            }
            builder.append(']');
        }
        return builder.toString();
    }
}

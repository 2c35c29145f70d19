/*
 * Compares two strings by handing them, with the ignoreCase flag set at construction, to
 * TocUtils.b and returning its value unchanged; both arguments must be Strings.
 */
package app.toc;

import com.vladsch.flexmark.ext.toc.TocUtils;

import java.util.Comparator;

final public class TocIgnoreCaseComparator implements Comparator {
    public final boolean ignoreCase;


    public TocIgnoreCaseComparator(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public final int compare(Object first, Object second) {
        boolean ignoreCase = this.ignoreCase;
        String left = (String) first;
        String right = (String) second;
        return TocUtils.b(left, right, ignoreCase);
    }
}

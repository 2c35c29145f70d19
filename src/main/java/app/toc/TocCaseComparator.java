/*
 * Orders strings for a table of contents by passing them, with the case flag fixed at
 * construction, to TocUtils.e; arguments that are not Strings fail the cast.
 */
package app.toc;

import com.vladsch.flexmark.ext.toc.TocUtils;

import java.util.Comparator;

final public class TocCaseComparator implements Comparator {
    public final boolean ignoreCase;

    public TocCaseComparator(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public final int compare(Object first, Object second) {
        boolean ignoreCase = this.ignoreCase;
        String left = (String) first;
        String right = (String) second;
        return TocUtils.e(left, right, ignoreCase);
    }
}

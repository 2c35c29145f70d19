/*
 * Accepts only values whose style is anything other than FontStyle.NONE.
 */
package render;

import java.util.function.Predicate;
import style.FontStyle;
import ue.Value;

public final class NotNoneFilter implements Predicate {
   @Override
   public final boolean test(Object value) {
      return ((Value)value).style != FontStyle.NONE;
   }
}

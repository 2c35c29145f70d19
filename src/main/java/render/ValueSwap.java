/*
 * Pairs two values fixed at construction and checks their font styles: whether both are hidden, or
 * which mode the first is in.
 */
package render;

import style.FontStyle;
import ue.Value;

public final class ValueSwap {
   public final Value first;
   public final Value second;

   public ValueSwap(Value first, Value second) {
      this.first = first;
      this.second = second;
   }

   public final Value getSecond() {
      return this.second;
   }

   public final Value getFirst() {
      return this.first;
   }

   public final boolean isBothHidden() {
      return this.first.style == FontStyle.HIDDEN && this.second.style == FontStyle.HIDDEN;
   }

   /**
    * Only the first value's style decides the mode, so neither mode check looks at the second
    * value.
    */
   public final boolean isPrimaryMode() {
      return this.first.style == FontStyle.MODE_PRIMARY;
   }

   public final boolean isSecondaryMode() {
      return this.first.style == FontStyle.MODE_SECONDARY;
   }
}

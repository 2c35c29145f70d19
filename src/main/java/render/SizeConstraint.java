/*
 * Holds a two-slot size in which each slot is either a fixed length or a fraction of a reference
 * size, and resolves each slot against a size passed in. The property-reading constructor fills
 * both slots through parseFirst and parseSecond, which choose per value between a percentage and a
 * converted length. resolveFirst and resolveSecond then apply the slots.
 */
package render;

import qe.Property;
import ue.Value;
import ye.ListValue;
import ye.PercentageValue;

public final class SizeConstraint {
   public boolean firstIsPercent = false;
   /**
    * Holds a fraction such as 0.5 when firstIsPercent is set, and otherwise a whole-number length.
    */
   public float firstValue;
   public boolean secondIsPercent;
   public float secondValue;

   public final float resolveFirst(float size) {
      if (this.firstIsPercent) {
         float factor = this.firstValue;
         // For example, firstValue 0.25 with size 400 gives 100, and unlike the fixed branch the
         // result is not capped at size.
         return size * factor;
      } else {
         float value = this.firstValue;
         // a fixed value never exceeds the given size
         if (value > size) {
            return size;
         }
         return value;
      }
   }

   public final float resolveSecond(float size) {
      if (this.secondIsPercent) {
         size *= this.secondValue;
         return size;
      } else {
         float value = this.secondValue;
         // a fixed value never exceeds the given size
         if (value > size) {
            return size;
         }
         return value;
      }
   }

   /**
    * Returns false when neither slot is above zero, which includes NaN, because the negated
    * comparisons count NaN as not positive.
    */
   public final boolean hasValue() {
      float value = this.firstValue;
      if (!(value > 0.0F)) {
         value = this.secondValue;
         if (!(value > 0.0F)) {
            return false;
         }
      }

      return true;
   }

   public final float getFirstValue() {
      return this.firstValue;
   }

   public final float getSecondValue() {
      return this.secondValue;
   }

   public SizeConstraint() {
      this.secondIsPercent = false;
   }

   public final void parseFirst(Property property, Context2 context, Value value, AcsParamProvider params) {
      // unit type 2 is a percentage
      if (value.unitType == 2) {
         this.firstIsPercent = true;
         // A number of 50 becomes 0.5, so resolving it later only needs a multiplication.
         this.firstValue = (float)value.number / 100.0F;
      } else {
         // The int cast truncates the converted length toward zero, so 12.7 is stored as 12.0.
         this.firstValue = (float)((int)PercentageValue.computeLength(context, property, value.rawValue, value.number, value.unitType, 0.0F, params));
      }

   }

   public final void parseSecond(Property property, Context2 context, Value value, AcsParamProvider params) {
      // unit type 2 is a percentage
      if (value.unitType == 2) {
         this.secondIsPercent = true;
         this.secondValue = (float)value.number / 100.0F;
      } else {
         this.secondValue = (float)((int)PercentageValue.computeLength(context, property, value.rawValue, value.number, value.unitType, 0.0F, params));
      }

   }

   /**
    * Neither percent flag is set, so both slots act as fixed lengths.
    */
   public SizeConstraint(float firstValue, float secondValue) {
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.secondIsPercent = false;
   }

   /**
    * When the computed value is neither a ListValue nor a PercentageValue, both slots stay zero
    * and fixed, so hasValue returns false.
    */
   public SizeConstraint(Property property, Context2 context, AcsParamProvider params) {
      this.secondIsPercent = false;
      ComputedValue computed = context.getComputedValue(property);
      if (computed instanceof ListValue) {
         ListValue list = (ListValue)computed;
         // A list with only one entry reuses that entry for both slots.
         Value firstPart = (Value)list.values.get(0);
         Value secondPart;
         if (list.values.size() > 1) {
            secondPart = (Value)list.values.get(1);
         } else {
            secondPart = firstPart;
         }

         // for these properties the listed values go to the slots in reverse order
         if (property.equals(Property.REVERSED_ORDER_FIRST) || property.equals(Property.REVERSED_ORDER_SECOND)) {
            this.parseSecond(property, context, firstPart, params);
            this.parseFirst(property, context, secondPart, params);
         } else {
            this.parseFirst(property, context, firstPart, params);
            this.parseSecond(property, context, secondPart, params);
         }
      } else if (computed instanceof PercentageValue) {
         PercentageValue single = (PercentageValue)computed;
         // A single value fills both slots, and a '%' in its text decides whether both become
         // fractions or both get the same truncated length.
         if (single.cssText.contains("%")) {
            this.secondIsPercent = true;
            this.firstIsPercent = true;
            float fraction = computed.asFloat() / 100.0F;
            this.secondValue = fraction;
            this.firstValue = fraction;
         } else {
            float length = (float)((int)single.resolveLength(property, 0.0F, params));
            this.firstValue = length;
            this.secondValue = length;
         }
      }

   }
}

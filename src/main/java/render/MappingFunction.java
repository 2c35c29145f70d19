/*
 * Adapts three unrelated operations to one Function, picking the branch by the kind code fixed at
 * construction and casting the shared target to whatever that branch needs.
 */
package render;

import com.vladsch.flexmark.util.sequence.builder.SegmentBuilderBase;

import java.util.function.Function;
import ff.ArrayBuilder;
import i9.Evaluator;
import style.FontStyle;
import qe.Property;
import ue.Value;

public final class MappingFunction implements Function {
   public final Object target;
   public final int kind;

   public MappingFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object apply(Object input) {
      // Kind 0 evaluates the font-style property for the input with a Context2 target, kind 1
      // returns a new ArrayBuilder on each call, and any other kind passes the input array to a
      // SegmentBuilderBase target.
      switch(this.kind) {
      case 0:
         Context2 context = (Context2)this.target;
         Value value = (Value)input;
         // Throws NullPointerException here when the target is null, before any evaluation runs.
         context.getClass();
         return (FontStyle)Evaluator.evaluate(context, Property.FONT_STYLE, value);
      case 1:
         String text = (String)input;
         return new ArrayBuilder<>();
      default:
         SegmentBuilderBase builder = (SegmentBuilderBase)this.target;
         return builder.optimizeText((Object[])input);
      }
   }
}

/*
 * Holds two Value references fixed at construction, readable directly or through the getters.
 */
package render;

import ue.Value;

public final class ValuePair {
   public final Value first;
   public final Value second;

   public ValuePair(Value first, Value second) {
      this.first = first;
      this.second = second;
   }

   public final Value getFirst() {
      return this.first;
   }

   public final Value getSecond() {
      return this.second;
   }
}

/*
 * Two constants, each with an int code; forValue maps a code back to its constant and returns null
 * for a code no constant holds.
 */
package belvira.controls;

import java.util.HashMap;

public enum CoordinateType {
   CONTROL(0),
   IMAGE(1);

   private int value;
   private static HashMap<Integer, CoordinateType> valueMap;

   CoordinateType(int value) {
      this.value = value;
      // Constants are constructed before static initializers run, which is why the map is created
      // lazily instead of by a field initializer.
      CoordinateType.getValueMap().put(value, this);
   }

   private static HashMap<Integer, CoordinateType> getValueMap() {
      if (valueMap == null) {
         synchronized (CoordinateType.class) {
            if (valueMap == null) {
               valueMap = new HashMap<Integer, CoordinateType>();
            }
         }
      }
      return valueMap;
   }

   public static CoordinateType forValue(int value) {
      return getValueMap().get(value);
   }

   public int getValue() {
      return value;
   }
}

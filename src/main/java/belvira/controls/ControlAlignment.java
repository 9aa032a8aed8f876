/*
 * Three alignment constants, each with an int code; forValue maps a code back to its constant and
 * returns null for a code no constant holds.
 */
package belvira.controls;

import java.util.HashMap;

public enum ControlAlignment {
   NEAR(0),
   CENTER(1),
   FAR(2);

   private int value;
   private static HashMap<Integer, ControlAlignment> valueMap;

   ControlAlignment(int value) {
      this.value = value;
      // Enum constants are constructed before static fields are initialized, so the map is created
      // lazily here on first registration.
      ControlAlignment.getValueMap().put(value, this);
   }

   private static HashMap<Integer, ControlAlignment> getValueMap() {
      if (valueMap == null) {
         synchronized (ControlAlignment.class) {
            if (valueMap == null) {
               valueMap = new HashMap<Integer, ControlAlignment>();
            }
         }
      }
      return valueMap;
   }

   public static ControlAlignment forValue(int value) {
      return getValueMap().get(value);
   }

   public int getValue() {
      return value;
   }
}

/*
 * Lists the anti-aliasing filter types with int codes 0 to 5. getValue returns a constant's code,
 * and forValue maps a code back to its constant, returning null for an unknown code.
 */
package belvira.imageprocessing.effects;

public enum AntiAliasingCommandType {  
    TYPE1 (0),   
    TYPE2 (1),   
    TYPE3 (2),   
    DIAGONAL (3),   
    HORIZONTAL (4),   
    VERTICAL (5);   
  
    private int intValue;  
    private static java.util.HashMap<Integer, AntiAliasingCommandType> mappings;  
    private static java.util.HashMap<Integer, AntiAliasingCommandType> getMappings()  {  
       // Built lazily because enum constructors run before static initializers, so the map must
       // exist when each constructor calls put.
       if (mappings == null) {  
            synchronized (AntiAliasingCommandType.class) {  
                if (mappings == null) {  
                    mappings = new java.util.HashMap<Integer, AntiAliasingCommandType>();  
                }  
           }  
       }  
       return mappings;  
    }  
      
    private AntiAliasingCommandType(int value) {  
        intValue = value;  
        getMappings().put(value, this);  
    }  
  
    public int getValue() {  
        return intValue;  
    }  
  
    public static AntiAliasingCommandType forValue(int value) {  
        return getMappings().get(value);  
    }  
}

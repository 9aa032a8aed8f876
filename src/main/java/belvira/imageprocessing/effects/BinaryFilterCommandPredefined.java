/*
 * Lists the predefined binary filters, with codes 0 to 3 for erosion and 4 to 7 for dilation, each
 * in omni-directional, horizontal, vertical, diagonal order.
 */
package belvira.imageprocessing.effects;

public enum BinaryFilterCommandPredefined {  
    EROSION_OMNI_DIRECTIONAL (0),   
    EROSION_HORIZONTAL (1),   
    EROSION_VERTICAL (2),   
    EROSION_DIAGONAL (3),   
    DILATION_OMNI_DIRECTIONAL (4),   
    DILATION_HORIZONTAL (5),   
    DILATION_VERTICAL (6),   
    DILATION_DIAGONAL (7);   
  
    private int intValue;  
    private static java.util.HashMap<Integer, BinaryFilterCommandPredefined> mappings;  
    private static java.util.HashMap<Integer, BinaryFilterCommandPredefined> getMappings() {  
        if (mappings == null) {  
            synchronized (BinaryFilterCommandPredefined.class) {  
               if (mappings == null) {  
                    mappings = new java.util.HashMap<Integer, BinaryFilterCommandPredefined>();  
                }  
            }  
        }  
        return mappings;  
    }  
      
    /**
     * Each constructor registers its constant in the shared map by code, which is the lookup
     * forValue later uses.
     */
    private BinaryFilterCommandPredefined(int value) {  
        intValue = value;  
        getMappings().put(value, this);  
    }  
  
    public int getValue() {  
        return intValue;  
    }  
  
    /**
     * For example, forValue(5) returns DILATION_HORIZONTAL, and forValue(8) returns null because
     * no constant has code 8.
     */
    public static BinaryFilterCommandPredefined forValue(int value) {  
        return getMappings().get(value);  
    }  
}

package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Types of offsetting
 */
public enum OffsetCommandType { 
    
	/**
	 * Sets the vacant pixels to be equal to backColor.
	 */
	COLOR(0), 
	/**
	 * Sets the vacant pixels to be equal to the pixel located on the edge opposite  the direction of the offset for the image. For example, when offset is  in the horizontal direction to the right, the left most column is repeated,  and until all the vacant columns are filled.
	 */
	REPEAT(1),              
	/**
	 * Causes the offset image to lose information that is moved off the edges of the original image. The parts of the resultant image that are vacant will remain unchanged from the original.
	 */
	NO_CHANGE(2), 
	/**
	 * Causes the offset image to wrap information that is moved off the edges of the original image onto the resultant image.
	 */
	WRAP_AROUND(3);

    private int intValue;
    private static HashMap<Integer, OffsetCommandType> mappings;

    private static HashMap<Integer, OffsetCommandType> getMappings() {
        if (mappings == null) {
        	
            // This is double-checked creation. HashMap itself is not synchronized, but all writes
            // happen during class initialization.
            synchronized (OffsetCommandType.class) {
            	
                if (mappings == null) {
                    mappings = new HashMap<Integer, OffsetCommandType>();
                }
            }
        }
        return mappings;
    }

    private OffsetCommandType(int value) {
    	
        this.intValue = value;
        // Each constant adds itself to the lookup map as it is built. The map is created lazily
        // because static fields are not yet set when the enum constructors run. So forValue(3)
        // returns WRAP_AROUND, and any value that is not listed returns null.
        getMappings().put(value, this);
    }

	/**
	 * Returns the enum representation of the value
	 * @param i the value whose representation is required
	 * @return the enum representation of the value
	 */
    public static OffsetCommandType forValue(int i) {
    	
        return getMappings().get(i);
    }

	/**
	 * Returns the value of the enum
	 * @return the value of the enum
	 */
    public int getValue() {
    	
        return intValue;
    }
}

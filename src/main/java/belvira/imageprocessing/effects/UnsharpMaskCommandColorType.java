package belvira.imageprocessing.effects;

import java.util.HashMap;

public enum UnsharpMaskCommandColorType {
    /**
	 * No color type; UnsharpMaskCommand treats it as RGB
	 */
	NONE(0),
	/**
	 * Apply RGB UNSHARP_MASK
	 */
    RGB(1),
    /**
	 * Apply YUV UNSHARP_MASK
	 */
    YUV(2);
    private int intValue;
    private static HashMap<Integer, UnsharpMaskCommandColorType> mappings;
    private static HashMap<Integer, UnsharpMaskCommandColorType> getMappings(){
    	
        if(mappings == null){
        	
            // The map is created lazily because enum constructors run before the static fields are
            // initialized.
            synchronized(UnsharpMaskCommandColorType.class){
            	
                if(mappings==null){
                    mappings = new HashMap<Integer, UnsharpMaskCommandColorType>();
                }
            }
        }
        return mappings;
    }
    
   
    private UnsharpMaskCommandColorType(int value) {
    	
        this.intValue = value;
        // The lookup map fills during construction. forValue(2) returns YUV, and unknown values
        // return null.
        getMappings().put(value, this);
    }
    
    /**
	 * Returns the UnsharpMaskCommandColorType representation of a value
	 * @param i the value whose enum representation is required
	 * @return the enum
     */
    public static UnsharpMaskCommandColorType forValue(int i) {
    	
        return getMappings().get(i);
    }

    /**
	 * Gets the int value of this enum
	 * @return the int value
     */
    public int getValue() {
    	
        return intValue;
    }

}

package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Flags specifying the type of the User Filter command
 */
public enum UserFilterCommandType { 
    /**
	 * Sum all the terms in the matrix.
	 */
	SUM(0), 
	/**
     * Choose the largest value in the matrix.
     * NOTE: divisor will be ignored.
     */
	MAXIMUM(1),              
	/**
     * Choose the smallest value in the matrix.
     * NOTE: divisor will be ignored.
     */
	MINIMUM(2);

    private int intValue;
    private static HashMap<Integer, UserFilterCommandType> mappings;

    private static HashMap<Integer, UserFilterCommandType> getMappings() {
       
        if (mappings == null) {
        	
            // The map is created lazily because static fields are not yet set while enum
            // constructors run.
            synchronized (UserFilterCommandType.class) {
            	
                if (mappings == null) {
                    mappings = new HashMap<Integer, UserFilterCommandType>();
                }
            }
        }
        return mappings;
    }

    private UserFilterCommandType(int value) {
    	
        this.intValue = value;
        // The lookup map fills as each constant is built. forValue(1) returns MAXIMUM, and other
        // values return null.
        getMappings().put(value, this);
    }

    /**
     * Gets the UserFilterCommandType enumeration from its value
     * @param i the flag's value
     * @return the flag
     */
    public static UserFilterCommandType forValue(int i) {
    	
        return getMappings().get(i);
    }

    /**
     * Gets the value representing this enumeration
     * @return the value
     */
    public int getValue() {
    	
        return intValue;
    }
}

package belvira.codecs;

import java.util.HashMap;

/**
 * Describes the file info
 */
public enum CodecsExtensionListFlags 
{
	/** Nothing special about this file info */
	NONE (0),
	/** This extension is only used to write stamps. */
	STAMP (1),
	/** This extension is used to read/write both images and audio. */
	AUDIO (2);
	
	private int intValue;
	private static HashMap<Integer, CodecsExtensionListFlags> mappings;
	/**
	 * Built lazily because the constructors fill the map before the class's static initializers
	 * run; a map assigned at its declaration would be null at that point.
	 */
	private static HashMap<Integer, CodecsExtensionListFlags> getMappings() {
	    if (mappings == null) {
	    	synchronized (CodecsExtensionListFlags.class) {
		        if (mappings == null) {
		            mappings = new HashMap<Integer, CodecsExtensionListFlags>();
		        }
	    	}
	    }
	    return mappings;
	}
	
	CodecsExtensionListFlags (int value) {
		intValue = value;
		// Registers each constant under its value, so forValue(1) returns STAMP.
		CodecsExtensionListFlags.getMappings().put(value, this);
	}
	
	/** Returns the value of the enumeration. */
	public int getValue() { return intValue; }
	
	/** Returns the enumeration object according to the specified value. */
	public static CodecsExtensionListFlags forValue(int value) { 
		// Yields null when no constant has the given value.
		return getMappings().get(value);
	}
	
}

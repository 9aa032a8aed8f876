package belvira.codecs;

import java.util.HashMap;

/**
 * Defines the flags passed along with data being decompressed.
 */
public enum CodecsDecompressDataFlags {
	/**     No operation. */
	NONE (0),
	/**    Beginning of image. */
	START (1),
	/**   End of image. */
	END (2),
	/**  The source data is given in its entirety. */	    
	COMPLETE (3);

	private int intValue;
	private static HashMap<Integer, CodecsDecompressDataFlags> mappings;
	/**
	 * Created lazily because enum constructors run before static initializers, so a map
	 * initialized at its declaration would still be null when the constructors put into it.
	 */
	private static HashMap<Integer, CodecsDecompressDataFlags>getMappings() {
	    if (mappings == null) {
	    	synchronized (CodecsDecompressDataFlags.class) {
		        if (mappings == null) {
		            mappings = new HashMap<Integer, CodecsDecompressDataFlags>();
		        }
	    	}
	    }
	    return mappings;
	}

	CodecsDecompressDataFlags(int value) {
		intValue = value;
		// Each constant registers itself here, so forValue(2) returns END.
		CodecsDecompressDataFlags.getMappings().put(value, this);
	}

	public int getValue() { return intValue; }

	/**
	 * Returns null for a value that no constant uses.
	 */
	public static CodecsDecompressDataFlags forValue(int value) { return getMappings().get(value); }

}

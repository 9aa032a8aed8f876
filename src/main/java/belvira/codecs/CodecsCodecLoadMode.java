package belvira.codecs;

/** 
* Specifies how the codec should be loaded.
**/
public enum CodecsCodecLoadMode {

	/** Codecs will be loaded dynamically when needed. */
	DYNAMIC, 

	/** Codecs will be loaded at program startup. */
	FIXED,
	
	/** Codecs will be not be loaded. */
	IGNORED;
   
	/** Returns the load mode whose ordinal is the specified value. */
	public static CodecsCodecLoadMode forValue(int value) {
		// The value is the ordinal, so reordering the constants changes it; values outside 0 to 2
		// throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
	
	public int getValue() {
		return this.ordinal();
	}
}

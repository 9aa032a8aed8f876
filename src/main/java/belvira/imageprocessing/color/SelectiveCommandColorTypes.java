/*
 * Names nine color ranges with codes 0 to 8 and maps codes back to constants through forValue,
 * which returns null for any other value.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum SelectiveCommandColorTypes {
     RED (0),
     YELLOW (1),
     GREEN (2),
     CYAN (3),
     BLUE (4),
     MAGENTA (5),
     WHITE (6),
     NEUTRAL (7),
     BLACK (8);
     
     SelectiveCommandColorTypes(int code){
		this.intValue = code;
		// Constants are constructed before static initializers run, so the map is created lazily
		// on first registration; with no initializer on mappings it keeps all nine entries.
		getMappings().put(code, this);
	}

	private int intValue;
	private static HashMap<Integer, SelectiveCommandColorTypes> mappings;

	private static HashMap<Integer, SelectiveCommandColorTypes> getMappings() {
		if (mappings == null) {
			synchronized (SelectiveCommandColorTypes.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, SelectiveCommandColorTypes>();
				}
			}
		}
		return mappings;
	}

	public static SelectiveCommandColorTypes forValue(int value) {
		return getMappings().get(value);
	}

	public int getValue() {
		return intValue;
	}
     
}

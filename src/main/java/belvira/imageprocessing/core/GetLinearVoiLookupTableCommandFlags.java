/*
 * Links the GetLinearVoiLookupTableCommand flag to its integer code. NONE, with code 0, is the
 * only constant, and its constructor puts it in a lazily created static map.
 */
package belvira.imageprocessing.core;

/**
 * @see GetLinearVoiLookupTableCommand
 */
public enum GetLinearVoiLookupTableCommandFlags {
	/**
	 * No flags.
	 */
	NONE(0);
	
	private int intValue;
    private static java.util.HashMap<Integer, GetLinearVoiLookupTableCommandFlags> mappings;
    private static java.util.HashMap<Integer, GetLinearVoiLookupTableCommandFlags> getMappings()
    {
        if (mappings == null)
        {
        	synchronized (GetLinearVoiLookupTableCommandFlags.class)
            {
                if (mappings == null)
                {
                     mappings = new java.util.HashMap<Integer, GetLinearVoiLookupTableCommandFlags>();
                }
            }
        }
        return mappings;
    }

    /**
     * Runs once per constant during class initialization, so the map holds exactly one entry, from
     * 0 to NONE.
     */
    private GetLinearVoiLookupTableCommandFlags(int value)
    {
        intValue = value;
         GetLinearVoiLookupTableCommandFlags.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    /**
     * Returns NONE for 0 and null for any other value, such as 1.
     */
    public static GetLinearVoiLookupTableCommandFlags forValue(int value)
    {
        return getMappings().get(value);
    }
}

package belvira.imageprocessing.color;

/**
 * Operation type
 * 
 */
public enum AddWeightedCommandType
{
   /**
    * Average bitmaps
    */
   AVERAGE (1),
   /**
    * Add bitmaps
    */
   ADD (2),
   /**
    * Average weighted bitmaps
    */
   AVERAGE_WEIGHTED (3),
   /**
    * Add weighted bitmaps
    */
   ADD_WEIGHTED (4);
	
   private int intValue;
   private static java.util.HashMap<Integer, AddWeightedCommandType> mappings;
   private static java.util.HashMap<Integer, AddWeightedCommandType> getMappings()
   {
      if (mappings == null)
      {
         synchronized (AddWeightedCommandType.class)
         {
            if (mappings == null)
            {
               // Built lazily because each constant's constructor needs the map during enum
               // initialization.
               mappings = new java.util.HashMap<Integer, AddWeightedCommandType>();
            }
         }
      }

      return mappings;
   }

   AddWeightedCommandType(int value)
   {
      intValue = value;
      // Maps 1 to 4 onto the constants, so forValue returns null for anything outside that set.
      AddWeightedCommandType.getMappings().put(value, this);
   }

   /**
    * Converts the given integer into an enum value
    * @param value The value of the enum item
    * @return The corresponding enum. If the specified value is not a valid, this method returns null
    */
   public static AddWeightedCommandType forValue(int value)
   {
      return getMappings().get(value);
   }

   /**
    * Gets the integer of this enum item
    * @return The integer of the current instance
    */
   public int getValue()
   {
      return intValue;
   }
}

package belvira.imageprocessing.color;

/**
 * Operation type
 * 
 */
public enum AddCommandType
{
   /**
    * Averaging bitmaps
    */
   AVERAGE  (1),
   /**
    * Adding bitmaps 
    */
   ADD (2);
	
   private int intValue;
   private static java.util.HashMap<Integer, AddCommandType> mappings;
   private static java.util.HashMap<Integer, AddCommandType> getMappings()
   {
      if (mappings == null)
      {
         synchronized (AddCommandType.class)
         {
            if (mappings == null)
            {
               // Lazily created, since the enum constructors fill this map before any static
               // initializer could run.
               mappings = new java.util.HashMap<Integer, AddCommandType>();
            } 
         } 
      } 

      return mappings;
   }

   AddCommandType(int value)
   {
      intValue = value;
      // Each constant adds its integer, so forValue(2) returns ADD and unknown values return null.
      AddCommandType.getMappings().put(value, this);
   }

   /**
    * Converts the given integer into an enum value
    * @param value The value of the enum item
    * @return The corresponding enum. If the specified value is not a valid, this method returns null
    */
   public static AddCommandType forValue(int value)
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

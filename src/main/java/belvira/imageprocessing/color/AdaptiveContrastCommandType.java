package belvira.imageprocessing.color;

/**
 * Type of enhancement
 * 
 */
public enum AdaptiveContrastCommandType
{
   /**
    * Exponential distribution
    */
   EXPONENTIAL (1),
   /**
    * Linear distribution
    */
   LINEAR (2);

   private int intValue;
   private static java.util.HashMap<Integer, AdaptiveContrastCommandType> mappings;
   private static java.util.HashMap<Integer, AdaptiveContrastCommandType> getMappings()
   {
      // Created lazily because the constructors run during enum initialization, before any static
      // initializer on this field could run. Each constant must register itself here.
      if (mappings == null)
      {
         synchronized (AdaptiveContrastCommandType.class)
         {
            if (mappings == null)
            {
               mappings = new java.util.HashMap<Integer, AdaptiveContrastCommandType>();
            } 
         } 
      } 
   
      return mappings;
   }

   AdaptiveContrastCommandType(int value)
   {
      intValue = value;
      // Registers the constant so forValue can find it. A value with no constant gives null.
      AdaptiveContrastCommandType.getMappings().put(value, this);
   }

   /**
    * Converts the given integer into an enum value
    * @param value The value of the enum item
    * @return The corresponding enum. If the specified value is not a valid, this method returns null
    */
   public static AdaptiveContrastCommandType forValue(int value)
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

package belvira.imageprocessing.color;

/**
 * Flags for the mathematical logic command
 * 
 */
public enum ApplyMathematicalLogicCommandFlags
{
   /**
    * Master component
    */
   MASTER (0),
   /**
    * Red component
    */
   RED (1),
   /**
    * Green component
    */
   GREEN (2),
   /**
    * Blue component
    */
   BLUE  (3),
   /**
    * Do nothing to the component value.
    */
   VALUE_DO_NOTHING (0x0000),
   /**
    * Flip the component value bits.
    */
   VALUE_NOT (0x0010),
   /**
    * Set the component to zero.
    */
   VALUE_ZERO (0x0020),
   /**
    * Set the component to one.
    */
   VALUE_ONE (0x0030),
   /**
    * Perform AND on the component and factor values.
    */
   OPERATION_AND ( 0x0000),
   /**
    * Perform OR on the component and factor values.
    */
   OPERATION_OR ( 0x0100),
   /**
    * Perform XOR on the component and factor values.
    */
   OPERATION_XOR ( 0x0200),
   /**
    * Add the component and factor values.
    */
   OPERATION_ADD ( 0x0300),
   /**
    * Subtract the factor value from the component value.
    */
   OPERATION_SUBTRACT_FACTOR ( 0x0400),
   /**
    * Subtract the component value from the factor value.
    */
   OPERATION_SUBTRACT_VALUE ( 0x0500),
   /**
    * Perform the absolute difference on the component and factor values.
    */
   OPERATION_ABSOLUTE_DIFFERENCE ( 0x0600),
   /**
    * Multiply the component and factor values.
    */
   OPERATION_MULTIPLY ( 0x0700),
   /**
    * Divide the component value by the factor value.
    */
   OPERATION_DIVISION_BY_FACTOR ( 0x0800),
   /**
    * Divide the factor value by the component value.
    */
   OPERATION_DIVISION_BY_VALUE ( 0x0900),
   /**
    * Average the component and factor values.
    */
   OPERATION_AVERAGE ( 0x0A00),
   /**
    * Take the minimum value between the component and factor values.
    */
   OPERATION_MINIMUM ( 0x0B00),
   /**
    * Take the maximum value between the component and factor values.
    */
   OPERATION_MAXIMUM ( 0x0C00),
   /**
    * Do nothing with the results.
    */
   RESULT_DO_NOTHING ( 0x0000),
   /**
    * Flip the results.
    */
   RESULT_NOT ( 0x1000),
   /**
    * Set the results to zero.
    */
   RESULT_ZERO ( 0x2000),
   /**
    * Set the results to one.
    */
   RESULT_ONE ( 0x3000);
	
   /**
    * The groups occupy separate bit ranges: channel in the lowest bits, the value action in
    * 0x0030, the operation in 0x0F00 and the result action in 0x3000. For example, GREEN |
    * VALUE_NOT | OPERATION_ADD | RESULT_ZERO gives 0x2312.
    */
   private int intValue;
   private static java.util.HashMap<Integer, ApplyMathematicalLogicCommandFlags> mappings;

   private static java.util.HashMap<Integer, ApplyMathematicalLogicCommandFlags> getMappings()
   {
      if (mappings == null)
      {
         synchronized (ApplyMathematicalLogicCommandFlags.class)
         {
            if (mappings == null)
            {
               mappings = new java.util.HashMap<Integer, ApplyMathematicalLogicCommandFlags>();
            } 
         } 
      } 
      return mappings;
   }

   ApplyMathematicalLogicCommandFlags(int value)
   {
      intValue = value;
      // Several constants share a value, such as MASTER, VALUE_DO_NOTHING, OPERATION_AND and
      // RESULT_DO_NOTHING, which are all 0. Later constants overwrite earlier ones, so forValue(0)
      // returns RESULT_DO_NOTHING.
      ApplyMathematicalLogicCommandFlags.getMappings().put(value, this);
   }

   /**
    * Converts the given integer into an enum value
    * @param value The value of the enum item
    * @return The corresponding enum. If the specified value is not a valid, this method returns null
    */
   public static ApplyMathematicalLogicCommandFlags forValue(int value)
   {
      // Only single flag values map back to a constant. A combined mask such as 0x0110 returns
      // null.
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

package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This image processing command applies a mathematical logic command to an image.
 * 
 */
public class ApplyMathematicalLogicCommand extends RasterCommand
{
   /**
    * Native color image processing functions
    */
   private LtimgColor _ltimgclr = new LtimgColor();
   /**
    * Holds the command factor
    */
   private int _factor;
   /**
    * Holds the command flags
    */
   private int _flags;
   
   /**
    * Creates a new command instance
    */
   public ApplyMathematicalLogicCommand()
   {
      _factor = 1;
      // The default combines three zero-valued flags, so it equals 0. Together with factor 1, this
      // means AND the component with 1 and leave the value and the result untouched.
      _flags = ApplyMathematicalLogicCommandFlags.VALUE_DO_NOTHING.getValue()
            | ApplyMathematicalLogicCommandFlags.OPERATION_AND.getValue()
            | ApplyMathematicalLogicCommandFlags.RESULT_DO_NOTHING.getValue();
   }
   
   /**
    * Creates a new command instance
    * @param factor The command factor
    * @param flags The command flags. The command flags must be created by using one flag from each group and masking them with an OR
    */
   public ApplyMathematicalLogicCommand(int factor, int flags)
   {
      _factor = factor;
      // The flags are passed as a raw int and never checked. A caller should OR at most one flag
      // from each group.
      _flags = flags;
   }
   
   /**
    * Gets the factor of the command
    * @return The factor
    */
   public int getFactor()
   {
      return _factor;
   }
   
   /**
    * Gets the flags of the command
    * @return The flags
    */
   public int getFlags()
   {
      return _flags;
   }

   @Override
   protected int runCommand(RasterImage image, int bitmap, int[] changedFlags)
   {
      int ret = L_ERROR.SUCCESS.getValue();
      try
      {
         // Factor and flags go straight to the native call. Its result code is returned to the
         // caller.
         ret = _ltimgclr.ApplyMathLogicBitmap(bitmap, _factor, _flags);
      }
      finally
      {
         changedFlags[0] |= RasterImageChangedFlags.DATA;
      }
      return ret;
   }
   
   /**
    * Sets the factor of the command
    * @param value The new factor
    */
   public void setFactor(int value)
   {
      _factor = value;
   }
   
   /**
    * Sets the flags of the command
    * @param value The new flags. The command flags must be created by using one flag from each group and masking them with an OR (|)
    */
   public void setFlags(int value)
   {
      _flags = value;
   }
   
   @Override
   public String toString()
   {
      return "Apply Mathematical Logic";
   }
}

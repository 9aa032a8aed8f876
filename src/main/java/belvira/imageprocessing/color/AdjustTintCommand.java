package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This image processing command changes a range of tint values in an image while keeping all other tint
 * components unchanged.
 * 
 */
public class AdjustTintCommand extends RasterCommand
{
   
   /**
    * Holds a reference of LtimgColor
    */
   private LtimgColor _ltimgclr = new LtimgColor();
   /**
    * Lower limit of the tints to process in the command
    */
   private int _angleA;
   /**
    * Upper limit of the tints to process in the command
    */
   private int _angleB;
   
   /**
    * Creates a new command instance
    */
   public AdjustTintCommand()
   {
      // Both limits start at 0, so the range must be set before the command does anything
      // meaningful.
      _angleA = 0;
      _angleB = 0;
   }
   
   /**
    * Creates a new command instance
    * @param angleA The angle A
    * @param angleB The angle B
    */
   public AdjustTintCommand(int angleA, int angleB)
   {
      _angleA = angleA;
      _angleB = angleB;
   }
   
   /**
    * Gets the lower limit of the tints to process in the command
    * @return The lower limit of the tints to process in the command
    */
   public int getAngleA()
   {
      return _angleA;
   }
   
   /**
    * Gets the upper limit of the tints to process in the command
    * @return The upper limit of the tints to process in the command
    */
   public int getAngleB()
   {
      return _angleB;
   }
   
   @Override
   protected int runCommand(RasterImage image, int bitmap, int[] changedFlags)
   {
      int ret = L_ERROR.SUCCESS.getValue();
      try
      {
         // The final argument is always 0 here. Only the two angles come from this command.
         ret = _ltimgclr.AdjustBitmapTint(bitmap, _angleA, _angleB, 0);
      }
      finally
      {
         // Raised in finally, so the image is flagged as changed even if the native call throws.
         changedFlags[0] |= RasterImageChangedFlags.DATA;
      }
      return ret;
   }

   /**
    * Sets the lower limit of the tints to process in the command
    * @param value The lower limit of the tints to process in the command
    */
   public void setAngleA(int value)
   {
      _angleA = value;
   }
   
   /**
    * Sets the upper limit of the tints to process in the command
    * @param value The upper limit of the tints to process in the command
    */
   public void setAngleB(int value)
   {
      _angleB = value;
   }
   
   @Override
   public String toString()
   {
      return "Adjust Tint";
   }

}

package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This image processing command converts a grayscale image to a black and white image.
 * 
 */
public class AutoBinaryCommand extends RasterCommand
{
   
   /**
    * Holds a reference to LtimgColor
    */
   private LtimgColor _ltimgclr = new LtimgColor();
   
   @Override
   protected int runCommand(RasterImage image, int bitmap, int[] changedFlags)
   {
      int ret = L_ERROR.SUCCESS.getValue();
      try
      {
         // The second argument is always 0. The command has no settings of its own.
         ret = _ltimgclr.AutoBinaryBitmap(bitmap, 0);
      }
      finally
      {
         // Set in finally, so the data flag is raised even when the conversion fails.
         changedFlags[0] |= RasterImageChangedFlags.DATA;
      }
      
      return ret;
   }
   
   @Override
   public String toString()
   {
      return "Auto Binary";
   }
}

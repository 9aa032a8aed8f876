package belvira.imageprocessing;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;

/**
 * The alpha value has a range from 0 to 65535. A value of 0 for the alpha
 * value is completely transparent, and a value of 65535 is completely opaque
 * 
 */
public class SetAlphaValuesCommand extends RasterCommand
{
   /**
    * Holds the alpha value of the command
    */
   private int _alpha;
   
   /**
    * Creates a new command instance
    */
   public SetAlphaValuesCommand()
   {
      // The default of 65535 is the fully opaque end of the range.
      _alpha = 65535;
   }
   
   /**
    * Creates a new command instance
    * @param alpha The alpha value
    */
   public SetAlphaValuesCommand(int alpha)
   {
      _alpha = alpha;
   }
   
   /**
    * Gets the alpha value
    * @return The alpha value
    */
   public int getAlpha()
   {
      return _alpha;
   }

   @Override
   protected int runCommand(RasterImage image, int bitmap, int[] changedFlags)
   {
      // The value is narrowed to a 16-bit short before the call, so 65535 is passed as the bit
      // pattern 0xFFFF, which Java reads as -1. Values above 65535 lose their high bits.
      try
      {
         return _ltkrn.SetBitmapAlphaValues(image.getCurrentBitmapHandle(), (short)_alpha);
      }
      finally
      {
         // Runs even when the native call throws, so callers always treat the pixel data as
         // changed.
         changedFlags[0] |= RasterImageChangedFlags.DATA;
      }
   }

   /**
    * Sets the alpha value
    * @param value The new alpha value
    */
   public void setAlpha(int value)
   {
      _alpha = value; 
   }

   @Override
   public String toString()
   {
      return "Set Alpha Values";
   }
}

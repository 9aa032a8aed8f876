package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This image processing command enhances the contrast in an image.
 * 
 */
public class AdaptiveContrastCommand extends RasterCommand
{
   /**
    * Native color image processing functions
    */
   private LtimgColor _ltimgclr = new LtimgColor();
   /**
    * Dimension of the filter
    */
   private int _dimension;
   /**
    * The levels of contrast to be enhanced
    */
   private int _amount;
   /**
    * Specifies the enhancement--linear or exponential distribution
    */
   private AdaptiveContrastCommandType _type;
   
   /**
    * Creates a new command instance
    */
   public AdaptiveContrastCommand()
   {
      // Defaults are a 3 by 3 filter, an amount of 200 and exponential distribution.
      _dimension = 3;
      _amount = 200;
      _type = AdaptiveContrastCommandType.EXPONENTIAL;
   }
   
   /**
    * Creates a new command instance
    * @param dimension Dimension of the filter
    * @param amount The levels of contrast to be enhanced
    * @param type Specifies the enhancement -- linear or exponential distribution
    */
   public AdaptiveContrastCommand(int dimension, int amount, AdaptiveContrastCommandType type)
   {
      _dimension = dimension;
      _amount = amount;
      _type = type;
   }
   
   /**
    * Gets the levels of contrast to be enhanced
    * @return The levels of contrast to be enhanced
    */
   public int getAmount()
   {
      return _amount;
   }
   
   /**
    * Gets the dimension of the filter
    * @return The dimension
    */
   public int getDimension()
   {
      return _dimension;
   }

   /**
    * Gets the type of enhancement
    * @return The type
    */
   public AdaptiveContrastCommandType getType()
   {
      return _type;
   }
   
   @Override
   protected int runCommand(RasterImage image, int bitmap, int[] changedFlags)
   {
      int ret = L_ERROR.SUCCESS.getValue();
      try
      {
         // The enum is passed to the native call as its integer value: 1 for exponential, 2 for
         // linear. A null type throws here, before the call.
         ret = _ltimgclr.AdaptiveContrastBitmap(bitmap, _dimension, _amount, _type.getValue());
      }
      finally
      {
         // Marked in finally, so the data flag is raised even if the call throws. The return value
         // then never reaches the caller.
         changedFlags[0] |= RasterImageChangedFlags.DATA;
      }
      
      // Holds the native result code. Only L_ERROR.SUCCESS means the bitmap was processed.
      return ret;
   }

   /**
    * Sets the levels of contrast to be enhanced
    * @param value The amount of enhancement
    */
   public void setAmount(int value)
   {
      _amount = value;
   }
   
   /**
    * Sets the dimension of the filter
    * @param value The dimension of the filter
    */
   public void setDimension(int value)
   {
      _dimension = value;
   }

   /**
    * Sets the type of enhancement
    * @param value The type
    */
   public void setType(AdaptiveContrastCommandType value)
   {
      _type = value;
   }
   
   @Override
   public String toString()
   {
      return "Adaptive Contrast";
   }
}

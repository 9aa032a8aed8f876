package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This image processing command adds or averages weighted bitmaps in the specified bitmap list.
 * 
 */
public class AddWeightedCommand extends RasterCommand
{
   
   /**
    * Holds a reference to LTIMGCLR
    */
   private LtimgColor _ltimgclr = new LtimgColor();
   /**
    * Operation type
    */
   private AddWeightedCommandType _type;
   /**
    * RasterImage object (the destination image)
    */
   private RasterImage _destinationImage;
   /**
    * Weighting factors, one for each bitmap in the image
    */
   private int[] _factor;
   
   /**
    * Creates a new command instance
    */
   public AddWeightedCommand()
   {
      _type = AddWeightedCommandType.AVERAGE;
      _destinationImage = null;
      // There are no factors by default, so they must be supplied before running.
      _factor = null;
   }
   
   /**
    * Creates a new command instance
    * @param type The operation type
    * @param factor An integer array of multipliers for summation. 
    * Each bitmap in the image should have a matching factor in this array.
    */
   public AddWeightedCommand(AddWeightedCommandType type, int[] factor)
   {
      _type = type;
      _destinationImage = null;
      _factor = factor;
   }
   
   /**
    * Gets the image that was allocated and returned after running the command
    * @return The destination image
    */
   public RasterImage getDestinationImage()
   {
      return _destinationImage;
   }
   
   /**
    * Gets the factors to apply to the bitmaps
    * @return The factor
    */
   public int[] getFactor()
   {
      return _factor;
   }
   
   /**
    * The operation type to use on the images
    * @return The operation type
    */
   public AddWeightedCommandType getType()
   {
      return _type;
   }
   
   @Override
   protected int runCommand(RasterImage image, int bitmap, int[] changedFlags)
   {
      int ret = L_ERROR.SUCCESS.getValue();
      int destBitmap = 0;
      
      try
      {
         // Reset so a failed run leaves no stale destination from a previous run.
         _destinationImage = null;
         
         destBitmap = _ltkrn.AllocBitmapHandle();         
         // The factor array is passed as is. Each bitmap in the list is meant to have one factor,
         // and a null array is handed on unchanged.
         ret = _ltimgclr.AddWeightedBitmaps(destBitmap, image.getBitmapList(), _factor, _type.getValue());
         
         if (ret == L_ERROR.SUCCESS.getValue())
         {
            // Only a successful native call produces a destination image.
            _destinationImage = RasterImage.createFromBitmapHandle(destBitmap);
         }         
      }
      finally
      {
         changedFlags[0] |= RasterImageChangedFlags.DATA;
         // Frees the allocated handle on success and on failure alike.
         _ltkrn.FreeBitmapHandle(destBitmap);
      }
      
      return ret;
   }
   
   /**
    * Sets the factors to apply to the bitmaps
    * @param value The factor
    */
   public void setFactor(int[] value)
   {
      _factor = value;
   }
   
   /**
    * The operation type to use on the images
    * @param value The new type
    */
   public void setType(AddWeightedCommandType value)
   {
      _type = value;
   }
   
   @Override
   public String toString()
   {
      return "Add Weighted";
   }
}

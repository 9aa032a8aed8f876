package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This image processing command adds or averages the bitmaps in the bitmap list.
 * 
 */
public class AddCommand extends RasterCommand
{
   
   /**
    * Native color image processing functions
    */
   private LtimgColor _ltimgclr = new LtimgColor();
   /**
    * Holds the command operation
    */
   private AddCommandType _type;
   /**
    * RasterImage object (destination)
    */
   private RasterImage _destinationImage;
   
   /**
    * Creates a new command instance
    */
   public AddCommand()
   {
      _type = AddCommandType.AVERAGE;
      _destinationImage = null;
   }
   
   /**
    * Creates a new command instance
    * @param type The operation type
    */
   public AddCommand(AddCommandType type)
   {
      _type = type;
      _destinationImage = null;
   }
   
   /**
    * Gets the image that was allocated and returned after running the command
    * @return the destination image
    */
   public RasterImage getDestinationImage()
   {
      return _destinationImage;
   }
   
   /**
    * Gets the type
    * @return The operation
    */
   public AddCommandType getType()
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
         // Cleared first, so a failed run never leaves a result from an earlier run visible.
         _destinationImage = null;
         
         destBitmap = _ltkrn.AllocBitmapHandle();         
         // Combines every bitmap in the image's list into the freshly allocated handle. The enum
         // is sent as 1 for average or 2 for add.
         ret = _ltimgclr.AddBitmaps(destBitmap, image.getBitmapList(), _type.getValue());
         
         if (ret == L_ERROR.SUCCESS.getValue())
         {
            // A destination image is created only on success. Otherwise getDestinationImage
            // returns null.
            _destinationImage = RasterImage.createFromBitmapHandle(destBitmap);
         }         
      }
      finally
      {
         changedFlags[0] |= RasterImageChangedFlags.DATA;
         // The allocated handle is released on every path, including failure. The zero start value
         // covers a throw from the allocation itself.
         _ltkrn.FreeBitmapHandle(destBitmap);
      }
      
      return ret;
   }
   
   /**
    * Sets the operation type
    * @param value The new type
    */
   public void setType(AddCommandType value)
   {
      _type = value;
   }
   
   @Override
   public String toString()
   {
      return "Add";
   }
}

package belvira.imageprocessing;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterSizeFlags;

/**
 * This image processing command will change the height and width of the
 * specified bitmap to the height and width passed in.
 * 
 */
public class SizeCommand extends RasterCommand
{

   /**
    * Holds the width of the command
    */
   private int _width;
   /**
    * Holds the height of the command
    */
   private int _height;
   /**
    * Holds the flags of the command
    */
   private RasterSizeFlags _flags;

   /**
    * Creates a new command instance
    */
   public SizeCommand()
   {
      // A zero by zero target with no flags is only a placeholder. Width and height must be set
      // before running.
      _width = 0;
      _height = 0;
      _flags = RasterSizeFlags.NONE;
   }

   /**
    * Creates a new command instance
    * @param width The width
    * @param height The height
    * @param flags Flags that control how the bitmap is resized
    */
   public SizeCommand(int width, int height, RasterSizeFlags flags)
   {
      _width = width;
      _height = height;
      _flags = flags;
   }

   /**
    * Gets the flags that control how the bitmap is resized.
    * @return The flags of the command.
    */
   public RasterSizeFlags getFlags()
   {
      return _flags;
   }

   /**
    * Gets the height of the new bitmap
    * @return The height
    */
   public int getHeight()
   {
      return _height;
   }

   /**
    * Gets the width of the new bitmap
    * @return The width
    */
   public int getWidth()
   {
      return _width;
   }

   @Override
   protected int runCommand(RasterImage image, int bitmap, int[] changedFlags)
   {
      try
      {
         // Resizes the handle passed in as bitmap, while SetAlphaValuesCommand works on the
         // image's current bitmap handle instead.
         return _ltkrn.SizeBitmap(bitmap, _width, _height, _flags.getValue());
      }
      finally
      {
         // Both DATA and SIZE are set, because the pixel buffer and the dimensions change
         // together. They are set in finally, so this also happens when the call fails.
         changedFlags[0] |= RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE;
      }
   }

   /**
    * Sets the flags that control how the bitmap is resized
    * @param value The new flags
    */
   public void setFlags(RasterSizeFlags value)
   {
      _flags = value;
   }

   /**
    * Sets the height of the new bitmap
    * @param value The new height
    */
   public void setHeight(int value)
   {
      _height = value;
   }

   /**
    * Sets the width of the new bitmap
    * @param value The new width
    */
   public void setWidth(int value)
   {
      _width = value;
   }

   @Override
   public String toString()
   {
      return "Size";
   }
}

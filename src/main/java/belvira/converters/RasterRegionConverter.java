/*
 * Converts between Android Path objects and RasterRegion values. A path is drawn in white on an
 * ALPHA_8 mask, the mask becomes a RasterImage, and the image's white pixels form the region. The
 * reverse reads the region's segments as move and line steps.
 */
package belvira.converters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import belvira.ArgumentNullException;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterRegion;
import belvira.RasterRegionCombineMode;

public class RasterRegionConverter
{
   

	public static RasterRegion convertFromPath(Path path)
	{
		RasterImage image = convertPathToRasterImage(path);

		// The image is null when the path is too small to draw, so no region is made.
		if( image != null )
			return image.getRegion(null);
		else
			return null;
	}


   public static int convertPathToLeadRgnInternal(Path path)
   {
      
      RasterImage image = convertPathToRasterImage(path);
	   
	        // A return of 0 marks a path too small to draw.
	        if( image == null )
      		return 0;
      
      return image.getAndClearRasterRegionInternal();
	   
   }
		
	private static RasterImage convertPathToRasterImage(Path path)
	{
		if( path == null )
			throw new ArgumentNullException("path");
		
		android.graphics.RectF rt = new RectF();
		path.computeBounds(rt, true);
		
		// The mask starts at the origin, so right and bottom give its size; bounds from 0.2 to 0.8
		// give a right edge under 1 and no mask.
		if (rt.right < 1 || rt.bottom < 1 )
			return null;
		
		// Draw the path in white on a mask, then turn the white pixels into a region
		Bitmap bitmap = Bitmap.createBitmap((int)rt.right, (int)rt.bottom, Bitmap.Config.ALPHA_8);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		canvas.drawPath(path, paint);
		
		RasterImage image = RasterImageConverter.convertFromBitmap(bitmap,ConvertFromImageOptions.NONE);
		
		// SET replaces any earlier region with exactly the white pixels drawn by the path.
		image.addColorToRegion(new RasterColor(255,255,255),RasterRegionCombineMode.SET);
		
		return image;
	}
    
      public static Path convertToPath(RasterRegion region)
      {
		if (region == null)
			throw new ArgumentNullException("region");

		Path path = null;

		if (!region.isEmpty())
		{
			int[] segments = region.toSegments();

			// A non-empty region must yield at least two points (six values); fewer is reported as
			// an internal error.
			if (segments != null && segments.length >= 6)
			{
				path = new Path();
				int index;

				// Each segment is a type (0 = move, otherwise line) followed by x and y
				for (index = 0; index + 3 <= segments.length; index += 3)
				{
					int type = segments[index];
					if(type == 0)
						path.moveTo( segments[index + 1], segments[index + 2]);
					else
					  path.lineTo(segments[index + 1], segments[index + 2]);
				}
			}
			else
			{
				throw new RasterException(RasterExceptionCode.INTERNAL);
			}
		}

		// Stays null when the region is empty.
		return path;
	     }
      

	}

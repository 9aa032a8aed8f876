/*
 * Applies a Gaussian filter of the given radius to the bitmap handle through the native
 * GaussianFilterBitmap call and returns its status. After the call it matches the image's view
 * perspective to the bitmap's. Then, in finally, it refreshes the image's current bitmap handle
 * and flags the image data as changed.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterViewPerspective;
import belvira.imageprocessing.RasterCommand;

public class GaussianCommand extends RasterCommand {
    private int _radius;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Radius defaults to 0.
     */
    public GaussianCommand()
    {
        _radius = 0;
    }

    public GaussianCommand(int radius)
    {
        _radius = radius;
    }

    public int getRadius()
    {
        return _radius;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try
        {
            ret = _ltimgefx.GaussianFilterBitmap(bitmap, _radius, 0);
            
            if (image != null && bitmap != 0 && 
            		_ltkrn.BITMAPHANDLE_getViewPerspective(bitmap) != image.getViewPerspective().getValue())
            	image.changeViewPerspective(RasterViewPerspective.forValue(_ltkrn.BITMAPHANDLE_getViewPerspective(bitmap)));
        }
        finally {
        	// Runs before the DATA flag is set and even when the filter throws, so the image
        	// re-reads its current bitmap handle after the native call.
        	image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return ret;    
    }

    public void setRadius(int value)
    {
        _radius = value;
    }

    @Override
    public String toString() {
        return "Gaussian";
    }
}

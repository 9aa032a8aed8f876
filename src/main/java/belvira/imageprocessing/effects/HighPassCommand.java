/*
 * Runs the native high-pass filter on the bitmap handle with the stored radius and opacity and
 * flags 0, returning the status code. In finally, whether or not the call throws, the image
 * refreshes its current bitmap handle and the DATA change bit is ORed into the caller's flags.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class HighPassCommand extends RasterCommand {
    private int _radius;
    private int _opacity;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Both radius and opacity default to 0.
     */
    public HighPassCommand()
    {
        _radius = 0;
        _opacity = 0;
    }

    public HighPassCommand(int radius, int opacity)
    {
        _radius = radius;
        _opacity = opacity;
    }

    public int getOpacity()
    {
        return _opacity;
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
        ret = _ltimgefx.HighPassFilterBitmap(bitmap, _radius, _opacity, 0);
        }
        finally {
        	// The refresh comes before the flag is set; unlike GaussianCommand, no
        	// view-perspective resync is done here.
        	image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return ret;    
    }

    public void setOpacity(int value)
    {
        _opacity = value;
    }

    public void setRadius(int value)
    {
        _radius = value;
    }

    @Override
    public String toString() {
        return "HighPass";
    }
}

/*
 * Runs one of the kernel edge filters chosen by an EdgeDetectorCommandType on the bitmap handle,
 * through the native EdgeDetectorBitmap call with the enum's numeric code and the threshold.
 * Afterwards it brings the image's view perspective in line with the one stored on the bitmap. It
 * always flags the image data as changed.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterViewPerspective;
import belvira.imageprocessing.RasterCommand;

public class EdgeDetectorCommand extends RasterCommand {
    private int _threshold;
    private EdgeDetectorCommandType _filter;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Defaults to threshold 0 with the LAPLACE1 filter.
     */
    public EdgeDetectorCommand()
    {
        _threshold = 0;
        _filter = EdgeDetectorCommandType.LAPLACE1;
    }

    public EdgeDetectorCommand(int threshold, EdgeDetectorCommandType filter)
    {
        _threshold = threshold;
        _filter = filter;
    }

    public EdgeDetectorCommandType getFilter()
    {
        return _filter;
    }

    public int getThreshold()
    {
        return _threshold;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try
        {
            ret = _ltimgefx.EdgeDetectorBitmap(bitmap, _threshold, _filter.getValue(), 0);
            
            // If the native filter left the bitmap with a different view perspective than the
            // image reports, the image is switched to match; the checks skip this when there is no
            // image or the handle is 0.
            if (image != null && bitmap != 0 && 
            		_ltkrn.BITMAPHANDLE_getViewPerspective(bitmap) != image.getViewPerspective().getValue())
            	image.changeViewPerspective(RasterViewPerspective.forValue(_ltkrn.BITMAPHANDLE_getViewPerspective(bitmap)));
        }
        finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return ret;    
    }

    public void setFilter(EdgeDetectorCommandType value)
    {
        _filter = value;
    }

    public void setThreshold(int value)
    {
        _threshold = value;
    }

    @Override
    public String toString() {
        return "Edge Detector";
    }
}

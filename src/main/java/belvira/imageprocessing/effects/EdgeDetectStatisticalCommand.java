/*
 * Wraps a statistical edge-detection pass as a command. The four settings are held in fields until
 * the base class runs the command. runCommand then converts the two RasterColor values to packed
 * Android color ints and hands them, with the bitmap handle, to the native
 * EdgeDetectStatisticalBitmap call. The native status code is returned unchanged, and the image is
 * always marked as having changed data.
 */
package belvira.imageprocessing.effects;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class EdgeDetectStatisticalCommand extends RasterCommand {
    private int _dimension;
    private int _threshold;
    private RasterColor _edgeColor;
    private RasterColor _backGroundColor;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * Defaults give a dimension of 1, a threshold of 128, white edges and a black background.
     */
    public EdgeDetectStatisticalCommand()
    {
        _dimension = 1;
        _threshold = 128;
        _edgeColor = new RasterColor(255, 255, 255);
        _backGroundColor = new RasterColor(0, 0, 0);
    }

    public EdgeDetectStatisticalCommand(int dimension, int threshold, RasterColor edgeColor, RasterColor backGroundColor)
    {
        _dimension = dimension;
        _threshold = threshold;
        _edgeColor = edgeColor;
        _backGroundColor = backGroundColor;
    }

    public RasterColor getBackGroundColor()
    {
        return _backGroundColor;
    }

    public int getDimension()
    {
        return _dimension;
    }

    public RasterColor getEdgeColor()
    {
        return _edgeColor;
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
        	// Color.rgb sets alpha to 255, so the default white edge becomes 0xFFFFFFFF and the
        	// black background 0xFF000000; a null color throws here before the native call is
        	// reached.
        	int crEdgeColor = Color.rgb(_edgeColor.getR(), _edgeColor.getG(), _edgeColor.getB());
            int crBkColor = Color.rgb(_backGroundColor.getR(), _backGroundColor.getG(), _backGroundColor.getB());
            
    		ret = _ltimgefx.EdgeDetectStatisticalBitmap(bitmap, _dimension, _threshold, crEdgeColor, crBkColor, 0);
        }
        finally {
            // This runs in finally, so the DATA bit is ORed into the caller's one-element flag
            // array even when the native call throws; bits already set there are kept.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;    
    }

    public void setBackGroundColor(RasterColor value)
    {
        _backGroundColor = value;
    }

    public void setDimension(int value)
    {
        _dimension = value;
    }

    public void setEdgeColor(RasterColor value)
    {
        _edgeColor = value;
    }

    public void setThreshold(int value)
    {
        _threshold = value;
    }

    @Override
    public String toString() {
        return "Edge Detect Statistical";
    }
}

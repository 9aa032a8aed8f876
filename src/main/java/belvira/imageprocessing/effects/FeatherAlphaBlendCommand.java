/*
 * Blends a region of a source image, together with a mask image, into the target bitmap by passing
 * three bitmap handles and their offsets to the native FeatherAlphaBlendBitmap call. The
 * destination rectangle places the result in the target. sourcePoint and maskSourcePoint give the
 * positions read from the source and the mask. The settings are plain fields read only when
 * runCommand executes, so they can be changed between runs.
 */
package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class FeatherAlphaBlendCommand extends RasterCommand {
    private RasterImage _sourceImage;
    private RasterImage _maskImage;
    private LeadRect _destinationRectangle;
    private LeadPoint _sourcePoint;
    private LeadPoint _maskSourcePoint;
    private LtimgEfx _ltimgefx = new LtimgEfx();

    /**
     * With no source or mask image, runCommand passes handle 0 for both.
     */
    public FeatherAlphaBlendCommand()
    {
        _sourceImage = null;
        _maskImage = null;
        _destinationRectangle = new LeadRect(0, 0, 100, 100);
        // The default source point and the mask point both default to the origin (0, 0).
        _sourcePoint = new LeadPoint(0, 0);
        _maskSourcePoint = new LeadPoint(0, 0);
    }

    public FeatherAlphaBlendCommand(RasterImage sourceImage, LeadPoint sourcePoint, LeadRect destinationRectangle, RasterImage maskImage)
    {
        _sourceImage = sourceImage;
        _maskImage = maskImage;
        // The rectangle and point are cloned, so later changes to the caller's objects do not
        // affect this command; the mask offset starts at the origin.
        _destinationRectangle = destinationRectangle.clone();
        _sourcePoint = sourcePoint.clone();
        _maskSourcePoint = new LeadPoint(0, 0);
    }

    public FeatherAlphaBlendCommand(RasterImage sourceImage, LeadPoint sourcePoint, LeadRect destinationRectangle, RasterImage maskImage, LeadPoint maskSourcePoint)
    {
        _sourceImage = sourceImage;
        _maskImage = maskImage;
        _destinationRectangle = destinationRectangle.clone();
        _sourcePoint = sourcePoint.clone();
        _maskSourcePoint = maskSourcePoint.clone();
    }

    /**
     * Returns the stored rectangle itself, so changes the caller makes to it reach the next run.
     */
    public LeadRect getDestinationRectangle()
    {
        return _destinationRectangle;
    }

    public RasterImage getMaskImage()
    {
        return _maskImage;
    }

    public LeadPoint getMaskSourcePoint()
    {
        return _maskSourcePoint;
    }

    public RasterImage getSourceImage()
    {
        return _sourceImage;
    }

    public LeadPoint getSourcePoint()
    {
        return _sourcePoint;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        int source_bitmap = 0;
        int mask_bitmap = 0;
        try
        {
            // Handles are read at run time, so each image's current bitmap at that moment is used;
            // a missing image leaves its handle at 0.
            if (_sourceImage != null)
                source_bitmap = _sourceImage.getCurrentBitmapHandle();

            if (_maskImage != null)
                mask_bitmap = _maskImage.getCurrentBitmapHandle();

            // The destination rectangle is passed as left, top, width and height, and each point
            // as separate x and y values, with flags 0.
            ret = _ltimgefx.FeatherAlphaBlendBitmap(bitmap, _destinationRectangle.getLeft(), _destinationRectangle.getTop(), _destinationRectangle.getWidth(), _destinationRectangle.getHeight(), source_bitmap, _sourcePoint.getX(), _sourcePoint.getY(), mask_bitmap, _maskSourcePoint.getX(), _maskSourcePoint.getY(), 0);
        }
        finally {
            // Set in finally, so the DATA bit is recorded even if reading a handle or the native
            // call throws.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return ret;    
    }

    /**
     * Unlike the constructors, the setters store the given object without cloning it, so the
     * caller still shares it.
     */
    public void setDestinationRectangle(LeadRect value)
    {
        _destinationRectangle = value;
    }

    public void setMaskImage(RasterImage value)
    {
        _maskImage = value;
    }

    public void setMaskSourcePoint(LeadPoint value)
    {
        _maskSourcePoint = value;
    }

    public void setSourceImage(RasterImage value)
    {
        _sourceImage = value;
    }

    public void setSourcePoint(LeadPoint value)
    {
        _sourcePoint = value;
    }

    @Override
    public String toString() {
        return "Feather Alpha Blend Extended";
    }
}

package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Blends a second image into the target; a null source image is passed to the native call as
 * bitmap handle 0.
 */
public class AlphaBlendCommand extends RasterCommand {
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private RasterImage _sourceImage; // RasterImage - source image to blend
    private LeadRect _destinationRectangle;// LeadRect - specifies destination area.
    private LeadPoint _sourcePoint;// LeadPoint - specifies source point.
    private int _opacity;// int - opacity : 0-100



    public AlphaBlendCommand() {
        this._sourceImage = null;
        this._destinationRectangle = new LeadRect(0, 0, 100, 100);
        // Default source point is x 0, y 100, not the origin.
        this._sourcePoint = new LeadPoint(0, 100);
        this._opacity = 50;
    }

    public AlphaBlendCommand(RasterImage sourceImage, LeadPoint sourcePoint,
            LeadRect destinationRect, int opacity) {
        this._sourceImage = sourceImage;
        this._destinationRectangle = destinationRect;
        this._sourcePoint = sourcePoint;
        // Opacity is stored as given; the 0-100 range is not enforced here.
        this._opacity = opacity;
    }

    /**
     * Gets the destination rectangle for the blend.
     */
    public LeadRect getDestinationRectangle() {
        return _destinationRectangle;
    }

    /**
     * Gets the opacity to apply to the source image.
     * 
     * Range is 0-100.
     */
    public int getOpacity() {
        return _opacity;
    }

    public RasterImage getSourceImage() {
        return _sourceImage;
    }

    /**
     * Gets the source point (top left of the source image) to start
     * the blend from.
     */
    public LeadPoint getSourcePoint() {
        return _sourcePoint;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap,
            int[] changedFlags) {

        int ret = L_ERROR.SUCCESS.getValue();
        try {
            RasterImage source_image = null;
            // The source image may be null

            if (this._sourceImage != null) {
                source_image = this._sourceImage;
            }
            // The rectangle coordinates are cast to int, so any fractional part is truncated
            // before the native call.
            ret = _ltimgefx.AlphaBlendBitmap(bitmap,
                    (int) this._destinationRectangle.getLeft(),
                    (int) this._destinationRectangle.getTop(),
                    (int) this._destinationRectangle.getWidth(),
                    (int) this._destinationRectangle.getHeight(),
                    source_image != null ? source_image
                            .getCurrentBitmapHandle() : 0,
                    this._sourcePoint.getX(), this._sourcePoint.getY(),
                    this._opacity, 0);
        }
        finally
        {
            // Runs after success or failure so the source image picks up any handle change made
            // during the blend; skipped when no source is set.
            if (this._sourceImage != null) {
                this._sourceImage.updateCurrentBitmapHandle();
            }
            // The target is always flagged as DATA changed, even if the blend returned an error.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the destination rectangle to be affected by the blend.
     * 
     * By default this rectangle is set to the upper left - 100,100.
     */
    public void setDestinationRectangle(LeadRect value) {
        this._destinationRectangle = value;
    }


    /**
     * Sets the opacity to apply to the source image.
     * 
     * Range is 0-100.
     */
    public void setOpacity(int value) {
        this._opacity = value;
    }

    /**
     * Sets the source bitmap containing the image to be blended into
     * the current bitmap at the location specified by DestinationRectangle.
     */
    public void setSourceImage(RasterImage value) {
        this._sourceImage = value;
    }


    /**
     * Sets the point in the source bitmap (top left of the source bitmap)
     * from which the blend starts.
     */
    public void setSourcePoint(LeadPoint value) {
        this._sourcePoint = value;
    }

    @Override
    public String toString() {
        return "Alpha Blend";
    }
}

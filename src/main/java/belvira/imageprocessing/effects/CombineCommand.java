package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Combines a source image into the target over a rectangle, using the CombineCommandFlags bits.
 */
public class CombineCommand extends RasterCommand {
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private RasterImage _sourceImage; // RasterImage - source image for combine operation
    private LeadRect _destinationRectangle; // LeadRect - destination rectangle (in pixels) to perform combine operation.
    private LeadPoint _sourcePoint; // LeadPoint - source pixel position to perform combine operation.
    private int _flags; // flags - CombineCommandFlags.

   

    public CombineCommand() {
        this._sourceImage = null;
        // The default rectangle is empty and there is no source image, so it must be configured
        // before the command is useful.
        this._destinationRectangle = new LeadRect(0, 0, 0, 0);
        this._sourcePoint = new LeadPoint();
        this._flags = CombineCommandFlags.SOURCE_COPY.getValue();
    }

    /**
     * Creates a new CombineCommand object.
     * 
     * @param sourceImage
     *            Source image for combine operation.
     * @param destinationRectangle
     *            Destination rectangle (in pixels) to perform combine operation.
     * @param sourcePoint
     *            Source pixel position to perform combine operation.
     * @param flags
     *            Combine flags.
     */
    public CombineCommand(RasterImage sourceImage,
            LeadRect destinationRectangle, LeadPoint sourcePoint, int flags) {
        this._sourceImage = sourceImage;
        this._destinationRectangle = destinationRectangle;
        this._sourcePoint = sourcePoint;
        this._flags = flags;
    }
    
    /**
     * Gets the destination rectangle (in pixels) to perform the combine operation.
     */
    public LeadRect getDestinationRectangle() {
        return _destinationRectangle;
    }

    /**
     * Gets the combine flags.
     */
    public int getFlags() {
        return _flags;
    }

    /**
     * Gets the source image for combine operation.
     */ 
    public RasterImage getSourceImage() {
        return _sourceImage;
    }

    /**
     * Gets the source pixel position to perform combine operation.
     */
    public LeadPoint getSourcePoint() {
        return _sourcePoint;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            RasterImage sourceImage = this._sourceImage;
            // Without a source image, handle 0 is passed to the native call.
            int srcBitmap = 0;
            if (sourceImage != null) {
                srcBitmap = this._sourceImage.getCurrentBitmapHandle();
            }
            // Rectangle and point coordinates are truncated to int. Unlike AlphaBlendCommand, the
            // source's bitmap handle is not refreshed afterwards.
            ret = _ltimgefx.CombineBitmap(bitmap, (int) this._destinationRectangle.getLeft(), (int) this._destinationRectangle.getTop(),
                    (int) this._destinationRectangle.getWidth(), (int) this._destinationRectangle.getHeight(), srcBitmap, (int) this._sourcePoint.getX(), (int) this._sourcePoint.getY(), this._flags, 0);
        }
        finally {
            // DATA is flagged in every case, including errors and exceptions.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets the destination rectangle (in pixels) to perform the combine operation.
     */
    public void setDestinationRectangle(LeadRect value) {
        this._destinationRectangle = value;
    }

    /**
     * Sets the flags apply to the combine operation.
     * 
     * @see CombineCommandFlags
     */
    public void setFlags(int value) {
        this._flags = value;
    }

    /**
     * Sets the source image for combine operation.
     */
    public void setSourceImage(RasterImage value) {
        this._sourceImage = value;
    }

    /**
     * Sets the source pixel position to perform combine operation.
     */
    public void setSourcePoint(LeadPoint value) {
        this._sourcePoint = value;
    }


    @Override
    public String toString() {
        return "Combine";
    }
}

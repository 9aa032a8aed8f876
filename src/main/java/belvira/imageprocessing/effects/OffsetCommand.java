package belvira.imageprocessing.effects;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command offsets the image in horizontal and vertical directions.
 * When the offset is performed, the vacated pixels in the resultant image can be set based on the following parameters:
 * Type               | Result
 * OffsetCommandType.REPEAT | Sets the vacant pixels to be equal to the pixel located on the edge opposite the direction of the offset for the image. For example, when offset is in the horizontal direction to the right, the left most column is repeated, and until all the vacant columns are filled.
 * OffsetCommandType.COLOR | Sets the vacant pixels to be equal to backColor.
 * OffsetCommandType.NO_CHANGE| Causes the offset image to lose information that is moved off the edges of the original image. The parts of the resultant image that are vacant will remain unchanged from the original.
 */
public class OffsetCommand extends RasterCommand {
	
    private RasterColor _backColor;   
    private int _horizontalShift;	    
    private LtimgEfx _ltimgefx = new LtimgEfx();
    private OffsetCommandType _type;
    private int _verticalShift;

    /**
    * Creates a new instance of the class
    */
    public OffsetCommand() {
        _horizontalShift = 0;
        _verticalShift = 0;
        // By default the vacated pixels are filled with black, because the type is COLOR.
        _backColor = new RasterColor(0x00, 0x00, 0x00);
        _type = OffsetCommandType.COLOR;
    }

    /**
	 * Creates a new instance of the class
	 * @param horizontalShift the amount in pixels to offset along the x-axis
	 * @param verticalShift the amount in pixels to offset along the y-axis
	 * @param backColor the background color
	 * @param type the type of offset
     */
    public OffsetCommand(int horizontalShift, int verticalShift, RasterColor backColor, OffsetCommandType type) {
        _horizontalShift = horizontalShift;
        _verticalShift = verticalShift;
        // The color and type are stored as given, so a null here fails only later, in runCommand.
        _backColor = backColor;
        _type = type;
    }

    /**
	 * Return the background color
	 * @return the background color
     */
    public RasterColor getBackColor() {
        return _backColor;
    }

    /**
	 * Return the offset along the x-axis 
	 * @return the offset along the x-axis 
     */
    public int getHorizontalShift() {
        return _horizontalShift;
    }

    /**
	 * Return the type of the offsetting command
	 * @return the type of the offsetting command
     */
    public OffsetCommandType getType() {
        return _type;
    }

    /**
	 * Return the offset along the y-axis
	 * @return the offset along the y-axis
     */
    public int getVerticalShift() {
        return _verticalShift;
    }

    @Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int result = L_ERROR.SUCCESS.getValue();
        try {
            // The color is packed with Color.rgb, so its alpha is always opaque and only R, G and
            // B of the back color are passed on. A null back color or type throws here, before the
            // native call.
            result = _ltimgefx.OffsetBitmap(bitmap, _horizontalShift, _verticalShift, Color.rgb(_backColor.getR(), _backColor.getG(), _backColor.getB()), _type.getValue());
        } finally { 
            // This runs whether or not the native call succeeds, so callers always see the image
            // marked as changed.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return result;
    }	

    /**
	 * Sets the background color
	 * @param value the color
     */
    public void setBackColor(RasterColor value) {
        this._backColor = value;
    }

    /**
	 * Sets the offset along the x-axis
	 * @param value the offset
     */
    public void setHorizontalShift(int value) {
        this._horizontalShift = value;
    }

    /**
	 * Sets the type of offsetting
	 * @param value the type of offsetting
     */
    public void setType(OffsetCommandType value) {
        this._type = value;
    }

    /**
	 * Sets the offset along the y-axis
	 * @param value the offset
     */
    public void setVerticalShift(int value) {
        this._verticalShift = value;
    }

    @Override
	public String toString() {
	
        return "Offset";
    }
}

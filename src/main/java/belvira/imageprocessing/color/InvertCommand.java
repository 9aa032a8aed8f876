package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Inverts the color map.
 * <p>
 * This works for black and white, 8-bit gray scale, 24- and 32-bit BGR images only.
 * </p>
 */
public class InvertCommand extends RasterCommand {

    private LtimgColor _ltimgclr = new LtimgColor();

    /**
     * Creates a new instance of <b>InvertCommand</b> class.
     */
    public InvertCommand(){
       // Takes no parameters; the native call is given flags 0.
       super();
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();

        try {
            // The data-changed flag is set in finally, even on failure.
            ret = _ltimgclr.InvertBitmap(bitmap, 0);
        } finally {
            // Report that the image data changed
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Returns the string representation of this command.
     */
    @Override
    public String toString() {
        return "Invert";
    }

}

package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command calculates the number of color in an image
 */
public class ColorCountCommand extends RasterCommand {
    private LtimgColor _ltimgclr;
    private int _colorCount;

    /**
     * Gets the number of colors on the image after calling Run method
     * 
     * @return <b>int</b> Returns the number of unique colors on the image
     */
    public int getColorCount() {
        return this._colorCount;
    }

    /**
     * Performs the processing on a Raster Image
     * 
     * @return <b>int</b> Returns an error code. If the method is successful, the return value will be L_ERROR.SUCCESS, otherwise returns an error code
     *         that represents the type of error which occurred.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int changedFlags[]) {
        int nRet = L_ERROR.SUCCESS.getValue();

        try {
            int Param[] = new int[1];
            // Param is a one-element out array that the native call fills with the count; a Java
            // int cannot be passed by reference.
            nRet = this._ltimgclr.GetBitmapColorCount(bitmap, Param, 0);
            // The stored count changes only on success, so after a failed run getColorCount still
            // returns the previous result, or 0 before any run.
            if (nRet == L_ERROR.SUCCESS.getValue()) {
                this._colorCount = Param[0];
            }
        } finally {
            // The DATA flag is set in finally, so it is raised even when the call fails or throws,
            // though this command only reads the bitmap.
            changedFlags[0] = changedFlags[0] | RasterImageChangedFlags.DATA;
        }
        return nRet;
    }

    /**
     * Returns a string that represents the name of the command
     * @return <b>string</b> Returns the name of the command
     */
    @Override
    public String toString() {
        return "Color Count"; //$NON-NLS-1$
    }

    /**
     * The count starts at 0 until runCommand succeeds.
     */
    public ColorCountCommand() {
        this._ltimgclr = new LtimgColor();
        this._colorCount = 0;
    }
}

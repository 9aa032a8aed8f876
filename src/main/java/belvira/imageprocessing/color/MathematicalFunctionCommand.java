/*
 * Applies one of five mathematical curves to a bitmap's data through LtimgColor, passing the
 * chosen type's integer code and the factor. Both settings are mutable fields read at run time, so
 * setters affect the next run. The default is COSINE with a factor of 1.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class MathematicalFunctionCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private MathematicalFunctionCommandType _type;
    private int _factor;

    public MathematicalFunctionCommand() {
        _type = MathematicalFunctionCommandType.COSINE;
        _factor = 1;
    }

    public MathematicalFunctionCommand(MathematicalFunctionCommandType type, int factor) {
        _type = type;
        _factor = factor;
    }

    public int getFactor() {
        return _factor;
    }

    public MathematicalFunctionCommandType getType() {
        return _type;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
        	ret = (int)_ltimgclr.MathFunctionBitmap(bitmap, _type.getValue(), _factor, 0);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    public void setFactor(int value) {
        _factor = value;
    }

    public void setType(MathematicalFunctionCommandType value) {
        _type = value;
    }

    @Override
    public String toString() {
        return "Mathematical Function";
    }
}

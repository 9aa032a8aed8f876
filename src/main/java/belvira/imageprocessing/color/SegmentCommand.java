/*
 * Segments a bitmap by a threshold with option flags through LtimgColor, defaulting to threshold 0
 * and the NONE flag (0); both values are plain ints read at run time.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SegmentCommand extends RasterCommand {
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _threshold;
    /**
     * Holds SegmentCommandFlags codes as a raw int, so a combination such as UV with NGTV_UV
     * (0x15) can be stored even though forValue has no constant for it.
     */
    private int _flags;

    public SegmentCommand() {
        this._threshold = 0;
        this._flags = SegmentCommandFlags.NONE.getValue();
    }

    public SegmentCommand(int threshold, int flags) {
        this._threshold = threshold;
        this._flags = flags;
    }

    public int getFlags() {
        return this._flags;
    }

    public int getThreshold() {
        return this._threshold;
    }

    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
        	ret = (int)_ltimgclr.SegmentBitmap(bitmap, this._threshold, this._flags);
        } finally {
        	changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    public void setFlags(int value) {
        this._flags = value;
    }

    public void setThreshold(int value) {
        this._threshold = value;
    }

    @Override
    public String toString() {
        return "Segment";
    }
}

package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Retrieves the histogram of an image.
 * <p>
 * The number of elements in the histogram is based on the following:
 * <table>
 * <tr>
 * <td>
 * Image Format</td>
 * <td>
 * Number of Histogram Elements</td>
 * </tr>
 * <tr>
 * <td>
 * Images with 48 or more bits per pixel</td>
 * <td>
 * 65536</td>
 * </tr>
 * <tr>
 * <td>
 * 12-bit images and 16-bit grayscale images</td>
 * <td>
 * 2 to the power of (HighBit - LowBit + 1), or 2 to the power of the bits per pixel when HighBit does not exceed LowBit.</td>
 * </tr>
 * <tr>
 * <td>
 * All other formats, or when FORCE256 is set</td>
 * <td>
 * 256</td>
 * </tr>
 * </table>
 */
public class HistogramCommand extends RasterCommand {

    /**
     * One helper per command instance; it is created with the command, so its class's native
     * libraries load when the first command is built.
     */
    private LtimgColor _ltimgclr = new LtimgColor();
    private int _channel;
    private long[] _histogram = null;

    /**
     * Creates a new instance of <b>HistogramCommand</b> class.
     */
    public HistogramCommand() {
        // MASTER has the value 0, so by default no channel bit and no FORCE256 bit is set.
        _channel = HistogramCommandFlags.MASTER.getValue();
    }

    /**
     * Creates a new instance of <b>HistogramCommand</b> class.
     * 
     * @param channel
     *            See <WBR>HistogramCommandFlags</WBR> enumeration.
     */
    public HistogramCommand(int channel) {
        _channel = channel;
    }

    /**
     * Gets which channels of the histogram to retrieve.
     */
    public int getChannel() {
        return _channel;
    }

    /**
     * Gets the histogram data.
     */
    public long[] getHistogram() {
        return _histogram;
    }

    /**
     * Sizes the histogram array from the bitmap's format, then has the native call fill it. The
     * array is replaced on every run, so a reference from an earlier getHistogram call keeps the
     * old data.
     */
    @Override
    protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        int channel = _channel;

        try {
        	// Check for the FORCE256 option
            if ((_channel & HistogramCommandFlags.FORCE256.getValue()) > 0) {
                // XOR clears FORCE256 only in the value passed to the native call; the stored
                // field keeps the flag, so getChannel and later runs still see it.
                channel = _channel ^ HistogramCommandFlags.FORCE256.getValue();
                _histogram = new long[256];
            } else {
                if (_ltkrn.BITMAPHANDLE_getBitsPerPixel(bitmap) >= 48) {
                	_histogram = new long[65536];// Images with 48 or more bits per pixel use 65536 elements
                } else if ((_ltkrn.BITMAPHANDLE_getBitsPerPixel(bitmap) == 12) || ((_ltkrn.BITMAPHANDLE_getBitsPerPixel(bitmap) == 16) && (0 != _ltkrn.IsGrayScaleBitmap(bitmap)))) {
                    // For 12-bit and 16-bit grayscale images, the histogram covers the bits from LowBit to HighBit
                    if ((_ltkrn.BITMAPHANDLE_getHighBit(bitmap) - _ltkrn.BITMAPHANDLE_getLowBit(bitmap)) > 0) {
                        // Covers only the bits from LowBit to HighBit. For example, HighBit 11 and
                        // LowBit 0 give 1 << 12 = 4096 elements.
                        _histogram = new long[1 << (_ltkrn.BITMAPHANDLE_getHighBit(bitmap) - _ltkrn
                                .BITMAPHANDLE_getLowBit(bitmap) + 1)];
                    } else {
                        // When HighBit does not exceed LowBit, the full bit depth is used. A
                        // 16-bit gray image gets 1 << 16 = 65536 elements.
                        _histogram = new long[1 << (_ltkrn.BITMAPHANDLE_getBitsPerPixel(bitmap))];
                    }
                	 
            	} else {
            		 _histogram = new long[256];
                }
            }

            // The array length is passed as the size, so the native side knows how many elements
            // it may fill.
            ret = _ltimgclr.GetBitmapHistogram(bitmap, _histogram, _histogram.length, channel);
        } finally {
            // Report that the image data changed
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    /**
     * Sets which channels of the histogram to retrieve.
     * 
     * @param value
     *            See <WBR>HistogramCommandFlags</WBR> enumeration.
     */
    public void setChannel(int value) {
        _channel = value;
    }

    /**
     * Returns the string representation of this command.
     */
    @Override
    public String toString() {
        return "Histogram";
    }
}

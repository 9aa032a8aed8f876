package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Converts the interlaced image to a non-interlaced image.
 * 
 * <p>
 * <b>Remarks:</b>
 * </p>
 * <p>
 * Eliminates either the even or odd lines of the image and replaces these discarded lines by a normal copy or a
 * smooth copy of the image.
 * </p>
 */
public class DeinterlaceCommand extends RasterCommand {
	/**
	 * The underlying ltimgefx
	 */
	private LtimgEfx _ltimgefx;

	/**
	 * The flags.
	 */
	private int _flags;

	/**
	 * Initializes a new instance of the {@link DeinterlaceCommand} class.
	 */
	public DeinterlaceCommand() {
		_ltimgefx = new LtimgEfx();
		// The default is EVEN | SMOOTH = 0x20 | 0x02 = 0x22: one line-parity flag plus one
		// fill-method flag.
		_flags = DeinterlaceCommandFlags.EVEN.getValue() | DeinterlaceCommandFlags.SMOOTH.getValue();
	}

	/**
	 * Initializes a new instance of the {@link DeinterlaceCommand} class.
	 * 
	 * @param flags
	 *            The flags.
	 */
	public DeinterlaceCommand(int flags) {
		_ltimgefx = new LtimgEfx();
		// This is stored as given, with no check that exactly one of EVEN or ODD and one of SMOOTH
		// or NORMAL is set.
		_flags = flags;
	}

	/**
	 * Gets the flags.
	 * 
	 * @return The flags.
	 */
	public int getFlags() {
		return _flags;
	}

	/**
	 * Runs the command on a raster bitmap.
	 * 
	 * @param image
	 *            The raster image to run on.
	 * @param bitmap
	 *            The bitmap to run on.
	 * @param changedFlags
	 *            The changed flags.
	 * @return The return code of the function.
	 */
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			ret = _ltimgefx.DeinterlaceBitmap(bitmap, _flags);
		} finally {
			// This is in finally so the image is marked as changed even when the native call
			// throws, because the bitmap may already be partly modified.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}

	/**
	 * Sets the flags.
	 * 
	 * @param value
	 *            The value flags.
	 */
	public void setFlags(int value) {
		_flags = value;
	}

	/**
	 * Returns a string that represents the command.
	 * 
	 * @return A string that represents the command.
	 */
	@Override
	public String toString() {
		return "Deinterlace";
	}
}

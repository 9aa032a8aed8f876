package belvira.imageprocessing.effects;

import android.graphics.Color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Direction Edge Statistical Command: Edge-detects an image along a specific direction using statistical methods.
 */
public class DirectionEdgeStatisticalCommand extends RasterCommand {
	/**
	 * The underlying ltimgefx
	 */
	private LtimgEfx _ltimgefx;

	/**
	 * The dimension
	 */
	private int _dimension;

	/**
	 * The threshold
	 */
	private int _threshold;

	/**
	 * The angle
	 */
	private int _angle;

	/**
	 * The edge color
	 */
	private RasterColor _edgeColor;

	/**
	 * The background color
	 */
	private RasterColor _backGroundColor;

	/**
	 * Initializes a new instance of the {@link DirectionEdgeStatisticalCommand} class.
	 */
	public DirectionEdgeStatisticalCommand() {
		_ltimgefx = new LtimgEfx();
		_dimension = 1;
		_threshold = 128;
		_angle = 0;
		_edgeColor = new RasterColor(255, 255, 255);
		// The defaults are white edges on a black background, dimension 1 and threshold 128.
		_backGroundColor = new RasterColor(0, 0, 0);
	}

	/**
	 * Initializes a new instance of the {@link DirectionEdgeStatisticalCommand} class.
	 *
	 * @param dimension
	 *            The dimension to examine pixels on either side of the edge.
	 * @param threshold
	 *            The threshold.
	 * @param angle
	 *            The angle of the desired edge detection.
	 * @param edgeColor
	 *            Color of the detected edges.
	 * @param backGroundColor
	 *            Background color where no edges are detected.
	 */
	public DirectionEdgeStatisticalCommand(int dimension, int threshold, int angle, RasterColor edgeColor,
			RasterColor backGroundColor) {
		_ltimgefx = new LtimgEfx();
		// The constructor stores the dimension without the greater-than-zero check that
		// setDimension applies.
		_dimension = dimension;
		_threshold = threshold;
		_angle = angle;
		_edgeColor = edgeColor;
		_backGroundColor = backGroundColor;
	}

	/**
	 * Gets the angle of the desired edge detection.
	 *
	 * @return The angle of the desired edge detection.
	 */
	public int getAngle() {
		return _angle;
	}

	/**
	 * Gets the background color where no edges are detected. The default value is black.
	 *
	 * @return The background color.
	 */
	public RasterColor getBackGroundColor() {
		return _backGroundColor;
	}

	/**
	 * Gets the dimension, in pixels, used to examine pixels on either side of the edge. The default value is 1.
	 *
	 * @return The dimension, in pixels, used to examine pixels on either side of the edge.
	 */
	public int getDimension() {
		return _dimension;
	}

	/**
	 * Gets the edge color. The default value is white.
	 *
	 * @return The edge color.
	 */
	public RasterColor getEdgeColor() {
		return _edgeColor;
	}

	/**
	 * Gets the threshold. The default value is 128.
	 *
	 * @return The threshold.
	 */
	public int getThreshold() {
		return _threshold;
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
			// Color.rgb packs the value with alpha forced to 0xFF, so any alpha in RasterColor is
			// not passed on. A null color throws here.
			int crEdgeColor = Color.rgb(_edgeColor.getR(), _edgeColor.getG(), _edgeColor.getB());
			int crBkColor = Color.rgb(_backGroundColor.getR(), _backGroundColor.getG(), _backGroundColor.getB());

			ret = _ltimgefx.DirectionEdgeStatisticalBitmap(bitmap, _dimension, _threshold, _angle, crEdgeColor,
					crBkColor, 0);
		} finally {
			// This is in finally so the data-changed flag is raised even if the packing or the
			// native call throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}

	/**
	 * Sets the angle of the desired edge detection.
	 *
	 * @param value
	 *            The value angle.
	 */
	public void setAngle(int value) {
		_angle = value;
	}

	/**
	 * Sets the background color.
	 *
	 * @param value
	 *            The value background color.
	 */
	public void setBackGroundColor(RasterColor value) {
		_backGroundColor = value;
	}

	/**
	 * Sets the dimension value. This must be a value larger than 0.
	 *
	 * @param value
	 *            The value dimension.
	 */
	public void setDimension(int value) {
		// Zero and negative values are rejected, because the dimension is how many pixels are
		// examined on each side of the edge.
		if (value <= 0) {
			throw new RasterException("Dimension value must be a positive value larger than 0"); //$NON-NLS-1$
		}

		_dimension = value;
	}

	/**
	 * Sets the edge color.
	 *
	 * @param value
	 *            The value edge color.
	 */
	public void setEdgeColor(RasterColor value) {
		_edgeColor = value;
	}

	/**
	 * Sets the threshold.
	 *
	 * @param value
	 *            The value threshold.
	 */
	public void setThreshold(int value) {
		_threshold = value;
	}

	/**
	 * Returns a string that represents the command.
	 *
	 * @return A string that represents the command.
	 */
	@Override
	public String toString() {
		return "Direction Edge Statistical"; //$NON-NLS-1$
	}
}

package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterColorChannel;
import belvira.imageprocessing.RasterCommand;

/**
 * Gets statistical information about a channel of the image.
 */
public class StatisticsInformationCommand extends RasterCommand {

	private double _standardDeviation;
	private double _mean;
	private int _median;
	private int _maximum;
	private int _minimum;
	private long _pixelCount;
	private long _totalPixelCount;
	private double _percent;

	private int _start;
	private int _end;
	private RasterColorChannel _channel;
	private LtimgEfx _ltimgefx = new LtimgEfx();
	
	/**
	 * Creates a new instance of the Statistical command with default parameters.
	 */
	public StatisticsInformationCommand() {

		// By default the master channel is used over the full 0 to 255 range.
		_channel = RasterColorChannel.MASTER;
		_start = 0;
		_end = 255;
	}

	/**
	 * Creates a new instance of the Statistical Information Command.
	 * @param channel the channel
	 * @param start the starting pixel
	 * @param end the ending pixel
	 */
	public StatisticsInformationCommand(RasterColorChannel channel, int start, int end) {

		_channel = channel;
		_start = start;
		// The start and end are stored as given. Their order and range are not checked here.
		_end = end;
	}

	/**
	 * Gets the channel to find information about
	 * @return the channel
	 */
	public RasterColorChannel getChannel() {
		return _channel;
	}

	/**
	 * Return the ending pixel
	 * @return the ending pixel
	 */
	public int getEnd() {
		return _end;
	}

	/**
	 * Gets the maximum pixel value in the given channel
	 * @return the maximum pixel value
	 */
	public int getMaximum() {
		return _maximum;
	}

	/**
	 * Gets the Mean value of the pixels in the channel. the mean refers to the average brightness of the image
	 * @return the mean
	 */
	public double getMean() {
		return _mean;
	}

	/**
	 * Gets the median value of the pixels in the channel
	 * @return the median
	 */
	public int getMedian() {
		return _median;
	}

	/**
	 * Gets the minimum pixel value in the given channel
	 * @return the minimum
	 */
	public int getMinimum() {
		return _minimum;
	}

	/**
	 * Gets the percent of good pixels to the totoal pixel count in the given channel
	 * @return the percent
	 */
	public double getPercent() {
		return _percent;
	}

	/**
	 * Gets the Number of qualified pixels in a given channel. If Start = 0 and End =
	 *	255 then PixelCount = TotalPixelCount. Otherwise, it is the number of pixels
	 *	between Start and End.
	 * @return the pixel count
	 */
	public long getPixelCount() {
		return _pixelCount;
	}

	/**
	 * Gets the standard deviation of the pixels in the specified channel
	 * @return the std deviation
	 */
	public double getStandardDeviation() {
		return _standardDeviation;
	}

	/**
	 * Gets the starting pixel
	 * @return the starting pixel
	 */
	public int getStart() {
		return _start;
	}

	/**
	 * Gets the total number of pixels in the channel
	 * @return the total number of pixels
	 */
	public long getTotalPixelCount() {
		return _totalPixelCount;
	}

	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {

		int result = L_ERROR.SUCCESS.getValue();
		try {
			StatisticsInfo info = new StatisticsInfo();
			// The start and end limit which pixel values count. By default they are 0 and 255, in
			// which case the pixel count should equal the total count.
			result = _ltimgefx.GetBitmapStatisticsInfo(bitmap, info, _channel.getValue(), _start, _end, 0);

			// Unlike ObjectInformationCommand, the results are copied even when the call fails, so
			// after a failure the getters return whatever the info object holds.
			this._standardDeviation = info._dStdDev;
			this._mean = info._dMean;
			this._median = info._nMedian;
			this._maximum = info._nMax;
			this._minimum = info._nMin;
			this._pixelCount = info._uPixelCnt;
			this._totalPixelCount = info._uTotalPixelCnt;
			this._percent = info._dPercent;
		} finally {
			// The handle refresh and the DATA flag happen even though this command only reads
			// statistics.
			image.updateCurrentBitmapHandle();
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return result;
	}

	/**
	 * Sets the channel to find information about
	 * @param value the channel
	 */
	public void setChannel(RasterColorChannel value) {

		this._channel = value;
	}

	/**
	 * Sets the ending pixel
	 * @param value the ending pixel
	 */
	public void setEnd(int value) {

		this._end = value;
	}

	/**
	 * Sets the initial pixel value to search for
	 * @param value the pixel value
	 */
	public void setStart(int value) {

		this._start = value;
	}

	@Override
	public String toString() {
		return "Statistical Information";
	}
}

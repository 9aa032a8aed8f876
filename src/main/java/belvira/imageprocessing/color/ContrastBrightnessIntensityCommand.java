package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

// <summary>
// Modifies contrast, brightness, and intensity of the image.
// </summary>
public class ContrastBrightnessIntensityCommand extends RasterCommand {
	// <summary>
	// Default Constructor.
	// </summary>
	public ContrastBrightnessIntensityCommand() {
		_contrast = 0;
		_brightness = 0;
		_intensity = 0;
	}

	// <summary>
	// Constructor with contrast, brightness, and intensity.
	// </summary>
	// <param name="contrast">The change of contrast.</param>
	// <param name="brightness">The change of brightness.</param>
	// <param name="intensity">The change of intensity.</param>
	public ContrastBrightnessIntensityCommand(int contrast, int brightness, int intensity) {
		// Values are stored unchecked.
		_contrast = contrast;
		_brightness = brightness;
		_intensity = intensity;
	}

	// <summary>
	// Gets brightness.
	// </summary>
	private int _brightness;

	public int getBrightness() {
		return _brightness;
	}

	// <summary>
	// Gets contrast.
	// </summary>
	private int _contrast;

	public int getContrast() {
		return _contrast;
	}

	// <summary>
	// Gets intensity.
	// </summary>
	private int _intensity;

	public int getIntensity() {
		return _intensity;
	}

	private LtimgColor _ltimgclr = new LtimgColor();

	// <summary>
	// Executes this command.
	// </summary>
	//
	// <param name="image">The image.</param>
	// <param name="bitmap">Handle to the bitmap data.</param>
	// <param name="changedFlags">Flags about the changes of the specified image.</param>
	// <returns>An integer which represents if function was successful or not.</returns>
	@Override
	protected int runCommand(RasterImage image, int bitmap, int[] changedFlags) {
		// This starting value never reaches the return. Either the call assigns ret, or an
		// exception leaves the method.
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			ret = _ltimgclr.ContBrightIntBitmap(bitmap, _contrast, _brightness, _intensity, 0);
		} finally {
			// Runs even when the native call throws, so the pixel data is always marked as
			// changed. The |= keeps any flags already set in the single-element array.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

	// <summary>
	// Sets brightness.
	// </summary>
	public void setBrightness(int value) {
		_brightness = value;
	}

	// <summary>
	// Sets contrast.
	// </summary>
	public void setContrast(int value) {
		_contrast = value;
	}

	// <summary>
	// Sets intensity.
	// </summary>
	public void setIntensity(int value) {
		_intensity = value;
	}

	// <summary>
	// Returns a string that represents this instance.
	// </summary>
	//
	// <returns>A string that represents this instance.</returns>
	@Override
	public String toString() {
		return "Contrast Brightness Intensity";
	}
}

package belvira.imageprocessing.color;

// <summary>
// Specifies ColorThresholdCommandComponent.
// </summary>
public class ColorThresholdCommandComponent {

	// <summary>
	// Default constructor for ColorThresholdCommandComponent.
	// </summary>
	public ColorThresholdCommandComponent() {
		// Both range bounds start at 0.
		_maximumRange = 0;
		_minimumRange = 0;
		// All three default constants are 0, so the combined flags equal 0. That single value
		// stands for band pass, channel effect and set-to-minimum at once.
		_flags = ColorThresholdCommandFlags.BAND_BASS.getValue()
				| ColorThresholdCommandFlags.SET_TO_MINIMUM.getValue()
				| ColorThresholdCommandFlags.EFFECT_CHANNEL.getValue();
	}

	// <summary>
	// Constructor for ColorThresholdCommandComponent.
	// </summary>
	// <param name="minimumRange">The minimum range.</param>
	// <param name="maximumRange">The maximum range.</param>
	// <param name="flags">The flags.</param>
	public ColorThresholdCommandComponent(int minimumRange, int maximumRange, int flags) {
		// Values are stored as given. Nothing checks that the minimum is below the maximum or that
		// the flags form a valid combination.
		_maximumRange = maximumRange;
		_minimumRange = minimumRange;
		_flags = flags;
	}

	// <summary>
	// Gets flags.
	// </summary>
	private int _flags;

	public int getFlags() {
		return _flags;
	}

	// <summary>
	// Gets maximum range.
	// </summary>
	private int _maximumRange;

	public int getMaximumRange() {
		return _maximumRange;
	}

	// <summary>
	// Gets minimum range.
	// </summary>
	private int _minimumRange;

	public int getMinimumRange() {
		return _minimumRange;
	}

	// <summary>
	// Sets flags.
	// </summary>
	public void setFlags(int value) {
		_flags = value;
	}

	// <summary>
	// Sets maximum range.
	// </summary>
	public void setMaximumRange(int value) {
		_maximumRange = value;
	}

	// <summary>
	// Sets minimum range.
	// </summary>
	public void setMinimumRange(int value) {
		_minimumRange = value;
	}
}

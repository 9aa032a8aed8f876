package belvira.imageprocessing.color;

// <summary> 
// Holds hue, saturation and intensity data with inner and outer ranges.
// </summary>

class HSIDATA
{
	public HSIDATA ()
	{
	}

	/**
	 * All seven fields are public, mutable and start at zero.
	 */
	public int _nHue = 0;
	public int _nSaturation = 0;
	public int _nIntensity = 0;
	public int _nOuterHigh = 0;
	public int _nOuterLow = 0;
	public int _nInnerHigh = 0;
	public int _nInnerLow = 0;
};

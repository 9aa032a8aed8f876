package belvira.annotations.core;

/**
 * Used to hold the ruler ticks metadata
 */
class RulerMetadata {

	/**
	 * Ratio applied by the last step; OutFactor and OutDivisor hold the result of computeTickUnit.
	 */
	public int Multiply;
	public int OutDivisor;
	public int OutFactor;

	public int TickUnit;
}

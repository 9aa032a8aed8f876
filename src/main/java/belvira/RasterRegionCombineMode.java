package belvira;

/**
 * How a new area is combined with the region an image already has.
 */
public enum RasterRegionCombineMode {
	/** The new area replaces the existing region. */
	SET
}

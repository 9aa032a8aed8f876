/*
 * Package-private class with public fields that default to zero; ApplyModalityLUT in ltimgcor
 * takes it.
 */
package belvira.imageprocessing.core;

/**
 * A plain holder of a DICOM lookup table descriptor for the native calls: number of entries, first
 * stored pixel value mapped and bits per entry.
 */
class DicomLutDescriptor {
	public int _uNumberOfEntries = 0;
	public int _nFirstStoredPixelValueMapped = 0;
	public int _uEntryBits = 0;
}

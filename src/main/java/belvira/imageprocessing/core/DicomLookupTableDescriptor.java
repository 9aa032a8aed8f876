/*
 * Public, mutable descriptor with a getter and setter for each field. Both fields start at zero,
 * and unlike DicomLutDescriptor it has no entry count.
 */
package belvira.imageprocessing.core;

/**
 * The DICOM lookup table descriptor: the first stored pixel value mapped (the pixel value that
 * maps to the table's first entry) and the number of bits of each table entry.
 */
public class DicomLookupTableDescriptor {
	private int _firstStoredPixelValueMapped;
	private int _entryBits;

	public DicomLookupTableDescriptor() {
		_firstStoredPixelValueMapped = 0;
		_entryBits = 0;
	}

	public int getFirstStoredPixelValueMapped() {
		return _firstStoredPixelValueMapped;
	}

	public void setFirstStoredPixelValueMapped(int value) {
		_firstStoredPixelValueMapped = value;
	}

	public int getEntryBits() {
		return _entryBits;
	}

	/**
	 * Stored as given, with no check on the bit count.
	 */
	public void setEntryBits(int value) {
		_entryBits = value;
	}
}

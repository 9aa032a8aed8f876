package belvira.barcode;

/**
 * getValue() indexes the BarcodeHelper tables, so a new constant needs rows added there at the
 * same position.
 */
public enum BarcodeSymbology {
	
	UNKNOWN(0),

	/// <summary>European Article Number (13 digits)</summary>
	EAN_13(1),

	/// <summary>European Article Number (8 digits)</summary>
	EAN_8(2),

	/// <summary>Universal Product Code</summary>
	UPC_A(3),

	/// <summary>Universal Product Code (6 digits)</summary>
	UPC_E(4),

	/// <summary>Code 39</summary>
	CODE_3_OF_9(5),

	/// <summary>Code 128</summary>
	CODE_128(6),

	/**
	 * The values run from 0 with no gaps, which the array lookups require.
	 */
	CODE_INTERLEAVED_2_OF_5(7),

	/// <summary>Codabar</summary>
	CODA_BAR(8),

	/// <summary>UCC/EAN 128</summary>
	UCC_EAN_128(9),

	/// <summary>Code 93</summary>
	CODE_93(10),

	/// <summary>Supplement five digits</summary>
	EANEXT_5(11),

	/// <summary>Supplement two digits</summary>
	EANEXT_2(12),

	/// <summary>Modified Plessey Code</summary>
	MSI(13),

	/// <summary>Code 11</summary>
	CODE_11(14),

	/// <summary>Standard 2 of 5 (Industrial)</summary>
	CODE_STANDARD_2_OF_5(15),

	/// <summary>GS1 DataBar Omni Directional</summary>
	GS1_DATA_BAR(16),

	/// <summary>GS1 DataBar Limited</summary>
	GS1_DATA_BAR_LIMITED(17),

	/// <summary>GS1 DataBar Expanded</summary>
	GS1_DATA_BAR_EXPANDED(18),

	/// <summary>Patch Code</summary>
	PATCH_CODE(19),

	POST_NET(20),

	PLANET(21),

	/// <summary>Australia Post 4-State Barcode</summary>
	AUSTRALIAN_POST_4STATE(22),

	/// <summary>Royal Mail 4-State Barcode</summary>
	ROYAL_MAIL_4STATE(23),

	/// <summary>USPS Onecode 4-State Barcode (Intelligent Mail)</summary>
	USPS_4STATE(24),

	/// <summary>GS1 Databar Stacked</summary>
	GS1_DATA_BAR_STACKED(25),

	/// <summary>GS1 Databar Expanded Stacked</summary>
	GS1_DATA_BAR_EXPANDED_STACKED(26),

	/// <summary>PDF417 2D Barcode</summary>
	PDF417(27),

	/// <summary>MicroPDF417 2D Barcode</summary>
	MICRO_PDF417(28),

	/// <summary>DataMatrix 2D Barcode</summary>
	DATAMATRIX(29),

	/// <summary>QR Code 2D Barcode</summary>
	QR(30);
	
	/**
	 * Serves as the array index in BarcodeHelper.
	 */
	private int intValue;
	
	private BarcodeSymbology(int value) {
		intValue = value;
	}
	
	public int getValue() {
		return intValue;
	}
}

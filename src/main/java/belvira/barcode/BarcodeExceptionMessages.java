/*
 * Holds the shared text for barcode error codes, one entry for each of the 22 BarcodeExceptionCode
 * constants and in the enum's order. BarcodeException reads it in getCodeMessage, and in
 * getMessage when no caller message was given, while setCodeMessage rewrites an entry's Message in
 * place. Lookups are linear scans that stop at the first entry whose Code matches.
 */
package belvira.barcode;

/* package */ class BarcodeExceptionMessages
{
	/**
	 * Public, static and not final, so a change made through setCodeMessage is seen by every later
	 * lookup in the process. A code with no entry makes getCodeMessage and setCodeMessage throw
	 * IllegalArgumentException, while getMessage falls back to "Belvira error: " plus the code.
	 * Example: checkErrorCode(-413) throws a BarcodeException for INVALID_WIDTH, whose getMessage
	 * scans here and returns "Invalid barcode width".
	 */
	public static BarcodeExceptionMessage[] Messages =
	{
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_TYPE,                "Invalid barcode symbology"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_TEXT_OUT,            "Invalid barcode text out option"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_WIDTH,               "Invalid barcode width"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_HEIGHT,              "Invalid barcode height"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.TO_SMALL,                    "Barcode string is too small"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_BARCODE_STRING,      "Invalid barcode string for a specified barcode symbology"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_UNITS,               "Invalid barcode measurement unit"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_MAXIMUM_COUNT,       "Invalid maximum count"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_GROUP,               "Invalid barcode group"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_STRING_LENGTH,       "Invalid barcode data string length"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_BOUNDS,              "Invalid barcode bounds"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.BARCODE1D_LOCKED,            "Barcode 1D is locked"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.BARCODE2D_READ_LOCKED,       "Barcode Read 2D is locked"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.BARCODE2D_WRITE_LOCKED,      "Barcode Write 2D is locked"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.PDF_READ_LOCKED,             "Barcode Read PDF is locked"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.PDF_WRITE_LOCKED,            "Barcode Write PDF is locked"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.DATAMATRIX_READ_LOCKED,      "Barcode Read Datamatrix is locked"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.DATAMATRIX_WRITE_LOCKED,     "Barcode Write Datamatrix is locked"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.QR_READ_LOCKED,              "Barcode Read QR is locked"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.QR_WRITE_LOCKED,             "Barcode Write QR is locked"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.LIB_NOT_FOUND,               "Barcode Engine Library not found"),
		new BarcodeExceptionMessage(BarcodeExceptionCode.INVALID_XMODULE,             "Barcode Module size should be between 0 and 100")
	};
}

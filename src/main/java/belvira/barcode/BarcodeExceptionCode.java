package belvira.barcode;

import java.util.HashMap;

/**
 * BarcodeExceptionCode: Barcode Exception Codes.
 */
public enum BarcodeExceptionCode
{
	/** Invalid barcode symbology */
	INVALID_TYPE                   ( -411 ),
	/** Invalid barcode text out option */
	INVALID_TEXT_OUT               ( -412 ),
	/** Invalid barcode width */
	INVALID_WIDTH                  ( -413 ),
	/** Invalid barcode height */
	INVALID_HEIGHT                 ( -414 ),
	/** Barcode string is too small */
	TO_SMALL                       ( -415 ),
	/** Invalid barcode string for a specified barcode symbology */
	INVALID_BARCODE_STRING         ( -416 ),
	/** Invalid barcode measurement unit */
	INVALID_UNITS                  ( -418 ),
	/** Invalid maximum count */
	INVALID_MAXIMUM_COUNT          ( -419 ),
	/** Invalid barcode group */
	INVALID_GROUP                  ( -420 ),
	/** Invalid barcode data string length */
	INVALID_STRING_LENGTH          ( -424 ),
	/** Invalid barcode bounds */
	INVALID_BOUNDS                 ( -425 ),
	/** Barcode 1D is locked */
	BARCODE1D_LOCKED               ( -426 ),
	/** Barcode Read 2D is locked */
	BARCODE2D_READ_LOCKED          ( -427 ),
	/** Barcode Write 2D is locked */
	BARCODE2D_WRITE_LOCKED         ( -428 ),
	/** Barcode Read PDF is locked */
	PDF_READ_LOCKED                ( -429 ),
	/** Barcode Write PDF is locked */
	PDF_WRITE_LOCKED               ( -430 ),
	/** Barcode Read Datamatrix is locked */
	DATAMATRIX_READ_LOCKED         ( -432 ),
	/** Barcode Write Datamatrix is locked */
	DATAMATRIX_WRITE_LOCKED        ( -433 ),
	/** Barcode Read QR is locked */
	QR_READ_LOCKED                 ( -1380 ),
	/** Barcode Write QR is locked */
	QR_WRITE_LOCKED                ( -1381 ),
	/** Barcode Engine Library not found */
	LIB_NOT_FOUND                  ( -1382 ),
	/** Barcode Module size should be between 0 and 100 */
	INVALID_XMODULE                ( -1481 );

	/**
	 * Filled by each constant's constructor as the enum is loaded, so forValue sees every
	 * constant.
	 */
	private static HashMap<Integer, BarcodeExceptionCode> mappings;

	private int intValue;

	BarcodeExceptionCode(int value)
	{
		intValue = value;
		// An enum constructor cannot touch a static field initializer, so the map is created
		// lazily on first put.
		getMappings().put(intValue, this);
	}

	/**
	 * Returns the enum by integer value.
	 * @param value Integer to find the enum of.
	 * @return The enum value.
	 */
	public static BarcodeExceptionCode forValue(int value)
	{
		// Returns null for a value with no constant, such as -417.
		return getMappings().get(value);
	}

	private static HashMap<Integer, BarcodeExceptionCode> getMappings()
	{
		if (mappings == null) {
			synchronized (BarcodeExceptionCode.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, BarcodeExceptionCode>();
				}
			}
		}
		return mappings;
	}

	/**
	 * Returns an integer that represents the enum.
	 * @return	An integer that represents the enum.
	 */
	public int getValue()
	{
		return intValue;
	}
}

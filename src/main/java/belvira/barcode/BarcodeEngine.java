package belvira.barcode;

/**
 * The main class that provides access to the barcode reader and writer.
 */
public class BarcodeEngine
{
	/**
	 * The same array instance is returned to every caller, so writes into it change the list for
	 * all callers.
	 */
	private final static BarcodeSymbology[] _supportedSymbologies ={
		 	BarcodeSymbology.EAN_13,
			BarcodeSymbology.EAN_8,
			BarcodeSymbology.UPC_A,
			BarcodeSymbology.UPC_E,
			BarcodeSymbology.CODE_3_OF_9,
			BarcodeSymbology.CODE_128,
			BarcodeSymbology.CODE_INTERLEAVED_2_OF_5,
			BarcodeSymbology.CODA_BAR,
			BarcodeSymbology.UCC_EAN_128,
			BarcodeSymbology.CODE_93,
			BarcodeSymbology.EANEXT_5,
			BarcodeSymbology.EANEXT_2,
			BarcodeSymbology.MSI,
			BarcodeSymbology.CODE_11,
			BarcodeSymbology.CODE_STANDARD_2_OF_5,
			BarcodeSymbology.GS1_DATA_BAR,
			BarcodeSymbology.GS1_DATA_BAR_LIMITED,
			BarcodeSymbology.GS1_DATA_BAR_EXPANDED,
			BarcodeSymbology.PATCH_CODE,
			BarcodeSymbology.POST_NET,
			BarcodeSymbology.PLANET,
			BarcodeSymbology.AUSTRALIAN_POST_4STATE,
			BarcodeSymbology.ROYAL_MAIL_4STATE,
			BarcodeSymbology.USPS_4STATE,
			BarcodeSymbology.GS1_DATA_BAR_STACKED,
			BarcodeSymbology.GS1_DATA_BAR_EXPANDED_STACKED,
			BarcodeSymbology.PDF417,
			BarcodeSymbology.MICRO_PDF417,
			BarcodeSymbology.DATAMATRIX,
			BarcodeSymbology.QR
		};

	/**
	 * Gets an array of supported BarcodeSymbology.
	 * @return An array of BarcodeSymbology.
	 */
	public static BarcodeSymbology[] getSupportedSymbologies()
	{
		return _supportedSymbologies;
	}

	/**
	 * Gets the friendly name of the specified BarcodeSymbology.
	 * @param symbology The barcode symbology.
	 * @return The friendly name of the barcode symbology.
	 */
	public static String getSymbologyFriendlyName(BarcodeSymbology symbology)
	{
		return BarcodeHelper.getSymbologyFriendlyName(symbology);
	}

	private BarcodeReader _reader;
	private BarcodeWriter _writer;

	/**
	 * Initializes a new instance of the BarcodeEngine class.
	 */
	public BarcodeEngine()
	{
		// Reader and writer are created once per engine and get this engine passed in; the getters
		// always return those same instances.
		_reader = new BarcodeReader(this);
		_writer = new BarcodeWriter(this);
	}

	/**
	 * Gets a BarcodeReader object.
	 * @return A BarcodeReader object.
	 */
	public BarcodeReader getReader()
	{
		return _reader;
	}

	/**
	 * Gets a BarcodeWriter object.
	 * @return A BarcodeWriter object.
	 */
	public BarcodeWriter getWriter()
	{
		return _writer;
	}
}

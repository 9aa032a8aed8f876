/*
 * Maps each BarcodeSymbology to its sample text, data class, read-options class, write-options
 * class and display name. Every public method indexes one of two parallel static arrays with
 * symbology.getValue(), so row i describes the symbology whose value is i. Null entries in a row
 * fall back to a generic class, or for data to a dedicated subclass. Most methods reject UNKNOWN
 * with an IllegalArgumentException whose cause is a Throwable naming the parameter. A null
 * symbology fails with NullPointerException at getValue().
 */
package belvira.barcode;

class BarcodeHelper {

	/**
	 * Builds a fresh BarcodeData for the symbology. Rows 1 to 26 carry sample text, so EAN_13
	 * (value 1) yields new BarcodeData(EAN_13, "012345678901"). The four 2D rows (27 to 30) have
	 * null text and go through the switch to their own data subclass.
	 */
	public static BarcodeData createDefaultBarcodeData(BarcodeSymbology symbology) {
		if (symbology == BarcodeSymbology.UNKNOWN) {
			throw new IllegalArgumentException("Invalid symbology: " + symbology.toString(), new Throwable("symbology"));
		}
		
        String defaultValue = _symbologyData[symbology.getValue()].DefaultValue;
        BarcodeData data;
        
        if (defaultValue != null) {
            data = new BarcodeData(symbology, defaultValue);
        }
        else {
            switch (symbology) {
                case PDF417:
                    data = new PDF417BarcodeData();
                    break;

                case MICRO_PDF417:
                    data = new MicroPDF417BarcodeData();
                    break;

                case QR:
                    data = new QRBarcodeData();
                    break;

                case DATAMATRIX:
                    data = new DatamatrixBarcodeData();
                    break;

                // Only reached by a symbology whose row has no sample text and is not one of the
                // four 2D cases.
                default:
                    throw new IllegalArgumentException("Invalid symbology: " + symbology.toString(), new Throwable("symbology"));
            }
        }

        return data;
	}
	
	/**
	 * PDF417 gives PDF417BarcodeData.class, while any row with a null DataType, such as CODE_128,
	 * gives BarcodeData.class.
	 */
	public static Class getBarcodeDataType(BarcodeSymbology symbology) {
        if (symbology == BarcodeSymbology.UNKNOWN) {
            throw new IllegalArgumentException("Invalid symbology: " + symbology.toString(), new Throwable("symbology"));
        }

        Class type = _symbologyData[symbology.getValue()].DataType;
        
        if (type == null) {
            type = BarcodeData.class;
        }

        return type;
    }

	/**
	 * Gets the type of BarcodeReadOptions that is associated with symbology.
	 * @param symbology - The symbology to check
	 * @return The type associated with the symbology
	 * @throws IllegalArgumentException - if symbology is UNKNOWN
	 */
	public static Class getBarcodeReadOptionsType(BarcodeSymbology symbology) {
        if (symbology == BarcodeSymbology.UNKNOWN) {
            throw new IllegalArgumentException("Invalid symbology: " + symbology.toString(), new Throwable("symbology"));
        }

        // Rows 19 to 30 name a class, and several share one: POST_NET and PLANET both map to
        // PostNetPlanetBarcodeReadOptions. Rows 1 to 18 are null and fall back below.
        Class type = _symbologyData[symbology.getValue()].ReadOptionsType;

        if (type == null) {
            type = OneDBarcodeReadOptions.class;
        }

        return type;
    }

	/**
	 * Gets the type of BarcodeWriteOptions that is associated with symbology.
	 * @param symbology - The symbology to check
	 * @return The type associated with the symbology
	 */
	public static Class getBarcodeWriteOptionsType(BarcodeSymbology symbology) {
        // UNKNOWN is not rejected here; its row 0 has a null WriteOptionsType, so it returns
        // OneDBarcodeWriteOptions.class like rows 1 to 18.
        Class type = _symbologyData[symbology.getValue()].WriteOptionsType;

        if (type == null) {
            type = OneDBarcodeWriteOptions.class;
        }

        return type;        
    }

    public static String getSymbologyFriendlyName(BarcodeSymbology symbology) {
        if (symbology == BarcodeSymbology.UNKNOWN) {
            throw new IllegalArgumentException("Unsupported symbology: " + symbology.toString(), new Throwable("symbology"));
        }
        // Uses the same indexing as the data table, so QR (value 30) returns "QR".
        return _symbologyFriendlyNames[symbology.getValue()];
    }

	/**
	 * One row of the symbology table; a null field means the lookup method substitutes its
	 * fallback.
	 */
	private static class SymbologyData {
		public String DefaultValue;
		public Class DataType;
		public Class ReadOptionsType;
		public Class WriteOptionsType;
		
		public SymbologyData() {}
		
		public SymbologyData(String defaultValue, Class dataType, Class readOptionsType, Class writeOptionsType) {
			DefaultValue = defaultValue;
			DataType = dataType;
			ReadOptionsType = readOptionsType;
			WriteOptionsType = writeOptionsType;
		}
		
		/**
		 * Copies the four references field by field; Strings and Class objects are immutable, so
		 * the copy shares no changeable state.
		 */
		@Override
		public SymbologyData clone() {
			SymbologyData copy = new SymbologyData();
			copy.DefaultValue = this.DefaultValue;
			copy.DataType = this.DataType;
			copy.ReadOptionsType = this.ReadOptionsType;
			copy.WriteOptionsType = this.WriteOptionsType;
			
			return copy;
		}
	}
	
	/**
	 * Must hold exactly one row per symbology, in getValue() order from 0 to 30 (31 rows), with
	 * row 0 all null for UNKNOWN. Inserting or reordering a symbology without updating this array
	 * makes lookups return another symbology's row. A value past the end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static SymbologyData[] _symbologyData = new SymbologyData[] {
		new SymbologyData(null, null, null, null),
		new SymbologyData("012345678901", null, null, null),
		new SymbologyData("0123456", null, null, null),
		new SymbologyData("01234567890", null, null, null),
		new SymbologyData("012345", null, null, null),
		new SymbologyData("CODE 3 OF 9", null, null, null),
		new SymbologyData("Code 128", null, null, null),
		new SymbologyData("123456", null, null, null),
		new SymbologyData("1234567890", null, null, null),
		new SymbologyData("1234567", null, null, null),
		new SymbologyData("Code 93", null, null, null),
		new SymbologyData("01234", null, null, null),
		new SymbologyData("12", null, null, null),
		new SymbologyData("124578", null, null, null),
		new SymbologyData("124578", null, null, null),
		new SymbologyData("123456", null, null, null),
		new SymbologyData("1234567890123", null, null, null),
		new SymbologyData("0001234567890", null, null, null),
		new SymbologyData("(01)90012345678908(3202)000156", null, null, null),
		new SymbologyData("1100", null, PatchCodeBarcodeReadOptions.class, PatchCodeBarcodeWriteOptions.class),
		new SymbologyData("123456789", null, PostNetPlanetBarcodeReadOptions.class, PostNetPlanetBarcodeWriteOptions.class),
		new SymbologyData("12345678901", null, PostNetPlanetBarcodeReadOptions.class, PostNetPlanetBarcodeWriteOptions.class),
		new SymbologyData("11-12345678", null, FourStateBarcodeReadOptions.class, FourStateBarcodeWriteOptions.class),
		new SymbologyData("123456789", null, FourStateBarcodeReadOptions.class, FourStateBarcodeWriteOptions.class),
		new SymbologyData("0123456709498765432101234567891", null, FourStateBarcodeReadOptions.class, FourStateBarcodeWriteOptions.class),
		new SymbologyData("1234567890123", null, GS1DatabarStackedBarcodeReadOptions.class, GS1DatabarStackedBarcodeWriteOptions.class),
		new SymbologyData("(01)00012345678905(10)ABC123", null, GS1DatabarStackedBarcodeReadOptions.class, GS1DatabarStackedBarcodeWriteOptions.class),
		new SymbologyData(null, PDF417BarcodeData.class, PDF417BarcodeReadOptions.class, PDF417BarcodeWriteOptions.class),
		new SymbologyData(null, MicroPDF417BarcodeData.class, MicroPDF417BarcodeReadOptions.class, MicroPDF417BarcodeWriteOptions.class),
		new SymbologyData(null, DatamatrixBarcodeData.class, DatamatrixBarcodeReadOptions.class, DatamatrixBarcodeWriteOptions.class),
		new SymbologyData(null, QRBarcodeData.class, QRBarcodeReadOptions.class, QRBarcodeWriteOptions.class)
    };
	
	/**
	 * Parallel to _symbologyData and indexed the same way: 31 names from "Unknown" (0) to "QR"
	 * (30).
	 */
	private static final String[] _symbologyFriendlyNames = new String[] {
		 "Unknown",
         "EAN-13",
         "EAN-8",
         "UPC-A",
         "UPC-E",
         "Code 3 Of 9",
         "Code 128",
         "Code Interleaved 2 Of 5",
         "CODABAR",
         "UCC/EAN 128",
         "Code 93",
         "EAN-EXT-5",
         "EAN-EXT-2",
         "MSI",
         "Code 11",
         "Code Standard 2 Of 5",
         "GS1 Databar",
         "GS1 Databar Limited",
         "GS1 Databar Expanded",
         "Patch Code",
         "POSTNET",
         "Planet",
         "Australian Post 4State",
         "Royal Mail (RM4SCC)",
         "USPS OneCode Intelligent Mail",
         "GS1 Databar Stacked",
         "GS1 Databar Expanded Stacked",
         "PDF417",
         "MicroPDF417",
         "Datamatrix",
         "QR"
	};
}

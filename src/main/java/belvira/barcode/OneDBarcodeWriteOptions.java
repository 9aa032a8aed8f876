/*
 * Holds the writer settings for the same 18 linear symbologies that the matching read options
 * cover. These are text position, an x-module flag and size, error checking, two GS1 DataBar
 * flags, Code 128 table encoding, and the Code 11 and MSI check options. Only setXModule validates
 * its input, and every other setter stores what it is given. clone and copyTo copy the base
 * settings first and then each field declared here, so any new field must be added to copyTo as
 * well.
 */
package belvira.barcode;

public class OneDBarcodeWriteOptions extends BarcodeWriteOptions {

	
	
	/**
	 * The defaults are DEFAULT text position, AUTO Code 128 table encoding, C_DIGIT for Code 11
	 * and MODULO10 for MSI, with every boolean off.
	 */
	private BarcodeOutputTextPosition _textPosition = BarcodeOutputTextPosition.DEFAULT;
	private boolean _useXModule = false;
	/**
	 * The default of 30 lies within setXModule's 0 to 100 range. It is stored independently of
	 * _useXModule, which starts false.
	 */
	private int _xModule = 30;
	private boolean _enableErrorCheck = false;
	private boolean _setGS1DatabarLinkageBit = false;
	private boolean _writeTruncatedGS1Databar = false;

	private Code128BarcodeTableEncoding _code128TableEncoding = Code128BarcodeTableEncoding.AUTO;
	private Code11BarcodeCheckDigitType _code11CheckDigitType = Code11BarcodeCheckDigitType.C_DIGIT;
	private MSIBarcodeModuloType _msiModuloType = MSIBarcodeModuloType.MODULO10;

	public Object clone() {
		OneDBarcodeWriteOptions obj = new OneDBarcodeWriteOptions();
		this.copyTo(obj);
		return obj;
	}

	/**
	 * Rejects null with IllegalArgumentException. A target of any other options type throws
	 * ClassCastException at the cast, before super.copyTo writes base settings into it.
	 */
	@Override
	public void copyTo(BarcodeOptions options) {
		
		if (options == null)
			throw new IllegalArgumentException("options");

		OneDBarcodeWriteOptions typeOptions = (OneDBarcodeWriteOptions) options;

		super.copyTo(options);

		typeOptions._textPosition = _textPosition;
		typeOptions._useXModule = _useXModule;
		typeOptions._xModule = _xModule;
		typeOptions._enableErrorCheck = _enableErrorCheck;
		typeOptions._setGS1DatabarLinkageBit = _setGS1DatabarLinkageBit;
		typeOptions._writeTruncatedGS1Databar = _writeTruncatedGS1Databar;
		typeOptions._code128TableEncoding = _code128TableEncoding;
		typeOptions._code11CheckDigitType = _code11CheckDigitType;
		typeOptions._msiModuloType = _msiModuloType;
	}

	public Code11BarcodeCheckDigitType getCode11CheckDigitType() {
		return _code11CheckDigitType;
	}

	public void setCode11CheckDigitType(Code11BarcodeCheckDigitType value) {
		_code11CheckDigitType = value;
	}

	public Code128BarcodeTableEncoding getCode128TableEncoding() {
		return _code128TableEncoding;
	}

	public void setCode128TableEncoding(Code128BarcodeTableEncoding value) {
		_code128TableEncoding = value;
	}

	public boolean getEnableErrorCheck() {
		return _enableErrorCheck;
	}

	public void setEnableErrorCheck(boolean value) {
		_enableErrorCheck = value;
	}

	public String getFriendlyName() {
		return "Standard 1D";
	}

	public MSIBarcodeModuloType getMSIModuloType() {
		return _msiModuloType;
	}

	public void setMSIModuloType(MSIBarcodeModuloType value) {
		_msiModuloType = value;
	}

	public boolean getSetGS1DatabarLinkageBit() {
		return _setGS1DatabarLinkageBit;
	}

	public void setSetGS1DatabarLinkageBit(boolean value) {
		_setGS1DatabarLinkageBit = value;
	}

	/**
	 * A new array is returned on each call, so callers can modify it without affecting later
	 * results.
	 */
	public BarcodeSymbology[] getSupportedSymbologies() {
		return new BarcodeSymbology[] { BarcodeSymbology.EAN_13, BarcodeSymbology.EAN_8, BarcodeSymbology.UPC_A, BarcodeSymbology.UPC_E, BarcodeSymbology.CODE_3_OF_9, BarcodeSymbology.CODE_128, BarcodeSymbology.CODE_INTERLEAVED_2_OF_5, BarcodeSymbology.CODA_BAR, BarcodeSymbology.UCC_EAN_128,
				BarcodeSymbology.CODE_93, BarcodeSymbology.EANEXT_5, BarcodeSymbology.EANEXT_2, BarcodeSymbology.MSI, BarcodeSymbology.CODE_11, BarcodeSymbology.CODE_STANDARD_2_OF_5, BarcodeSymbology.GS1_DATA_BAR, BarcodeSymbology.GS1_DATA_BAR_LIMITED, BarcodeSymbology.GS1_DATA_BAR_EXPANDED };
	}

	public BarcodeOutputTextPosition getTextPosition() {
		return _textPosition;
	}

	public void setTextPosition(BarcodeOutputTextPosition value) {
		_textPosition = value;
	}

	public boolean getUseXModule() {
		return _useXModule;
	}

	public void setUseXModule(boolean value) {
		_useXModule = value;
	}

	public boolean getWriteTruncatedGS1Databar() {
		return _writeTruncatedGS1Databar;
	}

	public void setWriteTruncatedGS1Databar(boolean value) {
		_writeTruncatedGS1Databar = value;
	}

	public int getXModule() {
		return _xModule;
	}

	/**
	 * Both 0 and 100 are accepted. Anything outside that range throws before the field changes,
	 * with the range text held in the exception's cause rather than its message.
	 */
	public void setXModule(int value) {
		if (value < 0 || value > 100)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));

		_xModule = value;
	}

}

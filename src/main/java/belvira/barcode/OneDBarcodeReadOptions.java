/*
 * Holds the reader settings for the linear symbologies listed by getSupportedSymbologies. These
 * include search direction, fast mode, granularity, string-length bounds, a white-lines count,
 * check-digit handling, and options for Code 11 and MSI. The setters for the four integer settings
 * check their ranges and throw IllegalArgumentException before assigning, so a rejected value
 * never reaches the field. The other setters accept any value, null included. clone builds a
 * default instance, and copyTo overwrites its base settings and then every field declared here.
 */
package belvira.barcode;

public class OneDBarcodeReadOptions extends BarcodeReadOptions {
	
	
	/**
	 * Fast mode starts on, while error checking, corrupted-block avoidance and partial reads start
	 * off. Granularity 9, minimum length 3, maximum length 0 and three white lines each sit inside
	 * the range their setter enforces.
	 */
	private BarcodeSearchDirection _searchDirection = BarcodeSearchDirection.HORIZONTAL;
	private boolean _enableFastMode = true;
	private int _granularity = 9;
	private int _minimumStringLength = 3;
	private int _maximumStringLength = 0;
	private int _whiteLinesNumber = 3;
	private BarcodeReturnCheckDigit _returnCheckDigit = BarcodeReturnCheckDigit.DEFAULT;
	private boolean _enableErrorCheck = false;
	private boolean _avoidCorruptedBlocks = false;
	private boolean _allowPartialRead = false;
	private Code11BarcodeCheckDigitType _code11CheckDigitType = Code11BarcodeCheckDigitType.C_DIGIT;
	private MSIBarcodeModuloType _msiModuloType = MSIBarcodeModuloType.MODULO10;

	public Object clone() {
		OneDBarcodeReadOptions obj = new OneDBarcodeReadOptions();
		this.copyTo(obj);
		return obj;
	}

	/**
	 * The cast comes before super.copyTo, so passing another options subtype throws
	 * ClassCastException before the target is touched. Null throws IllegalArgumentException
	 * instead.
	 */
	@Override
	public void copyTo(BarcodeOptions options) {
		if (options == null)
			throw new IllegalArgumentException("options");

		OneDBarcodeReadOptions typeOptions = (OneDBarcodeReadOptions) options;

		super.copyTo(options);

		typeOptions._searchDirection = _searchDirection;
		typeOptions._enableFastMode = _enableFastMode;
		typeOptions._granularity = _granularity;
		typeOptions._minimumStringLength = _minimumStringLength;
		typeOptions._maximumStringLength = _maximumStringLength;
		typeOptions._whiteLinesNumber = _whiteLinesNumber;
		typeOptions._returnCheckDigit = _returnCheckDigit;
		typeOptions._enableErrorCheck = _enableErrorCheck;
		typeOptions._avoidCorruptedBlocks = _avoidCorruptedBlocks;
		typeOptions._allowPartialRead = _allowPartialRead;
		typeOptions._code11CheckDigitType = _code11CheckDigitType;
		typeOptions._msiModuloType = _msiModuloType;
	}

	public boolean getAllowPartialRead() {
		return _allowPartialRead;
	}

	public void setAllowPartialRead(boolean value) {
		_allowPartialRead = value;
	}

	public boolean getAvoidCorruptedBlocks() {
		return _avoidCorruptedBlocks;
	}

	public void setAvoidCorruptedBlocks(boolean value) {
		_avoidCorruptedBlocks = value;
	}

	public Code11BarcodeCheckDigitType getCode11CheckDigitType() {
		return _code11CheckDigitType;
	}

	public void setCode11CheckDigitType(Code11BarcodeCheckDigitType value) {
		_code11CheckDigitType = value;
	}

	public boolean getEnableErrorCheck() {
		return _enableErrorCheck;
	}

	public void setEnableErrorCheck(boolean value) {
		_enableErrorCheck = value;
	}

	public boolean getEnableFastMode() {
		return _enableFastMode;
	}

	public void setEnableFastMode(boolean value) {
		_enableFastMode = value;
	}

	public String getFriendlyName() {
		return "Standard 1D";
	}

	public int getGranularity() {
		return _granularity;
	}

	/**
	 * Accepts 1 and up with no upper limit. Zero or a negative value throws, with "value" as the
	 * message and the rule in the cause.
	 */
	public void setGranularity(int value) {
		if (value < 1)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 1"));

		_granularity = value;
	}

	public MSIBarcodeModuloType getMSIModuloType() {
		return _msiModuloType;
	}

	public void setMSIModuloType(MSIBarcodeModuloType value) {
		_msiModuloType = value;
	}

	public int getMaximumStringLength() {
		return _maximumStringLength;
	}

	/**
	 * Accepts 0 through 63 inclusive. The check looks only at this bound and not at the current
	 * minimum, so the two lengths are validated independently.
	 */
	public void setMaximumStringLength(int value) {
		if (value < 0 || value > 63)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 63"));

		_maximumStringLength = value;
	}

	public int getMinimumStringLength() {
		return _minimumStringLength;
	}

	/**
	 * Uses the same inclusive 0 to 63 range as the maximum, so 64 throws.
	 */
	public void setMinimumStringLength(int value) {
		if (value < 0 || value > 63)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 63"));

		_minimumStringLength = value;
	}

	public BarcodeReturnCheckDigit getReturnCheckDigit() {
		return _returnCheckDigit;
	}

	public void setReturnCheckDigit(BarcodeReturnCheckDigit value) {
		_returnCheckDigit = value;
	}

	public BarcodeSearchDirection getSearchDirection() {
		return _searchDirection;
	}

	public void setSearchDirection(BarcodeSearchDirection value) {
		_searchDirection = value;
	}

	/**
	 * Builds a fresh 18-element array on every call, listing the same symbologies in the same
	 * order as OneDBarcodeWriteOptions.
	 */
	@Override
	public BarcodeSymbology[] getSupportedSymbologies() {
		return new BarcodeSymbology[] { BarcodeSymbology.EAN_13, BarcodeSymbology.EAN_8, BarcodeSymbology.UPC_A, BarcodeSymbology.UPC_E, BarcodeSymbology.CODE_3_OF_9, BarcodeSymbology.CODE_128, BarcodeSymbology.CODE_INTERLEAVED_2_OF_5, BarcodeSymbology.CODA_BAR, BarcodeSymbology.UCC_EAN_128,
				BarcodeSymbology.CODE_93, BarcodeSymbology.EANEXT_5, BarcodeSymbology.EANEXT_2, BarcodeSymbology.MSI, BarcodeSymbology.CODE_11, BarcodeSymbology.CODE_STANDARD_2_OF_5, BarcodeSymbology.GS1_DATA_BAR, BarcodeSymbology.GS1_DATA_BAR_LIMITED, BarcodeSymbology.GS1_DATA_BAR_EXPANDED };
	}

	public int getWhiteLinesNumber() {
		return _whiteLinesNumber;
	}

	/**
	 * Zero is accepted, and only negative values throw.
	 */
	public void setWhiteLinesNumber(int value) {
		if (value < 0)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0"));

		_whiteLinesNumber = value;
	}

}

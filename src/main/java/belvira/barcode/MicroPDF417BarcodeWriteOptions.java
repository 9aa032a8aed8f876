/*
 * Holds MicroPDF417 writer settings: alignment on both axes, several mode flags, a module size, a
 * module aspect ratio and a symbol size. Most setters store their value unchecked. Only the two
 * integer setters enforce ranges, and they throw before assigning, so a rejected call leaves the
 * old value in place. clone and copyTo follow the same pattern as the read options: the cast is
 * checked before super.copyTo writes anything, and then each field declared here is copied.
 */
package belvira.barcode;

public class MicroPDF417BarcodeWriteOptions extends BarcodeWriteOptions {

	private BarcodeAlignment _horizontalAlignment = BarcodeAlignment.NEAR;
	private BarcodeAlignment _verticalAlignment = BarcodeAlignment.NEAR;
	private boolean _useMode128Emulation = false;
	private boolean _isLinked = false;
	private boolean _enableGroupMode = false;
	/**
	 * The default of 30 lies inside the 0 to 100 range that setXModule enforces, and the aspect
	 * ratio's default of 3 satisfies its lower bound of 1.
	 */
	private int _xModule = 30;
	private int _xModuleAspectRatio = 3;
	private boolean _limitByRowsAndColumns = false;

	private MicroPDF417BarcodeSymbolSize _symbolSize = MicroPDF417BarcodeSymbolSize.SMALLEST;

	public Object clone() {
		MicroPDF417BarcodeWriteOptions obj = new MicroPDF417BarcodeWriteOptions();
		this.copyTo(obj);
		return obj;
	}

	/**
	 * options must be non-null and a MicroPDF417BarcodeWriteOptions. Null throws
	 * IllegalArgumentException, and any other type throws ClassCastException at the cast.
	 */
	public void copyTo(BarcodeOptions options) {
		if (options == null)
			throw new IllegalArgumentException("options");

		MicroPDF417BarcodeWriteOptions typeOptions = (MicroPDF417BarcodeWriteOptions) options;

		super.copyTo(options);

		typeOptions._horizontalAlignment = _horizontalAlignment;
		typeOptions._verticalAlignment = _verticalAlignment;
		typeOptions._useMode128Emulation = _useMode128Emulation;
		typeOptions._isLinked = _isLinked;
		typeOptions._enableGroupMode = _enableGroupMode;
		typeOptions._xModule = _xModule;
		typeOptions._xModuleAspectRatio = _xModuleAspectRatio;
		typeOptions._limitByRowsAndColumns = _limitByRowsAndColumns;
		typeOptions._symbolSize = _symbolSize;
	}

	public boolean getEnableGroupMode() {
		return _enableGroupMode;
	}

	public void setEnableGroupMode(boolean value) {
		_enableGroupMode = value;
	}

	public String getFriendlyName() {
		return "MicroPDF417";
	}

	public BarcodeAlignment getHorizontalAlignment() {
		return _horizontalAlignment;
	}

	public void setHorizontalAlignment(BarcodeAlignment value) {
		_horizontalAlignment = value;
	}

	public boolean getLimitByRowsAndColumns() {
		return _limitByRowsAndColumns;
	}

	public void setLimitByRowsAndColumns(boolean value) {
		_limitByRowsAndColumns = value;
	}

	public BarcodeSymbology[] getSupportedSymbologies() {
		return new BarcodeSymbology[] { BarcodeSymbology.MICRO_PDF417 };
	}

	public MicroPDF417BarcodeSymbolSize getSymbolSize() {
		return _symbolSize;
	}

	public void setSymbolSize(MicroPDF417BarcodeSymbolSize value) {
		_symbolSize = value;
	}

	public boolean getUseMode128Emulation() {
		return _useMode128Emulation;
	}

	public void setUseMode128Emulation(boolean value) {
		_useMode128Emulation = value;
	}

	public BarcodeAlignment getVerticalAlignment() {
		return _verticalAlignment;
	}

	public void setVerticalAlignment(BarcodeAlignment value) {
		_verticalAlignment = value;
	}

	public boolean isLinked() {
		return _isLinked;
	}

	public void setLinked(boolean value) {
		_isLinked = value;
	}

	public int getXModule() {
		return _xModule;
	}

	/**
	 * Both ends are inclusive, so 0 and 100 are accepted while -1 or 101 throw. The exception's
	 * message is just "value", and the range text is carried in its cause.
	 */
	public void setXModule(int value) {
		if (value < 0 || value > 100)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));

		_xModule = value;
	}

	public int getXModuleAspectRatio() {
		return _xModuleAspectRatio;
	}

	/**
	 * Any value of 1 or more is accepted with no upper limit, while 0 or a negative value throws.
	 */
	public void setXModuleAspectRatio(int value) {
		if (value < 1)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 1"));

		_xModuleAspectRatio = value;
	}

}

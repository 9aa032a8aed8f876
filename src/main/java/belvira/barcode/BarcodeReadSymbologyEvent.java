/*
 * Event handed to a BarcodeReadSymbologyListener, carrying the operation, symbologies, options,
 * decoded data and any error for one read step. Package code fills it through setValues, which
 * also resets status to CONTINUE. A listener can change only the status, through the one public
 * setter.
 */
package belvira.barcode;

import belvira.LeadEvent;

public class BarcodeReadSymbologyEvent extends LeadEvent {

	private static final long serialVersionUID = 1L;
	
	private BarcodeData _data;
	private RuntimeException _error;
	private BarcodeReadSymbologyOperation _operation;
	private BarcodeReadOptions _options;
	private BarcodeReadSymbologyStatus _status;
	private BarcodeSymbology[] _symbologies;
	
	BarcodeReadSymbologyEvent(Object source) {
		super(source);
	}

	public BarcodeData getData() {
		return _data;
	}

	public RuntimeException getError() {
		return _error;
	}

	public BarcodeReadSymbologyOperation getOperation() {
		return _operation;
	}

	public BarcodeReadOptions getOptions() {
		return _options;
	}

	public BarcodeReadSymbologyStatus getStatus() {
		return _status;
	}

	public BarcodeSymbology[] getSymbologies() {
		return _symbologies;
	}

	public void setStatus(BarcodeReadSymbologyStatus value) {
		_status = value;
	}

	void setValues(BarcodeReadSymbologyOperation operation, BarcodeSymbology[] symbologies, BarcodeReadOptions options, BarcodeData data, RuntimeException error) {
		_operation = operation;
		_symbologies = symbologies;
		_options = options;
		_data = data;
		_error = error;
		_status = BarcodeReadSymbologyStatus.CONTINUE;
	}
}

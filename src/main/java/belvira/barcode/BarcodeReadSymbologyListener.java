/*
 * Callback interface that receives a BarcodeReadSymbologyEvent and may set its status.
 */
package belvira.barcode;

public interface BarcodeReadSymbologyListener {
	void onReadSymbologyEvent(BarcodeReadSymbologyEvent event);
}

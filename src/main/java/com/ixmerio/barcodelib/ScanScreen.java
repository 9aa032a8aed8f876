package com.ixmerio.barcodelib;

import belvira.barcode.BarcodeSymbology;

/**
 * Scans a QR code (a sticker's http://host/CODE link): the ISBN screen with QR instead of
 * EAN-13/EAN-8. Returns RESULT_OK with the text in the "ScannedCode" extra.
 */
public class ScanScreen extends ScanScreen_ISBN {

	@Override
	protected void prepareSymbologies() {
		mAvailableSymbologies.add(BarcodeSymbology.QR);
	}
}

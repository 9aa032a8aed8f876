/*
 * Gives every barcode-reading options class a foreground and a background color, black (0,0,0) and
 * white (255,255,255) by default, copied by copyTo; subclasses supply a display name.
 */
package belvira.barcode;

import belvira.RasterColor;

public abstract class BarcodeReadOptions extends BarcodeOptions {

	private RasterColor _foreColor  = new RasterColor(0, 0, 0);
	private RasterColor _backColor = new RasterColor(255, 255, 255);
	
	protected BarcodeReadOptions() {
	}

	public RasterColor getBackColor() {
		return _backColor;
	}

	public RasterColor getForeColor() {
		return _foreColor;
	}

	public void setBackColor(RasterColor value) {
		_backColor = value;
	}

	public void setForeColor(RasterColor value) {
		_foreColor = value;
	}
	
    @Override
    public void copyTo(BarcodeOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options");
        }

        // Throws ClassCastException if options is not a read-options object. Colors are copied by
        // reference, so both objects then share the same RasterColor instances.
        BarcodeReadOptions typeOptions = (BarcodeReadOptions) options;
        
        typeOptions._foreColor = _foreColor;
        typeOptions._backColor = _backColor;
    }

	public abstract String getFriendlyName();
}

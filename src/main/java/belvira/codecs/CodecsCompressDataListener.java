package belvira.codecs;

import belvira.RasterByteOrder;
import belvira.RasterNativeBuffer;
import belvira.RasterViewPerspective;

/**
 * Interface to define the callback used for compressed image data.
 */ 
public interface CodecsCompressDataListener {
	/**
	 * Callback called with a block of compressed image data.
	 * @param originalOrder Byte order of the image data.
	 * @param perspective Perspective of the image that represents the scan lines orientation.
	 * @param data Buffer holding the image data.
	 */
	boolean OnCodecsCompressDataCallback(int size, int depth, int bitsPerPixel, RasterByteOrder originalOrder, RasterViewPerspective perspective, RasterNativeBuffer data);
}

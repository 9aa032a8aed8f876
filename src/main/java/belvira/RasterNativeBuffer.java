package belvira;

/**
 * A block of image data owned by the native side, handed to codec callbacks
 * (codecs.CodecsCompressDataListener); Java code only passes it on.
 */
public class RasterNativeBuffer {
}

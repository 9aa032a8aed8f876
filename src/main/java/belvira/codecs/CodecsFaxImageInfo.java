package belvira.codecs;

/**
 * Represents the facsimile image information.
 */
public class CodecsFaxImageInfo {

	private FILEINFO _fileInfo;

	CodecsFaxImageInfo(FILEINFO fileInfo) {
		_fileInfo = fileInfo;
	}
	
	/** Returns if the image is compressed or not. */
	public boolean isCompressed() {
		// Tests a single bit of Flags; a null file info throws NullPointerException here.
		return Tools.isFlagged(_fileInfo.Flags, 64);
	}
	
}

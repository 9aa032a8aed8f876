/*
 * Mutable holder whose public Flags field is read and written directly.
 */
package belvira.codecs;

/**
 * File information filled in by a codec; Flags holds its bit flags (64: the image is compressed).
 */
public class FILEINFO {
	public int Flags;
}

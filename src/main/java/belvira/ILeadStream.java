package belvira;

import java.io.Closeable;
import java.io.IOException;

/**
 * A stream of bytes an image is read from or written to. Created by LeadStreamFactory; open it
 * before reading, writing or seeking, and close it when done.
 */
public interface ILeadStream extends Closeable {
	/**
	 * Opens the stream. A mode the stream cannot serve throws UnsupportedOperationException.
	 */
	void open(LeadStreamMode mode) throws IOException;

	/**
	 * Reads up to count bytes into buffer at offset and returns the number read, or -1 at the end
	 * of the stream.
	 */
	int read(byte[] buffer, int offset, int count) throws IOException;

	/**
	 * Writes count bytes from buffer at offset.
	 */
	void write(byte[] buffer, int offset, int count) throws IOException;

	/**
	 * Moves the current position to offset bytes from origin and returns the new position.
	 */
	long seek(LeadSeekOrigin origin, long offset) throws IOException;
}

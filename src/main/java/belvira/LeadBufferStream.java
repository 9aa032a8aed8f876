/*
 * Reads, writes and seeks within a fixed byte array through one cursor that every call shares.
 * open resets the cursor to zero, read and write advance it, and seek moves it anywhere from 0 to
 * the array length inclusive. close has nothing to release.
 */
package belvira;

import java.io.EOFException;
import java.io.IOException;

/**
 * ILeadStream over a caller's byte array. The array is the stream's storage: writes change it
 * and it cannot grow, so the stream can only be opened, not created or truncated.
 */
public class LeadBufferStream implements ILeadStream {
	/**
	 * The caller's array itself, not a copy, so the caller sees every write.
	 */
	private byte[] _buffer;
	/**
	 * Cursor shared by read, write and seek; it stays between 0 and _buffer.length.
	 */
	private int _position;

	public LeadBufferStream(byte[] buffer) {
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		_buffer = buffer;
	}

	@Override
	public void open(LeadStreamMode mode) throws IOException {
		if (mode != LeadStreamMode.OPEN)
			throw new UnsupportedOperationException("Stream mode " + mode + " is not supported by a buffer stream");
		// Reopening rewinds to the start but keeps any bytes written earlier.
		_position = 0;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		if (_position >= _buffer.length)
			return -1;
		// Near the end fewer bytes are returned: with 10 bytes, position 8 and count 5, it copies
		// 2, and the next call returns -1.
		int read = Math.min(count, _buffer.length - _position);
		System.arraycopy(_buffer, _position, buffer, offset, read);
		_position += read;
		return read;
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		// A write that would pass the end throws before copying any byte, so a write never lands
		// partly.
		if (count > _buffer.length - _position)
			throw new EOFException("The buffer has no room for " + count + " bytes");
		System.arraycopy(buffer, offset, _buffer, _position, count);
		_position += count;
	}

	@Override
	public long seek(LeadSeekOrigin origin, long offset) throws IOException {
		long start = origin == LeadSeekOrigin.BEGIN ? 0 : origin == LeadSeekOrigin.CURRENT ? _position : _buffer.length;
		// A position equal to the length is allowed and marks the end; anything before 0 or past
		// the end throws.
		if (start + offset < 0 || start + offset > _buffer.length)
			throw new EOFException("Position " + (start + offset) + " is outside the buffer");
		_position = (int) (start + offset);
		return _position;
	}

	@Override
	public void close() throws IOException {
	}
}

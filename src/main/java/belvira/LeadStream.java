/*
 * Adapts one Java stream to ILeadStream and counts the bytes moved in _position, since the wrapped
 * stream keeps no position of its own. read and write add to the count, and seek checks targets
 * against it and reaches forward targets by skipping input. close flushes output and closes the
 * wrapped stream only when disposable. Exactly one of _input and _output is set, fixed by the
 * constructor that ran.
 */
package belvira;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ILeadStream over a Java InputStream (read only) or OutputStream (write only). The wrapped
 * stream is already open, so it can neither be created nor truncated, and it only seeks forward
 * when reading. When disposable, closing this stream closes the wrapped one.
 */
public class LeadStream implements ILeadStream {
	private InputStream _input;
	private OutputStream _output;
	private boolean _disposable;
	/**
	 * Bytes read, skipped or written since construction; it starts at 0 whatever the wrapped
	 * stream had already consumed.
	 */
	private long _position;

	public LeadStream(InputStream stream, boolean disposable) {
		if (stream == null)
			throw new ArgumentNullException("stream");
		_input = stream;
		_disposable = disposable;
	}

	public LeadStream(OutputStream stream, boolean disposable) {
		if (stream == null)
			throw new ArgumentNullException("stream");
		_output = stream;
		_disposable = disposable;
	}

	@Override
	public void open(LeadStreamMode mode) throws IOException {
		// An output stream is written from where it stands, so it may be opened or created.
		boolean supported = mode == LeadStreamMode.OPEN || (mode == LeadStreamMode.CREATE && _output != null);
		if (!supported)
			throw new UnsupportedOperationException("Stream mode " + mode + " is not supported by a wrapped stream");
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		if (_input == null)
			throw new UnsupportedOperationException("The stream is not readable");
		int read = _input.read(buffer, offset, count);
		// The -1 returned at the end of input must not reduce the count.
		if (read > 0)
			_position += read;
		return read;
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		if (_output == null)
			throw new UnsupportedOperationException("The stream is not writable");
		_output.write(buffer, offset, count);
		_position += count;
	}

	@Override
	public long seek(LeadSeekOrigin origin, long offset) throws IOException {
		// CURRENT and END both take the count as base here, but END is refused on the next line.
		long target = (origin == LeadSeekOrigin.BEGIN ? 0 : _position) + offset;
		// Staying in place is allowed either way; an output stream can only seek to where it
		// already is, and no stream can move back.
		if (origin == LeadSeekOrigin.END || target < _position || (target > _position && _input == null))
			throw new UnsupportedOperationException("The stream cannot seek there");
		// skip may move fewer bytes than asked, so it loops; a non-positive skip ends the loop,
		// and the returned position then falls short of the target without throwing.
		while (_position < target) {
			long skipped = _input.skip(target - _position);
			if (skipped <= 0)
				break;
			_position += skipped;
		}
		return _position;
	}

	@Override
	public void close() throws IOException {
		// The flush happens even when the stream is not disposable, so buffered bytes reach the
		// wrapped output on every close.
		if (_output != null)
			_output.flush();
		// When not disposable, the caller's stream stays open for further use.
		if (_disposable) {
			if (_input != null)
				_input.close();
			if (_output != null)
				_output.close();
		}
	}
}

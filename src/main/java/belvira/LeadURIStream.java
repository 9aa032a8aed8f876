/*
 * Opens the URI through java.net.URL when open is called and hands reads and seeks to a LeadStream
 * that owns the connection's stream. write always throws.
 */
package belvira;

import java.io.IOException;
import java.net.URI;

/**
 * Read-only ILeadStream over the resource a URI names (file:, http:, ... as java.net.URL reads
 * them). It can only be opened, and seeks forward only.
 */
public class LeadURIStream implements ILeadStream {
	private URI _uri;
	/**
	 * Null until open and again after close; it is disposable, so closing it closes the
	 * connection's stream.
	 */
	private LeadStream _stream;

	public LeadURIStream(URI uri) {
		if (uri == null)
			throw new ArgumentNullException("uri");
		_uri = uri;
	}

	@Override
	public void open(LeadStreamMode mode) throws IOException {
		if (mode != LeadStreamMode.OPEN)
			throw new UnsupportedOperationException("Stream mode " + mode + " is not supported by a URI stream");
		// Each open makes a fresh connection, so reading starts again from the first byte.
		_stream = new LeadStream(_uri.toURL().openStream(), true);
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		return _stream.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		throw new UnsupportedOperationException("A URI stream is not writable");
	}

	@Override
	public long seek(LeadSeekOrigin origin, long offset) throws IOException {
		// Follows LeadStream's rules: moves forward only, by skipping, and END is refused.
		return _stream.seek(origin, offset);
	}

	@Override
	public void close() throws IOException {
		if (_stream != null) {
			_stream.close();
			// Clearing the field makes a second close do nothing.
			_stream = null;
		}
	}
}

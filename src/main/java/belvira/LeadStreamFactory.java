/*
 * Picks an ILeadStream implementation by argument type: input and output streams go to LeadStream
 * along with their disposable flag, while file names, URIs and byte arrays each get their own
 * class.
 */
package belvira;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

/**
 * Factory that creates instances of classes that implement the ILeadStream interface.
 */
public final class LeadStreamFactory {
	/**
	 * Private constructor blocks instantiation.
	 */
	private LeadStreamFactory(){}

	public static ILeadStream create(InputStream stream, boolean disposable) {
		return new LeadStream(stream, disposable);
	}

	public static ILeadStream create(OutputStream stream, boolean disposable) {
		return new LeadStream(stream, disposable);
	}

	public static ILeadStream create(String filename) {
		return new LeadFileStream(filename);
	}

	public static ILeadStream create(URI uri) {
		return new LeadURIStream(uri);
	}

	public static ILeadStream create(byte[] buffer) {
		return new LeadBufferStream(buffer);
	}
}

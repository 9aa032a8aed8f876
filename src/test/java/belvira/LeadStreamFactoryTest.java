/*
 * Tests the stream factory across its file-name, byte-array, wrapped-stream and URI overloads.
 * Each create returns an ILeadStream that must be opened in a mode before use, and seek returns
 * the new position. The tests also pin which overloads refuse which modes, and when a stream
 * closes what it wraps.
 */
package belvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LeadStreamFactoryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Reads until read returns 0 or less or the 64-byte buffer is full, so it suits only short
	 * contents; bytes decode with the platform charset.
	 */
	private static String readAll(ILeadStream stream) throws IOException {
		byte[] data = new byte[64];
		int total = 0, read;
		while ((read = stream.read(data, total, data.length - total)) > 0)
			total += read;
		return new String(Arrays.copyOf(data, total));
	}

	@Test
	public void fileStreamWritesSeeksAndReadsBack() throws IOException {
		String name = new File(folder.getRoot(), "image.bin").getPath();
		try (ILeadStream stream = LeadStreamFactory.create(name)) {
			stream.open(LeadStreamMode.CREATE);
			stream.write("header+data".getBytes(), 0, 11);
			// Positions count from 0, so bytes 7 to 10 of "header+data" are "data".
			assertEquals(7, stream.seek(LeadSeekOrigin.BEGIN, 7));
			assertEquals("data", readAll(stream));
			// 11 bytes minus 5 gives 6, then back 2 gives 4, where "er+data" starts.
			assertEquals(6, stream.seek(LeadSeekOrigin.END, -5));
			assertEquals(4, stream.seek(LeadSeekOrigin.CURRENT, -2));
			assertEquals("er+data", readAll(stream));
		}
		try (ILeadStream stream = LeadStreamFactory.create(name)) {
			// Reopening an existing file with TRUNCATE cuts it to zero length, as the size check
			// after closing confirms.
			stream.open(LeadStreamMode.TRUNCATE);
			assertEquals("", readAll(stream));
		}
		assertEquals(0, new File(name).length());
	}

	@Test
	public void bufferStreamReadsAndWritesTheCallersArray() throws IOException {
		byte[] buffer = "abcdef".getBytes();
		ILeadStream stream = LeadStreamFactory.create(buffer);
		stream.open(LeadStreamMode.OPEN);
		// The position starts at 0, so this moves to 2, and the write replaces "cd" in the
		// caller's own array.
		stream.seek(LeadSeekOrigin.CURRENT, 2);
		stream.write("XY".getBytes(), 0, 2);
		assertEquals("abXYef", new String(buffer));
		// After the write the position is 4, so only "ef" remains.
		assertEquals("ef", readAll(stream));
		// At the end of the array a write throws instead of growing it.
		assertThrows(EOFException.class, () -> stream.write(new byte[1], 0, 1));
	}

	@Test
	public void wrappedStreamsCloseTheirStreamOnlyWhenDisposable() throws IOException {
		boolean[] closed = new boolean[2];
		InputStream in = new ByteArrayInputStream("0123456789".getBytes()) {
			@Override public void close() { closed[0] = true; }
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream() {
			@Override public void close() { closed[1] = true; }
		};
		// true hands ownership to the stream, which closes the input when it closes; false leaves
		// the output open for the caller.
		try (ILeadStream input = LeadStreamFactory.create(in, true)) {
			input.open(LeadStreamMode.OPEN);
			// A forward seek from CURRENT works on a plain input stream and skips "0123".
			assertEquals(4, input.seek(LeadSeekOrigin.CURRENT, 4));
			assertEquals("456789", readAll(input));
		}
		// The cast picks the OutputStream overload.
		try (ILeadStream output = LeadStreamFactory.create((OutputStream) out, false)) {
			output.open(LeadStreamMode.CREATE);
			output.write("written".getBytes(), 0, 7);
		}
		assertTrue(closed[0]);
		assertFalse(closed[1]);
		assertEquals("written", out.toString());
	}

	@Test
	public void uriStreamReadsTheResource() throws IOException {
		File file = folder.newFile("page.txt");
		Files.write(file.toPath(), "skip:content".getBytes());
		try (ILeadStream stream = LeadStreamFactory.create(file.toURI())) {
			stream.open(LeadStreamMode.OPEN);
			stream.seek(LeadSeekOrigin.BEGIN, 5);
			assertEquals("content", readAll(stream));
		}
	}

	@Test
	public void nullArgumentsAndUnsupportedModesAreRefused() {
		assertThrows(ArgumentNullException.class, () -> LeadStreamFactory.create((InputStream) null, true));
		assertThrows(ArgumentNullException.class, () -> LeadStreamFactory.create((String) null));
		assertThrows(ArgumentNullException.class, () -> LeadStreamFactory.create((URI) null));
		assertThrows(ArgumentNullException.class, () -> LeadStreamFactory.create((byte[]) null));

		String missing = new File(folder.getRoot(), "missing.bin").getPath();
		// create does not touch the file; only open reports that it is missing.
		assertThrows(FileNotFoundException.class, () -> LeadStreamFactory.create(missing).open(LeadStreamMode.OPEN));
		assertThrows(UnsupportedOperationException.class, () -> LeadStreamFactory.create(new byte[4]).open(LeadStreamMode.CREATE));
		assertThrows(UnsupportedOperationException.class, () -> LeadStreamFactory.create(URI.create("file:/x")).open(LeadStreamMode.TRUNCATE));
		ILeadStream input = LeadStreamFactory.create(new ByteArrayInputStream(new byte[4]), false);
		assertThrows(UnsupportedOperationException.class, () -> input.open(LeadStreamMode.TRUNCATE));
		// A wrapped input stream cannot seek from END.
		assertThrows(UnsupportedOperationException.class, () -> input.seek(LeadSeekOrigin.END, 0));
	}
}

/*
 * Wraps a RandomAccessFile that open creates; read and write forward to it, and seek turns an
 * origin plus offset into an absolute position. The file field stays null until open succeeds and
 * returns to null on close, so close may be called more than once.
 */
package belvira;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * ILeadStream over a file: OPEN opens an existing file, CREATE makes a new empty one (replacing
 * any file of that name), TRUNCATE empties an existing file. Read, write and seek anywhere.
 */
public class LeadFileStream implements ILeadStream {
	private String _fileName;
	private RandomAccessFile _file;

	public LeadFileStream(String fileName) {
		if (fileName == null)
			throw new ArgumentNullException("fileName");
		_fileName = fileName;
	}

	@Override
	public void open(LeadStreamMode mode) throws IOException {
		File file = new File(_fileName);
		// CREATE is the only mode that may name a file that does not exist yet; OPEN and TRUNCATE
		// need an existing regular file.
		if (mode != LeadStreamMode.CREATE && !file.isFile())
			throw new FileNotFoundException(_fileName);
		// An existing file that cannot be written is still opened for reading.
		_file = new RandomAccessFile(file, mode == LeadStreamMode.OPEN && !file.canWrite() ? "r" : "rw");
		// CREATE and TRUNCATE both empty the file, because a CREATE over an existing file reuses
		// it rather than replacing it.
		if (mode != LeadStreamMode.OPEN)
			_file.setLength(0);
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		return _file.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		_file.write(buffer, offset, count);
	}

	@Override
	public long seek(LeadSeekOrigin origin, long offset) throws IOException {
		// END counts from the current file length.
		long start = origin == LeadSeekOrigin.BEGIN ? 0 : origin == LeadSeekOrigin.CURRENT ? _file.getFilePointer() : _file.length();
		_file.seek(start + offset);
		// Returns the pointer as RandomAccessFile reports it; seeking past the end is allowed
		// there and does not grow the file until something is written.
		return _file.getFilePointer();
	}

	@Override
	public void close() throws IOException {
		if (_file != null) {
			_file.close();
			// Clearing the field makes a second close do nothing.
			_file = null;
		}
	}
}

package com.dorrozo.llibrary.callbacks;

/**
 * Result of a book data request: the book's title, cover URL and Open Library id, all null when
 * the request fails.
 */
public interface OLAPICallback {
	public void OLGotBookData_callback(String bookTitle, String coverURL, String bookOLID);
}

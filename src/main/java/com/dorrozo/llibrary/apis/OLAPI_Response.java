/*
 * Immutable holder for one book lookup result: the title, the cover image URL and the Open Library
 * ID.
 */
package com.dorrozo.llibrary.apis;

public class OLAPI_Response {
    public final String bookTitle;
    public final String coverURL;
    public final String bookOLID;

    public OLAPI_Response(String _bookTitle, String _coverURL, String _bookOLID) {
        this.bookTitle = _bookTitle;
        this.coverURL = _coverURL;
        this.bookOLID = _bookOLID;
    }
}

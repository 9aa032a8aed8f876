package com.dorrozo.llibrary.callbacks;

/**
 * Result of a book data request; optionalError carries the failure text when there is one.
 */
public interface OLAPICallback {
	public void OLGotBookData_callback(String memberString, String rawXMLData, String optionalError);
}

/*
 * Callback contract for a story-book service's results. It covers sign-in, password reset, login
 * status, building a book page by page, sticker lookup, library changes and version checks.
 * Mutating operations report a success flag. Queries pass their data straight through: ids, names,
 * a list of SSObject, or one SSObject.
 */
package com.dorrozo.llibrary.callbacks;

import com.dorrozo.llibrary.types.SSObject;

import java.util.List;

public interface SSAPICallback {
	
	/**
	 * UID is the signed-in user's id, or null when login does not succeed.
	 */
	public void loginUser_callback(String UID);
	public void resetPasswordForUser_callback(boolean wasSuccessful);
	/**
	 * Receives the user id along with the user's email and name.
	 */
	public void getLogStatusForUser_callback(String UID, String email, String firstName, String lastName);
	public void getBookList(List<SSObject> returnedList);
	public void initializeBook(boolean wasSuccessful);
	public void addReaderInfo(boolean wasSuccessful);
	public void addUser_callback(String UID);
	public void addBookIntro(boolean wasSuccessful);
	public void addPage(boolean wasSuccessful);
	public void getStorySticker(SSObject theSticker);
	public void finalizeBook(boolean wasSuccessful);
	public void deletePage(boolean wasSuccessful);
	public void libraryAddBook(boolean wasSuccessful);
	public void libraryRemoveBook(boolean wasSuccessful);
	/**
	 * Receives a version string and the URL it can be downloaded from.
	 */
	public void getLatestVersion_callback(String newVersion, String downloadURL);
}

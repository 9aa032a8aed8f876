/*
 * Callback contract for a sticker service's results. It covers accounts, purchase codes and
 * receipts, sticker upload, lookup and deletion, product lists and journals. Most mutating
 * operations report a success flag, while queries pass lists of StkrObject, StkrProduct or
 * StkrJournalObject. The last three methods take no arguments and only signal that a journal is
 * missing or that a screen or QR image step should follow.
 */
package com.dorrozo.llibrary.callbacks;

import com.dorrozo.llibrary.apis.StkrAPI3_Response;
import com.dorrozo.llibrary.types.StkrJournalObject;
import com.dorrozo.llibrary.types.StkrObject;
import com.dorrozo.llibrary.types.StkrProduct;

import java.util.List;

public interface StkrAPICallback {
	
	public void getLatestVersion_callback(String newVersion, String downloadURL);
	public void loginUser_callback(String UID);
	public void getLogStatusForUser_callback(String UID);
	public void addUser_callback(String UID);
	public void resetPasswordForUser_callback(boolean wasSuccessful);
	/**
	 * Profile data arrives as the nested userProfileData type of StkrAPI3_Response.
	 */
	public void getUserInfo_callback(StkrAPI3_Response.userProfileData myInfo);
	public void setUserInfo_callback(boolean wasSuccessful);
	public void sendReply(boolean wasSuccessful);
	/**
	 * Receives a count of codes, not the codes themselves.
	 */
	public void getAvailableCodes(int numCodes);
	public void sendPurchaseReciept(boolean wasSuccessful);
	public void getBlankPurchasedCode(String theCode);
	public void assignStkrToUser_callback(boolean wasSuccessful);
	public void getStkrListForUser_callback(List<StkrObject>returnedList);
	public void uploadstkr_callback(boolean wasSuccessful);
	public void getStkrCode_callback(StkrObject theSticker);
	public void getProductList(List<StkrProduct>returnedList);
	public void deleteStkr_callback(boolean wasSuccessful);
	public void getJournalList(List<StkrJournalObject>returnedList);
	public void deleteJournal(boolean wasSuccessful);
	public void addNewJournal(boolean wasSuccessful);
	public void renameJournal(boolean wasSuccessful);
	public void stkrJournalDoesNotExist();
	public void launchHomeScreen();
	public void getQRImage();
}

/*
 * Client for an XML-returning HTTP service that manages an account, its stkr codes, journals,
 * profile and purchases. Each method that starts a request claims the single currentCall slot,
 * builds a signed URL with makeURLStringWithPage and starts a RunAPITask. That task writes a form
 * or multipart body on a background thread, reads the response or error stream and parses it with
 * Stkr3XMLParser. On the UI thread it then routes the status code and currentCall to the matching
 * StkrAPICallback method and frees the slot. Signing first needs stickerCode, which getImp fetches
 * and loadSticker waits for, and the HMAC key that b() builds from apiHash and stickerCode. Login
 * and journal state persist in the "all" SharedPreferences file.
 */
package com.dorrozo.llibrary.apis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;

import com.dorrozo.llibrary.base.Constants;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.base.lmethods;
import com.dorrozo.llibrary.base.theApplication;
import com.dorrozo.llibrary.callbacks.StkrAPICallback;
import com.dorrozo.llibrary.other.CustomMultiPartEntity;
import com.dorrozo.llibrary.xml.Stkr3XMLParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParserException;

public class StkrAPI3 {
		
	/**
	 * Status names paired with numeric codes; 601 lies outside standard HTTP and matches the
	 * literal 601 branch in onPostExecute, which clears the stored UID.
	 */
	public enum StkrHTTPStatus {
		OK (200),
		RequestFulfilled (201),
		RequestFulfilledNoBody (204),
		
		BadRequestSyntax (400),
		RequiresUserAuth (401),
		RequestRefused (403),
		RequestNotFound (404),
		RequestNotAllowed (405),
		NoAcceptableResponse (406),
		TimeOut (408),
		
		ServerError (500),
		FunctionNotSupported (501),
		ServiceUnavailable(503),
		
		UserInvalidated (601);
	
	    private int _value;
	
	    StkrHTTPStatus(int Value) {
	        this._value = Value;
	    }
	
	    public int getValue() {
	        return _value;
	    }
	}
	
	/**
	 * Chooses how RunAPITask sets up the connection: POST and PUT may carry a form or multipart
	 * body, while GET and DELETE send a body only when a postString is given.
	 */
	public enum httpMode {
		GET,
		POST,
		DELETE,
		PUT
	}
	
	/**
	 * One generator is shared by boundaryToken and makeRandomToken.
	 */
	private SecureRandom random = new SecureRandom();
	private ProgressDialog mProgressDialog;
	protected CustomMultiPartEntity runEntity;
	
	/**
	 * 130 random bits printed in decimal with "--" appended, fixed for the life of this object, so
	 * every multipart body it sends uses the same token; RunAPITask also puts it in the
	 * Content-Type header.
	 */
	private final String boundaryToken = new BigInteger(130, random).toString(10) + "--";
	/**
	 * Each multipart part starts with these bytes, so with token T a part opens with CRLF, "--T",
	 * CRLF; the body builders write it once more after the last part to close the body.
	 */
	private byte[] boundary = ("\r\n--" + boundaryToken + "\r\n").getBytes();
	/**
	 * Message text for the DIALOG_Show409 and 546584861 dialogs; it is assigned just before
	 * showDialog is called with either id.
	 */
	private String Four09Text;
	/**
	 * Placeholders until setApiKeyHash runs; apiKey goes into every request URL and the sticker
	 * fetch, and apiHash is the input that b() slices.
	 */
	private String apiKey = "NOKEYYET";
	private String apiHash = "NOTVALID";
	/**
	 * Only read by isExaclair(), which moves stkr lookups, deletes and uploads onto journal-scoped
	 * paths.
	 */
	private String branding = "ixmerio";
	
	/**
	 * Receives the outcome of each request through the method that matches currentCall, on success
	 * in onPostExecute and on failure in runCallbackFailure.
	 */
	private final StkrAPICallback callBack;
	/**
	 * Hosts every dialog and owns the content view whose keep-screen-on flag is set for the length
	 * of each request.
	 */
	protected Activity BaseActivity;
	
	/**
	 * Single-request guard: each method that starts a request does nothing unless this is none and
	 * then stores its own type, so a second request made while one is in flight is dropped with no
	 * callback. It returns to none on success, on the journal-missing 405, on 601, or inside
	 * runCallbackFailure.
	 */
	APIProcessingType currentCall = APIProcessingType.none;
	
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only 1001 and 1002 are forwarded to showDialog; any other message code is ignored.
            switch (msg.what) {
            case 1001:
                showDialog(1001);
                break;
            case 1002:
                showDialog(1002);
                break;
            }
        }
    };

	/**
	 * One-shot background GET of the /sticker resource with the api key; it stores part of the
	 * body in stickerCode and ignores its parameters.
	 */
	private class getImp extends AsyncTask<String, Void, Void>{
		
		@Override
		protected Void doInBackground(String... params) {
            String urlString = getServiceHost() + "/sticker?api_key=" + apiKey;
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet get = new HttpGet(urlString);
            
            String bodyHtml = "";
            try {
				HttpResponse response = httpClient.execute(get);
				bodyHtml = EntityUtils.toString(response.getEntity());
				// "<sticker>" is 9 characters long, so with the tag at index i the kept text is
				// [i+9, i+28), 19 characters. For example, a tag at index 40 keeps characters 49
				// through 67.
				bodyHtml = bodyHtml.substring(bodyHtml.indexOf("<sticker>")+9, bodyHtml.indexOf("<sticker>")+28);
				// Written on the worker thread; loadSticker waits on this task's result before
				// makeURLStringWithPage reads the field.
				stickerCode = bodyHtml;
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
            
        	// After a network exception stickerCode stays null, so makeURLStringWithPage retries.
        	llog.LLog("Got: " + bodyHtml);
        	
			// The task returns nothing; its only result is the stickerCode field.
			return null;
		}
		
	}
	
	/**
	 * Null until getImp succeeds. b() reads its characters 0–1 as hex, character 18 as a digit,
	 * and two characters starting two past that digit's value, so the 19 characters stored cover
	 * every position it reads.
	 */
	String stickerCode = null;
	
	/**
	 * Base address of the service. The system property "stkr.host" (e.g. http://127.0.0.1:PORT
	 * for a local stand-in) replaces it; without it the service's own host is used.
	 */
	public static String getServiceHost(){
		return System.getProperty("stkr.host", "https://api.service.example");
	}
	 
	/**
	 * Only stores the activity and callback; no network work starts until a request method is
	 * called.
	 */
	public StkrAPI3(Activity _activity, StkrAPICallback _callback){
		BaseActivity = _activity;
		callBack = _callback;
	}
	
	public void setBranding(String _branding){
		this.branding  = _branding;
	}
	
	/**
	 * Case-insensitive match on the branding string set by setBranding.
	 */
	private boolean isExaclair(){
		return this.branding.equalsIgnoreCase("exaclair");
	}
	
	
	/**
	 * Stores the session UID and drops the app's cached library list so it reloads for the new
	 * account; passing null, as the 601 branch does, removes the key, so getUID reports "none"
	 * afterwards.
	 */
	public static void setUID(String _UID){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("UID", _UID);
		theApplication.setLibraryList(null);
		// commit writes synchronously and returns a success flag, which is not checked here.
		editor.commit();
	}
	
	/**
	 * Returns "none" when no UID is stored; that text is the logged-out marker tested by
	 * getUIDExists.
	 */
	public static String getUID(){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
	    String _cUID = settings.getString("UID", "none");
	    llog.LLog("UID: " + _cUID);
		return _cUID;		
	}
	
	public static boolean getUIDExists(){
		// Uses contains rather than equality, so any stored UID that has "none" anywhere in it
		// also counts as absent.
		return !getUID().contains("none");
	}
	
	public static void setUserID(String userID){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("userID", userID);
		editor.commit();
	}
	
	/**
	 * Separate from UID: it is written from profile data in the getUserInfo success branch and
	 * defaults to "none".
	 */
	public static String getUserID(){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
	    String userID = settings.getString("userID", "none");
	    llog.LLog("userID: " + userID);
		return userID;		
	}
	
	/**
	 * Journal used by the journal-scoped paths when isExaclair() is true; loginUser and the
	 * journal-missing 405 branch clear it with null, which removes the key.
	 */
	public static void setSelectedJournal(String journalID){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("selectedJournalID", journalID);
		editor.commit();
	}
	
	public static String getSelectedJournal(){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
	    // Defaults to null, so a journal path built with no selection contains the text "null" in
	    // place of an ID.
	    String journalID = settings.getString("selectedJournalID", null);
	    llog.LLog("journalID: " + journalID);
		return journalID;		
	}
	
	/**
	 * Name kept beside the journal ID; every place in this class that clears one clears the other.
	 */
	public static void setSelectedJournalName(String journalName){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("selectedJournalName", journalName);
		editor.commit();
	}
	
	public static String getSelectedJournalName(){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
	    String journalName = settings.getString("selectedJournalName", null);
	    llog.LLog("journalName: " + journalName);
		return journalName;		
	}
	
	
	
	public static void setHasLoggedIn(boolean _hasLogged){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("HasLoggedIn", _hasLogged);
		editor.commit();
	}
	
	/**
	 * Defaults to false when the flag has never been written.
	 */
	public static boolean getHasLoggedIn(){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		return settings.getBoolean("HasLoggedIn", false);
	}


	

	/**
	 * POSTs a form body name=… to the user's journal collection; success reports
	 * addNewJournal(true).
	 */
	public void addNewJournal(String JournalName){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.addNewJournal;
			String tStr2nd;
			try {
				// UTF-8 is a charset every Java platform must support, so the encoding exception
				// is not expected here.
				tStr2nd = "name=" + URLEncoder.encode(JournalName, "UTF-8");
				// makeURLStringWithPage may block the calling thread while it waits for the
				// sticker code, before the task even starts.
				String requestURI = makeURLStringWithPage("/users/" + getUID() + "/journal", "POST");
				RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.POST, tStr2nd, null, null, null);
				tTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends a PUT, and the method name signed into the URL is "PUT" as well, since the signature
	 * covers the method.
	 */
	public void renameJournal(String JournalName, String JournalID){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.renameJournal;
			String tStr2nd;
			try {
				tStr2nd = "name=" + URLEncoder.encode(JournalName, "UTF-8");
				String requestURI = makeURLStringWithPage("/users/" + getUID() + "/journal/" + JournalID, "PUT");
				RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.PUT, tStr2nd, null, null, null);
				tTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * GET of the user's journals; the parsed stkrResp.journals list is handed to getJournalList.
	 */
	public void getJournalList(){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.getJournalList;
			String requestURI = makeURLStringWithPage("/users/" + getUID() + "/journals", "GET");
			RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.GET, null, null, null, null);
			tTask.execute();
		}
	}
	
	/**
	 * DELETE with no body; success reports deleteJournal(true).
	 */
	public void deleteJournal(String journalID){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.deleteJournal;
			String requestURI = makeURLStringWithPage("/users/" + getUID() + "/journal/" + journalID, "DELETE");
			RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.DELETE, null, null, null, null);
			tTask.execute();
		}
	}
	
	/**
	 * Uses the getStkrCodesForJournal type, whose success and failure both reuse
	 * getStkrListForUser_callback.
	 */
	public void getJournalStkrs(String journalID){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.getStkrCodesForJournal;
			String requestURI = makeURLStringWithPage("/users/" + getUID() + "/journal/" + journalID, "GET");
			RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.GET, null, null, null, null);
			tTask.execute();
		}
	}
	
	
	
	
	public void getProductList(String versionID){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.getProductList;
			// versionID travels as extraVars, so it sits in the query after the timestamp but is
			// not part of the signed text.
			String requestURI = makeURLStringWithPage("/products", "GET", "version_id=" + versionID);
			RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.GET, null, null, null, null);
			tTask.execute();
		}
	}
	
	/**
	 * GET of the user's purchases; on failure the callback receives -1, not null.
	 */
	public void getAvailableCodes(){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.getAvailableCodes;
			String requestURI = makeURLStringWithPage("/users/" + getUID() + "/purchases", "GET");
			RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.GET, null, null, null, null);
			tTask.execute();
		}
	}
	
	/**
	 * GET of /purchased; on success the callback receives stkrResp.myBuyStuff.blankCode.
	 */
	public void getBlankPunchasedCod(){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.getBlankPurchasedCode;
			String requestURI = makeURLStringWithPage("/users/" + getUID() + "/purchased", "GET");
			RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.GET, null, null, null, null);
			tTask.execute();
		}
	}
	
	/**
	 * email is always encoded, so it must not be null; message and fromName are checked for null
	 * before they are encoded.
	 */
	public void sendReply(String code, String email, String message, String fromName){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.sendReply;
			String tStr2nd;
			try {
				tStr2nd = "email=" + URLEncoder.encode(email, "UTF-8")
						+ "&message=" + (message == null ? null : URLEncoder.encode(message, "UTF-8"))
						+ "&name=" + (fromName == null ? null : URLEncoder.encode(fromName, "UTF-8"));
				llog.LLog("Setting post data: " + tStr2nd);
				String requestURI = makeURLStringWithPage("/stkr/" + code + "/reply", "POST");
				RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.POST, tStr2nd, null, null, null);
				tTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void sendPurchaseReciept(String data, String productID, String orderID){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.sendPurchaseReciept;
			String tStr2nd;
			try {
				// Only the token is URL-encoded; productID and orderID go into the form body
				// exactly as given, and platform is fixed to android.
				tStr2nd = "token=" + URLEncoder.encode(data, "UTF-8") + "&platform=android&product_id=" + productID + "&order_id=" + orderID;
				llog.LLog("Setting post data");
				String requestURI = makeURLStringWithPage("/users/" + getUID() + "/purchase", "POST");
				RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.POST, tStr2nd, null, null, null);
				tTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * POSTs OS=Android with a null message, so no progress dialog appears for this request.
	 */
	public void getLatestVersion(){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.getLatestVersion;
			String tStr2nd;
			try {
				tStr2nd = "OS=" + URLEncoder.encode("Android", "UTF-8");
				String requestURI = makeURLStringWithPage("/appversion", "POST");
				RunAPITask tTask = new RunAPITask(requestURI, null, httpMode.POST, tStr2nd, null, null, null);
				tTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Multipart profile update that needs a stored UID; without one it reports failure at once
	 * through runCallbackFailure, which also frees currentCall.
	 */
	public void setUserInfo(String name, String displayName, String city, String state, String country, byte[] userImage){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.setUserInfo;
			if(!getUIDExists()){
				llog.LLog("User is not logged in, can not send assign request");
				runCallbackFailure();
			}else{
				// Null fields become empty strings so that every field part is still written, with
				// an empty value.
				if(name == null){
					name = "";
				}
				if(displayName == null){
					displayName = "";
				}
				if(city == null){
					city = "";
				}
				if(state == null){
					state = "";
				}
				if(country == null){
					country = "";
				}
				String requestURI = makeURLStringWithPage("/users/" + getUID() + "/profile", "POST");
				// Each field is written as boundary, Content-Disposition header, blank line, then
				// value; with token T and name "Ann" the part is CRLF, "--T", CRLF, the header
				// line, CRLF CRLF, then "Ann".
				ByteArrayOutputStream writer = new ByteArrayOutputStream();
				try {
					writer.write(boundary);
					writer.write(("Content-Disposition: form-data; name=\"name\"").getBytes());
					writer.write(("\r\n\r\n").getBytes());
					// String.getBytes uses the platform default charset, which is UTF-8 on
					// Android.
					writer.write((name).getBytes());
	
					writer.write(boundary);
					writer.write(("Content-Disposition: form-data; name=\"dispname\"").getBytes());
					writer.write(("\r\n\r\n").getBytes());
					writer.write((displayName).getBytes());
	
					writer.write(boundary);
					writer.write(("Content-Disposition: form-data; name=\"city\"").getBytes());
					writer.write(("\r\n\r\n").getBytes());
					writer.write((city).getBytes());
	
					writer.write(boundary);
					writer.write(("Content-Disposition: form-data; name=\"state\"").getBytes());
					writer.write(("\r\n\r\n").getBytes());
					writer.write((state).getBytes());
	
					writer.write(boundary);
					writer.write(("Content-Disposition: form-data; name=\"country\"").getBytes());
					writer.write(("\r\n\r\n").getBytes());
					writer.write((country).getBytes());
					
					// The image part has a fixed file name of user.png and an octet-stream type,
					// and it is left out when userImage is null.
					if(userImage != null) {
						writer.write(boundary);
						writer.write(("Content-Disposition: form-data; name=\"userfile\"; filename=\"" + "user.png" + "\"").getBytes());
						writer.write(("\r\n").getBytes());
						writer.write(("Content-Type: application/octet-stream").getBytes());
						writer.write(("\r\n\r\n").getBytes());
						writer.flush();
						writer.write(userImage);
						writer.flush();
					}
	
					// The closing boundary ends the last part.
					writer.write(boundary);
					writer.flush();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The whole body goes in as preData with no file, so RunAPITask writes it in one
				// fixed-length multipart write.
				RunAPITask tTask = new RunAPITask(requestURI, "Setting User Info", httpMode.POST, null, writer.toByteArray(), null, null);
				tTask.execute();
			}
		}
	}
	
	public void addStkrToUser(String _stkr, String numbering) {
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.assignStkrToUser;
			if(!getUIDExists()){
				llog.LLog("User is not logged in, can not send assign request");
				runCallbackFailure();
			}else {
				// The cached library list is cleared before the request is sent, whatever the
				// result turns out to be.
				theApplication.setLibraryList(null);  //Reset library list
				String tStr2nd;
				try {
					tStr2nd = "code=" + URLEncoder.encode(_stkr, "UTF-8");
					String requestURI = makeURLStringWithPage("/users/" + getUID() + "/assign", "POST");
					if (numbering == null) {
						numbering = "";
					}
					// numbering only changes the progress message; null shows as an empty string.
					RunAPITask tTask = new RunAPITask(requestURI, "Adding Stkr " + (numbering) + " to user library...", httpMode.POST, tStr2nd, null, null, null);
					tTask.execute();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Needs no stored UID; the server is given only the email address.
	 */
	public void resetPassword(String _email) {
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.resetPasswordForUser;
			String tStr2nd;
			try {
				tStr2nd = "email=" + URLEncoder.encode(_email, "UTF-8");
				String requestURI = makeURLStringWithPage("/users/reset", "POST");
				RunAPITask tTask = new RunAPITask(requestURI, "Requesting Account Recovery...", httpMode.POST, tStr2nd, null, null, null);
				tTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * _optin is unboxed by the conditional, so passing a null Boolean throws NullPointerException.
	 */
	public void addUser(String _email, String _password, Boolean _optin) {
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.addUser;
			String tStr2nd;
			try {
				tStr2nd = "email=" + URLEncoder.encode(_email, "UTF-8") + "&password=" + URLEncoder.encode(_password, "UTF-8") + "&optin=" + (_optin ? "1" : "0");
				String requestURI = makeURLStringWithPage("/users/add", "POST");
				RunAPITask tTask = new RunAPITask(requestURI, "Registering User...", httpMode.POST, tStr2nd, null, null, null);
				tTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * On success onPostExecute stores profileData.userID through setUserID before handing the
	 * profile to the callback.
	 */
	public void getUserProfile() {
		if(currentCall == APIProcessingType.none){		
			currentCall = APIProcessingType.getUserInfo;
			if(getUIDExists()) {
				String requestURI = makeURLStringWithPage("/users/" + getUID() + "/profile", "GET");
				RunAPITask tTask = new RunAPITask(requestURI, "Retrieving Profile...", httpMode.GET, null, null, null, null);
				tTask.execute();
			}else{
				runCallbackFailure();
			}
		}
	}
	
	/**
	 * Reports failure at once, without a network call, when no UID is stored.
	 */
	public void getStkrListForUser() {
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.getStkrListForUser;
			if(getUIDExists()) {
				String requestURI = makeURLStringWithPage("/users/" + getUID() + "/stkrs", "GET");
				RunAPITask tTask = new RunAPITask(requestURI, "Retrieving Library...", httpMode.GET, null, null, null, null);
				tTask.execute();
			}else{
				runCallbackFailure();			
			}
		}
	}
	
	public void loginUser(String _email, String _password){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.loginUser;
			// Clearing the selected journal first means a new session never inherits the previous
			// account's journal.
			setSelectedJournal(null);
			setSelectedJournalName(null);
			
			String tStr2nd;
			try {
				tStr2nd = "email=" + URLEncoder.encode(_email, "UTF-8") + "&password=" + URLEncoder.encode(_password, "UTF-8");
				String requestURI = makeURLStringWithPage("/users/login", "POST");
				RunAPITask tTask = new RunAPITask(requestURI, "Authenticating User...", httpMode.POST, tStr2nd, null, null, null);
				tTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Chooses the request path by login state; both branches use the getStkrCode type, so they
	 * share one callback.
	 */
	public void getStkrCode(String _code){
		if(getUIDExists()){
			getStkrCode_ForUser(getUID(), _code);
		}else{
			getStkrCode_ForAnon(_code);
		} 
	}
	
	/**
	 * Anonymous lookup by code alone, with no user in the path.
	 */
	protected void getStkrCode_ForAnon(String _code) {
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.getStkrCode;
			String requestURI = makeURLStringWithPage("/stkr/" + _code, "GET");
			RunAPITask tTask = new RunAPITask(requestURI, "Retrieving data...", httpMode.GET, null, null, null, null);
			tTask.execute();
		}
	}
	
	/**
	 * The journal branch ignores the UID argument and uses getUID() plus the selected journal
	 * instead.
	 */
	protected void getStkrCode_ForUser(String UID, String _code) {
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.getStkrCode;
			String requestURI = "";
			
			if(isExaclair()){
				requestURI = makeURLStringWithPage("/users/" + getUID() + "/journal/" + getSelectedJournal() + "/" + _code, "GET");
			}else{
				requestURI = makeURLStringWithPage("/users/" + UID + "/stkr/" + _code, "GET");
			}
			
			RunAPITask tTask = new RunAPITask(requestURI, "Retrieving data...", httpMode.GET, null, null, null, null);
			tTask.execute();
		}
	}
	
	/**
	 * Chooses the user or anonymous delete by whether a UID is stored.
	 */
	public void deleteStkrCode(String _code){
		if(getUIDExists()){
			deleteStkrCode_ForUser(getUID(), _code);
		}else{
			deleteStkrCode_ForAnon(_code);
		}
	}
	
	/**
	 * The journal branch sends a DELETE to the code's journal path, and the other branch POSTs
	 * code=… to the user's delete endpoint; this path leaves the cached library list in place.
	 */
	protected void deleteStkrCode_ForUser(String _UID,String _code){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.deleteStkr;
			String tStr2nd;
			try {
				if(isExaclair()){			
					String requestURI = makeURLStringWithPage("/users/" + getUID() + "/journal/" + getSelectedJournal() + "/" + _code, "DELETE");
					
					RunAPITask tTask = new RunAPITask(requestURI, "Deleting", httpMode.DELETE, null, null, null, null);
					tTask.execute();
				}else{
					tStr2nd = "code=" + URLEncoder.encode(_code, "UTF-8");
					String requestURI = makeURLStringWithPage("/users/" + _UID + "/delete", "POST");
				
					RunAPITask tTask = new RunAPITask(requestURI, "Deleting", httpMode.POST, tStr2nd, null, null, null);
					tTask.execute();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Anonymous delete is a signed GET on the code's delete path and clears the cached library
	 * list before sending.
	 */
	protected void deleteStkrCode_ForAnon(String _code){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.deleteStkr;
			theApplication.setLibraryList(null);  //Reset library list
			String requestURI = makeURLStringWithPage("/stkr/" + _code + "/delete", "GET");
			RunAPITask tTask = new RunAPITask(requestURI, "Deleting", httpMode.GET, null, null, null, null);
			tTask.execute();
		}
	}
	
	/**
	 * Upload media and/or a caption to a stkr code; nothing is sent if both are empty
	 * @param _code - Which stickr code to assign to
	 * @param _mediaFile - File of media, or null if only a caption is sent
	 * @param _Caption - Caption of media, required when no media file is given
	 * @param _fileName - File name sent along with the media file
	 */
	public void uploadStkr(String _code, File _mediaFile, String _Caption, String _fileName){
		// The placeholder text shown in the input is removed, so a caption the user never changed
		// counts as empty, as does a null one.
		if(_Caption == null || _Caption.equalsIgnoreCase("Add a caption (optional)")){
			_Caption = "";
		}
		// Also strips the placeholder when it appears inside a longer caption, so "Hi Add a
		// caption (optional)" becomes "Hi ".
		_Caption = _Caption.replace("Add a caption (optional)", "");
		// When there is neither a file nor caption text nothing is sent, no callback fires and
		// currentCall is left unchanged.
		if(_mediaFile != null || _Caption.length() != 0){
			theApplication.setLibraryList(null);  //Reset library list
			// Always uses the user upload path with getUID(), which is "none" when no account is
			// stored.
			uploadStkr_ForUser(getUID(), _code, _mediaFile, _Caption, _fileName);
		}
	}
	
	/**
	 * Use 'uploadStkr' for uploading media
	 */
	protected void uploadStkr_ForUser(String _UID,String _code, File _mediaFile, String _Caption, String _fileName){
		// Passes a null link, so no link part is written.
		uploadStkr_ForUser(_UID, _code, _mediaFile, _Caption, _fileName, null);
	}
	
	/**
	 * Splits the multipart body in two: preWriter holds the code field and, when a file is given,
	 * the file part header; postWriter holds the caption, the link and the closing boundary.
	 * RunAPITask can then stream the file between the two arrays without reading it all into
	 * memory.
	 */
	public void uploadStkr_ForUser(String _UID,String _code, File _mediaFile, String _Caption, String _fileName, String _link){
		if(currentCall == APIProcessingType.none){
			currentCall = APIProcessingType.uploadstkr;
			String requestURI = "";
			
			if(isExaclair()){
				requestURI = makeURLStringWithPage("/users/" + getUID() + "/journal/" + getSelectedJournal() + "/" + _code, "POST");
			}else{
				requestURI = makeURLStringWithPage("/users/" + _UID + "/upload", "POST");
			}
	
			ByteArrayOutputStream preWriter = new ByteArrayOutputStream();
			ByteArrayOutputStream postWriter = new ByteArrayOutputStream();
			try {
				preWriter.write(boundary);
				preWriter.write(("Content-Disposition: form-data; name=\"code\"").getBytes());
				preWriter.write(("\r\n\r\n").getBytes());
				preWriter.write((_code).getBytes());
	
	
				if(_mediaFile != null) {
					preWriter.write(boundary);
					// quoteFieldValue percent-encodes quotes, CR and LF, so a name such as a"b
					// becomes a%22b and cannot end the header early.
					preWriter.write(("Content-Disposition: form-data; name=\"userfile\"; filename=\"" + quoteFieldValue(_fileName) + "\"").getBytes());
					preWriter.write(("\r\n").getBytes());
					preWriter.write(("Content-Type: application/octet-stream").getBytes());
					preWriter.write(("\r\n\r\n").getBytes());
				}
	
				preWriter.flush();
				
				// uploadStkr never passes a null caption, so through that path a caption part is
				// always written, even when it is empty.
				if(_Caption != null) {
					postWriter.write(boundary);
					postWriter.write(("Content-Disposition: form-data; name=\"caption\"").getBytes());
					postWriter.write(("\r\n\r\n").getBytes());
					postWriter.write((_Caption).getBytes());
				}
				
				if(_link != null) {
					postWriter.write(boundary);
					postWriter.write(("Content-Disposition: form-data; name=\"link\"").getBytes());
					postWriter.write(("\r\n\r\n").getBytes());
					postWriter.write((_link).getBytes());
				}
	
				// The closing boundary follows the last field, or follows the file bytes when a
				// file is sent.
				postWriter.write(boundary);
				postWriter.flush();
				
				// Without a file, the post part is appended to the pre part and postWriter is
				// dropped, so the body goes out as a single array.
				if(_mediaFile == null) {
					preWriter.write(postWriter.toByteArray());
					preWriter.flush();
					postWriter = null;
				}
				
	
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Logs both buffers through their toString, which decodes the bytes with the default
			// charset.
			llog.LLog("Pre: " + preWriter + " Post: " + postWriter);
			
			RunAPITask tTask;
			if(postWriter == null) {
				tTask = new RunAPITask(requestURI, "Uploading", httpMode.POST, null, preWriter.toByteArray(), null, _mediaFile);
			}else{
				tTask = new RunAPITask(requestURI, "Uploading", httpMode.POST, null, preWriter.toByteArray(), postWriter.toByteArray(), _mediaFile);
			}
			
			tTask.execute();
		}
	}
	

	/**
	 * Runs one request per instance. userMessage set to null means no progress dialog; postString,
	 * when set, is sent instead of preData; and preData, theFile and postData are written in that
	 * order.
	 */
	private class RunAPITask extends AsyncTask<Void, Integer, Void> {
		Boolean noInternet = false;
		
		/**
		 * Stays null when no response body could be read and parsed, and onPostExecute treats null
		 * as a failure.
		 */
		protected StkrAPI3_Response stkrResp = null;
		private final httpMode whichMode;
		
		protected final byte[] preData;
		
		protected final String userMessage;
		
		protected final File theFile;
		
		protected final String postString;
		
		protected final byte[] postData;
		
		protected final String endpoint;
		
		public RunAPITask(String _endPoint, String _message, httpMode _whichMode, String _postString, byte[] _preData, byte[] _postData, File _theFile) {
			super();
			this.endpoint = _endPoint;
			this.userMessage = _message;
			this.whichMode = _whichMode;
			this.postString = _postString;
			this.preData = _preData;
			this.postData = _postData;
			this.theFile = _theFile;
		}

        @Override
        protected void onPreExecute() {
            // Keeps the screen awake while the request runs; onPostExecute clears the flag.
            View bv = BaseActivity.findViewById(android.R.id.content);

            if (bv != null) {
                llog.LLog("Disabling screen sleep");
                bv.setKeepScreenOn(true);
            }

            if (userMessage != null) {
                // Stored in the shared mProgressDialog field, so only one request's dialog is
                // tracked at a time, which matches the single currentCall slot.
                mProgressDialog = new ProgressDialog(BaseActivity);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setMessage(userMessage);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

            } else {
                mProgressDialog = null;
            }
        }

		@Override
		protected Void doInBackground(Void... arg0) {
			if(noInternet){
				llog.LLog("Err - No Internet 1");
				noInternet = true;
			}else{
        		try{
        			// The Base64 signature is the last query parameter and Base64 flag 0 ends it
        			// with a newline, so trim removes that newline before the URL is parsed.
        			URL url = new URL(endpoint.trim());
        			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        			
        			try{
        				if((whichMode == httpMode.POST) || (whichMode == httpMode.PUT)){
        					if(whichMode == httpMode.POST){
        						conn.setRequestMethod("POST");
        					}else if(whichMode == httpMode.PUT){
        						conn.setRequestMethod("PUT");
        					} //Should never be another request
        				
        					conn.setDoOutput(true);
        					// A 5-second connect timeout is set only for POST and PUT; GET and
        					// DELETE keep the connection's default.
        					conn.setConnectTimeout(5000);
        					if(postString != null){       						
        						
        						// The length is the byte count, not the character count: "é" is
        						// one character but two bytes in UTF-8, so using length() would
        						// declare too few bytes. The logged Size still uses length().
        						conn.setFixedLengthStreamingMode(postString.getBytes().length);
        						
        						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        						OutputStream output = conn.getOutputStream();
        						
        						System.out.println("Size: " + postString.length());
        						llog.LLog("Setting post data");
        						output.write(postString.getBytes());
        						output.flush();
        						output.close(); 
        					}else if(preData != null){
        						
        						// The declared length is pre + post + file, for example 200 + 150
        						// + 4096 = 4446 bytes, and it must equal exactly what is written.
        						int fLen = preData.length;
        						if(postData != null){
        							fLen = fLen + postData.length;
        						}
        						
        						if(theFile != null){
        							fLen = (int)(fLen + theFile.length());
        						}
        						
        						// The header carries the token without the leading "--", which
        						// each part separator adds itself.
        						conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundaryToken);
        						conn.setFixedLengthStreamingMode(fLen);
        												
        						OutputStream output = conn.getOutputStream();
        						
        						llog.LLog("Size: " + fLen);
        						output.write(preData);
        						
        						if(theFile != null){
        							
        							RandomAccessFile f = new RandomAccessFile(theFile, "r");
        							try {
        								long longlength = f.length();
        								int length = (int) longlength;
        								// Files whose size does not fit in an int are rejected
        								// before anything is streamed.
        								if (length != longlength)
        									throw new IOException("File size >= 2 GB");
        								byte[] data = new byte[1024];
        								int cVal = 0;
        								int readBytes;
        								// The file is sent in 1 KB chunks. Progress is
        								// cVal*100/length, with cVal the bytes sent before this
        								// chunk, so a 4096-byte file reports 0, 25, 50 and 75.
        								while ((readBytes = f.read(data, 0, 1024)) != -1){
        									output.write(data, 0, readBytes);
        									output.flush();
        									publishProgress(cVal*100/length);
        									cVal = cVal + 1024;
        								}
        								publishProgress(1);
        							    
        							} finally {
        								f.close();
        							}
        						}
        						
        						if(postData != null){
        							output.write(postData);
        						}
        						
        						llog.LLog("Written " + output);
        						output.close();
        						llog.LLog("Upload Done");
        						publishProgress(100); 
        					}
        				}else if((whichMode == httpMode.GET) || (whichMode == httpMode.DELETE)){
        					if(whichMode == httpMode.GET){
        						conn.setRequestMethod("GET");
        					}else if(whichMode == httpMode.DELETE){
        						conn.setRequestMethod("DELETE");
        					}
        					
        					// Every GET and DELETE built in this class passes a null postString,
        					// so the branch without a body is the one taken.
        					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded" );
        					if(postString != null){
        						conn.setDoOutput(true);
        						conn.setFixedLengthStreamingMode(postString.getBytes().length);
        						
        						OutputStream output = conn.getOutputStream();
        						
        						System.out.println("Size: " + postString.length());
        						llog.LLog("Setting post data");
        						output.write(postString.getBytes());
        						output.flush();
        						output.close(); 
        					}else{
            					conn.setDoOutput(false);
        					}
        				}
        			
        				// Requests without a file get stepped progress of 0, 9, …, 81 before the
        				// response is read.
        				if(theFile == null){
        					for(int i = 0; i < 90; i = i + 9){
        			            publishProgress(i);      			
        					}
        				}

        				String response = "";
        				// HttpURLConnection.getInputStream throws IOException for error statuses,
        				// so error bodies are read in the IOException branch below.
        				Scanner inStream = new Scanner(conn.getInputStream());

        				while(inStream.hasNextLine()) {
        					// Each line is kept with "\n" appended, so the parser sees the body
        					// line by line.
        					response += inStream.nextLine() + "\n";      
        				}

        				llog.LLog(response);
        				
        				Stkr3XMLParser myParse = new Stkr3XMLParser();
        				stkrResp = myParse.parse(new StringReader(response));
                        publishProgress(100);
        			}catch(MalformedURLException e){        			
                        llog.LLog("Conneciton Error CS1");
        				// The dialog is requested through mHandler because this code runs on the
        				// worker thread.
        				mHandler.sendEmptyMessage(1002);
        			}catch(IOException e){
        				try{
        					llog.LLog("Failed - Getting Error");
        					e.printStackTrace();
        					
        					String response = "";
        					// When the connection has no error body, getErrorStream returns null;
        					// the resulting exception escapes to the outer catch and stkrResp
        					// stays null.
        					Scanner inStream = new Scanner(conn.getErrorStream());
        					while(inStream.hasNextLine()) {
        						response += inStream.nextLine() + "\n";      
        					}
        					
                            llog.LLog(response);
                            
                            Stkr3XMLParser myParse = new Stkr3XMLParser();
                            stkrResp = myParse.parse(new StringReader(response));
        					
        					// The early return still leads to onPostExecute, which routes the
        					// parsed error by its code.
        					return null;
        				}catch(IOException e1){
        					e1.printStackTrace();
                            e.printStackTrace();
                            llog.LLog("Conneciton Error CS2");
                            mHandler.sendEmptyMessage(1002);	
                        }
                    } catch (XmlPullParserException e) {
                        mHandler.sendEmptyMessage(1002);
                        llog.LLog("Conneciton Error CS3");
                        e.printStackTrace();
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(1002);
                        llog.LLog("Conneciton Error CS4");
                        e.printStackTrace();
                    }
			    } catch (Exception e){
			    	llog.LLog("Err - Random Error");
			    	e.printStackTrace();
			    }
			}
		return null;
    }
    
    /**
     * Runs on the UI thread, and progress is ignored when this request has no dialog.
     */
    @Override
    protected void onProgressUpdate(Integer... progress) {
    	if (mProgressDialog != null) {
    		mProgressDialog.setProgress(progress[0]);
    	}
    }
	
    /**
     * Runs on the UI thread: it restores screen sleep, closes the dialog, then routes the result
     * by stkrResp.HTMLCode and the saved currentCall.
     */
    @Override
    protected void onPostExecute(Void unused) {
    	View bv = BaseActivity.findViewById(android.R.id.content);

		if(bv != null) {
			llog.LLog("Enabling screen sleep");
			bv.setKeepScreenOn(false);

		}
		
		if (mProgressDialog != null) {
			try{
				mProgressDialog.dismiss();
            	mProgressDialog = null;
			}finally{
				llog.LLog("Found an error - no dialog..E111");
			}
    	}
    	
		if(noInternet){
			llog.LLog("Err - No Internet ");
			showDialog(Constants.DIALOG_NO_INTERNET);
			runCallbackFailure();
		}else{
			// A missing response shows the generic error dialog and sends the failure callback.
			if(stkrResp == null){
				mHandler.sendEmptyMessage(1002);
				llog.LLog("Err - Null Stkr");
				runCallbackFailure();
			}else{
				// Both 200 and 201 count as success. currentCall is freed before the callback
				// runs, so the callback can start the next request from inside itself.
				if ((stkrResp.HTMLCode == 200)|| (stkrResp.HTMLCode == 201)){				
					APIProcessingType tT = currentCall;
					currentCall = APIProcessingType.none;
					try{
						switch(tT){
						case getLatestVersion:
							if(stkrResp.versionData == null){
								callBack.getLatestVersion_callback(null, null);
							}else{
								llog.LLog("Current version: " + stkrResp.versionData.version + ", " + stkrResp.versionData.url);
							}
							callBack.getLatestVersion_callback(stkrResp.versionData.version, stkrResp.versionData.url);
							break;
						case getStkrCode:
							callBack.getStkrCode_callback(stkrResp.stkrData);
							break;
						case loginUser:		
							if(stkrResp.infoData == null){
								callBack.loginUser_callback(null);
								break;
							}
							// The UID is stored before the callback runs, so a getUID call inside
							// the callback sees the new account.
							setUID(stkrResp.infoData.uid);
							callBack.loginUser_callback(stkrResp.infoData.uid);
							break;
						case deleteStkr:
							callBack.deleteStkr_callback(true);
							break;
						case uploadstkr:
							callBack.uploadstkr_callback(true);
							break;
						case addUser:
							if(stkrResp.infoData == null){
								callBack.addUser_callback(null);
							}else{
								setUID(stkrResp.infoData.uid);
							}		
							callBack.addUser_callback(stkrResp.infoData.uid);
							break;
						case resetPasswordForUser:
							callBack.resetPasswordForUser_callback(true);
							break;
						case getLogStatusForUser:
							if(stkrResp.infoData == null){
								callBack.getLogStatusForUser_callback(null);
							}else{
								callBack.getLogStatusForUser_callback(stkrResp.infoData.uid);
							}
							break;
						case getStkrListForUser:
							callBack.getStkrListForUser_callback(stkrResp.stkrs);
							break;
						case assignStkrToUser:
							callBack.assignStkrToUser_callback(true);
							break;
						case getUserInfo:
							if(stkrResp.profileData == null){
								callBack.getUserInfo_callback(null);
							}else{								
								setUserID(stkrResp.profileData.userID);
								callBack.getUserInfo_callback(stkrResp.profileData);
							}
							break;
						case setUserInfo:
							callBack.setUserInfo_callback(true);
							break;
						case getProductList:
							// Purchase results come from stkrResp.myBuyStuff; getAvailableCodes
							// and getBlankPurchasedCode below read the same object.
							callBack.getProductList(stkrResp.myBuyStuff.stkrProducts);
							break;
						case getAvailableCodes:
							callBack.getAvailableCodes(stkrResp.myBuyStuff.availableCodes);
							break;
						case getBlankPurchasedCode:
							callBack.getBlankPurchasedCode(stkrResp.myBuyStuff.blankCode);
							break;
						case sendPurchaseReciept:
							callBack.sendPurchaseReciept(true);
							break;
						case sendReply:
							callBack.sendReply(true);
							break;
						case addNewJournal:
							callBack.addNewJournal(true);
							break;
						case renameJournal:
							callBack.renameJournal(true);
							break;
						case getJournalList:
							callBack.getJournalList(stkrResp.journals);
							break;
						case deleteJournal:
							callBack.deleteJournal(true);
							break;
						case getStkrCodesForJournal:
							callBack.getStkrListForUser_callback(stkrResp.stkrs);
							break;
						case none:
							break;		
						}
					} catch (Exception e){
						currentCall = tT;
						Four09Text = "A server communication error has occurred.";
						showDialog(Constants.DIALOG_Show409);
						e.printStackTrace();
						runCallbackFailure();
					}
					
				}else if(stkrResp.HTMLCode == 404){
					llog.LLog("Err404");
					APIProcessingType tT = currentCall;
					runCallbackFailure();
					switch(tT){					
					case loginUser:
					case addUser:
						Four09Text = stkrResp.error.message;
						showDialog(Constants.DIALOG_Show409);
						break;
					case getStkrCode:
						break;
					default:
						mHandler.sendEmptyMessage(1002);
						break;
					}
					
					llog.LLog("Respose: " + stkrResp.HTMLCode);
				}else if(stkrResp.HTMLCode == 405 && stkrResp.error.message.contains("Journal does not exist.")){
					llog.LLog("Err405 - Journal Does Not Exist");
					currentCall = APIProcessingType.none;
					setSelectedJournal(null);
					setSelectedJournalName(null);
					callBack.stkrJournalDoesNotExist();
					llog.LLog("Respose: " + stkrResp.HTMLCode);
				}else if(stkrResp.HTMLCode == 409){
					llog.LLog("Err409");
					Four09Text = stkrResp.error.message;
					showDialog(Constants.DIALOG_Show409);
					runCallbackFailure();
					llog.LLog("Respose: " + stkrResp.HTMLCode);
				}else if(stkrResp.HTMLCode == 601){
					llog.LLog("Err601");
					setUID(null);
					Four09Text = stkrResp.error.message;
					showDialog(546584861);
					currentCall = APIProcessingType.none;
					llog.LLog("Respose: " + stkrResp.HTMLCode);
				}else{
					llog.LLog("ErrOther");
					runCallbackFailure();
					llog.LLog("Unknown response type");
				}
			} // END If No Stkr
		} // END If No Internet
	} // END onPostExectute

	/**
	 * Exposes the HTTP mode chosen in the constructor.
	 */
	public httpMode getWhichMode() {
		return whichMode;
	}
	
} // End AsyncTask

    /**
     * The values currentCall takes; onPostExecute and runCallbackFailure switch on it to pick the
     * callback.
     */
    public enum APIProcessingType {
        none,
        getLatestVersion,
        getStkrCode,
        loginUser,
        deleteStkr,
        uploadstkr,
        addUser,
        resetPasswordForUser,
        getLogStatusForUser,
        getStkrListForUser,
        assignStkrToUser,
        getUsersTags,
        getUserInfo,
        setUserInfo,
        getNewStkr,
        getProductList,
        getAvailableCodes,
        getBlankPurchasedCode,
        sendPurchaseReciept,
        getQRImage,
        sendReply,
        addNewJournal,
        renameJournal,
        getJournalList,
        deleteJournal, getStkrCodesForJournal
    }
    
    /**
     * apiKey is read by getImp and by every signed URL, and apiHash is read by b(); whatever
     * values are set when a URL is built are the ones used.
     */
    public void setApiKeyHash(String newKey, String newHash){
    	this.apiKey = newKey;
    	this.apiHash = newHash;
    	llog.LLog("Setting hash and key");
    }
    
    /**
     * Builds the HMAC key text from apiHash and stickerCode. A slice of the apiHash bytes is
     * chosen by offset and length, a key text is made from one byte plus two stickerCode
     * characters, both go through lmethods.decryptAE256, and the returned bytes are read as UTF-8.
     */
    public String b() {
    	
    	byte[] base64Decoded = lmethods.hexToByteArray(apiHash);
    	
    	// The first two stickerCode characters are read as hex to give the slice offset; "0A"
    	// gives 10.
    	int toRead = (int) Long.parseLong(stickerCode.substring(0, 2), 16);
    	
    	String iHT = lmethods.bytesToHex(Arrays.copyOfRange(base64Decoded, base64Decoded.length-1, base64Decoded.length));
    	
    	// The last apiHash byte, read as hex, is the slice length; 0x20 gives 32, which with
    	// offset 10 selects bytes [10, 42).
    	int iHOV = (int) Long.parseLong(iHT, 16);
    	byte[] encrypted = Arrays.copyOfRange(base64Decoded, toRead, toRead+iHOV);
    	
    	// Character 18 must be a single decimal digit; anything else throws NumberFormatException.
    	int keyMarker = Integer.parseInt(stickerCode.substring(18, 19));
    	
    	byte[] toDecrypt = Arrays.copyOfRange(base64Decoded, keyMarker, keyMarker+1);
    	
    	// Takes the two characters two and three past the marker, so a marker of 3 takes
    	// characters 5 and 6.
    	String part2 = stickerCode.substring(keyMarker+2, keyMarker+4);
    	
    	// Two hex characters from the chosen byte plus two stickerCode characters give a
    	// four-character text, which is then upper-cased.
    	String toUse = lmethods.bytesToHex(toDecrypt) + part2;
    	
    	toUse = toUse.toUpperCase();
    	
    	byte[] decrypted = lmethods.decryptAE256(encrypted, toUse);
		
		String stripped = null;
		try {
			// Decoding as UTF-8 is expected to succeed, so null is returned only if that charset
			// is unavailable.
			stripped = new String(decrypted, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return stripped;
    }

    private String makeRandomToken(){
    	// Takes the first 23 characters of 130 random bits printed in base 32.
    	return new BigInteger(130, random).toString(32).substring(0, 23);
    }
    
    /**
     * A null value passes through unchanged; otherwise quotes, CR and LF become %22, %0D and %0A.
     */
    private static String quoteFieldValue(String value){
    	if(value == null){
    		return null;
    	}
    	return value.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
    }
    
    private String makeURLStringWithPage(String page, String httpMethod){
        return makeURLStringWithPage(page, httpMethod, null);
    }
    
    /**
     * Starts getImp, then waits on the calling thread up to 5 seconds for it plus 1 second more;
     * the sleep is skipped when the wait times out. Every exception is printed and swallowed, so
     * callers must check stickerCode again.
     */
    private void loadSticker(){
    	if(stickerCode == null){
    		getImp stickerTask = new getImp();
        	stickerTask.execute("nothing");
        	try {
				stickerTask.get(5000, TimeUnit.MILLISECONDS);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			}
    	}
    }
    
    private String makeURLStringWithPage(String page, String httpMethod, String extraVars){
    	
    	// Up to three fetch attempts, each waiting about 5 to 6 seconds at most, so building one
    	// URL can block for roughly 18 seconds.
    	if(stickerCode == null){
    		loadSticker();
    	}
    	
    	if(stickerCode == null){
    		loadSticker();
    	}
    	
    	if(stickerCode == null){
    		loadSticker();
    	}
    	
    	// If stickerCode is still null the URL is built anyway; b() then throws inside hash_HMAC,
    	// which returns an empty signature.
    	if(stickerCode == null){
    		llog.LLog("Error - sticker failure");
    		runCallbackFailure();
    	}
    	
    	
    	// Extra variables are prefixed with "&" so they follow api_key in the query string.
    	if(extraVars == null){
    		extraVars = "";
    	}else{
    		extraVars = "&" + extraVars;
    	}
    	
        // Whole seconds since the epoch; 5999 ms gives "5".
        Long tsLong = System.currentTimeMillis()/1000;
        String ts = tsLong.toString();
        
        // The signed text is the method, path and seconds joined by newlines, for example
        // "GET\n/products\n5"; the host, api_key and extraVars are not covered by it.
        String stringToEncode = httpMethod+"\n"+page+"\n"+tsLong;
        String encodedStringToSrc = hash_HMAC(stringToEncode);
        
        
        String urlString = getServiceHost()+page+"?api_key="+apiKey+"&timestamp="+ts+extraVars+"&signature="+encodedStringToSrc;
        llog.LLog("Encoded: " + urlString);
        llog.LLog("From: " + stringToEncode);
        return urlString;
    }
    
    /**
     * Returns the Base64 HMAC-SHA256 of the given text, keyed with the UTF-8 bytes of b().
     */
    private String hash_HMAC(String hashMe) {
        String sprigger = "";
        String digestUsed = "HmacSHA256";
		try {
			Mac mac = Mac.getInstance(digestUsed);
			
			SecretKeySpec secret = new SecretKeySpec(b().getBytes("UTF-8"), mac.getAlgorithm()); 
			mac.init(secret);			 
			byte[] digest = mac.doFinal(hashMe.getBytes());
			// A 32-byte digest gives 44 Base64 characters, plus the line terminator that flag 0
			// adds.
			sprigger = new String(Base64.encode(digest, 0));
			
			llog.LLog("String: " + hashMe);
			llog.LLog("Result (Hex): " + bytesToHex(digest));
			llog.LLog("Result (Base64): " + sprigger);
			
		} catch (Exception e) {
			System.out.println(e.getMessage());
			sprigger = "";
		}  
		return sprigger;
    }
    
    /**
     * Upper-case hex, two characters per byte; {0x0F, 0xA0} gives "0FA0".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF undoes sign extension, so the byte -96 becomes 160 and prints as
            // "A0".
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
    
    
    /**
     * Frees currentCall first, then sends the failure form of the pending request's callback:
     * null, false or -1. Types without a callback only free the slot. Besides onPostExecute, it is
     * also called directly when no UID is stored and when the sticker code cannot be fetched.
     */
    public void runCallbackFailure(){

        llog.LLog("Running StkrAPI2 Callback Failure Call");
        APIProcessingType tT = currentCall;
        currentCall = APIProcessingType.none;

        switch (tT){
            case none:
                break;
            case getLatestVersion:
                callBack.getLatestVersion_callback(null, null);
                break;
            case getStkrCode:
                callBack.getStkrCode_callback(null);
                break;
            case loginUser:
                callBack.loginUser_callback(null);
                break;
            case deleteStkr:
                callBack.deleteStkr_callback(false);
                break;
            case uploadstkr:
                callBack.uploadstkr_callback(false);
                break;
            case addUser:
                callBack.addUser_callback(null);
                break;
            case resetPasswordForUser:
                callBack.resetPasswordForUser_callback(false);
                break;
            case getLogStatusForUser:
                callBack.getLogStatusForUser_callback(null);
                break;
            case getStkrListForUser:
                callBack.getStkrListForUser_callback(null);
                break;
            case assignStkrToUser:
                callBack.assignStkrToUser_callback(false);
                break;
            case getUsersTags:
                break;
            case getNewStkr:
                break;
            case getUserInfo:
                callBack.getUserInfo_callback(null);
                break;
            case getProductList:
                callBack.getProductList(null);
                break;
            case setUserInfo:
                callBack.setUserInfo_callback(false);
                break;
            case getAvailableCodes:
                // -1 marks failure for this count-style result.
                callBack.getAvailableCodes(-1);
                break;
            case getBlankPurchasedCode:
                callBack.getBlankPurchasedCode(null);
                break;
            case sendPurchaseReciept:
                callBack.sendPurchaseReciept(false);
                break;
            case getQRImage:
                break;
            case sendReply:
                callBack.sendReply(false);
                break;
            case addNewJournal:
            	callBack.addNewJournal(false);
                break;
            case renameJournal:
            	callBack.renameJournal(false);
                break;
            case getJournalList:
            	callBack.getJournalList(null);
                break;
            case deleteJournal:
            	callBack.deleteJournal(false);
                break;
            case getStkrCodesForJournal:
            	callBack.getStkrListForUser_callback(null);
                break;
        }
    }
    
    /**
     * Builds and shows one of five dialogs on BaseActivity, so it must run on the UI thread; the
     * handler and onPostExecute both call it there. The id must be one of the handled values.
     */
    public void showDialog(int id){
		Dialog dialog = null;

		llog.LLog("Showing dialog: " + id);

		// The success dialog's button opens the home screen.
		if(id == 1001){
			AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
			builder.setMessage("Success!")
			.setCancelable(true)
			.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					callBack.launchHomeScreen();
				}
			});
			dialog = builder.create();
		}else if(id == 1002){
			AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
			builder.setMessage("We're sorry, but an error has occurred!")
			.setCancelable(true)
			.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			dialog = builder.create();
		}else if(id == Constants.DIALOG_Show409){
			AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
			builder.setMessage(Four09Text)
			.setCancelable(true)
			.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			dialog = builder.create();
		}else if(id == 546584861){
			AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
			builder.setMessage(Four09Text)
			.setCancelable(true)
			.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();	
					callBack.launchHomeScreen();
				}
			});
			dialog = builder.create();
		}else if (id == Constants.DIALOG_NO_INTERNET) {
			AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
			builder.setTitle("Error");
			builder.setMessage("Error, Please try again later...");
			dialog = builder.create();
		}
	
		dialog.show();
	}

	
}

/*
 * Runs one signed HTTP request at a time against a remote service for an Activity and reports each
 * outcome to an SSAPICallback. Each public request method runs only while myT is none: it records
 * its request kind in myT, builds a signed URL with makeURLStringWithPage, optionally builds a
 * form-encoded or multipart body, and starts a RunAPITask. The task does the network exchange and
 * XML parsing on a background thread, then on the UI thread dispatches by myT to the matching
 * callback or to runCallbackFailure, setting myT back to none so the next request can start.
 * Static helpers keep the user ID and a logged-in flag in the "all" SharedPreferences. Error
 * dialogs are raised on the Activity, from the background thread by way of mHandler.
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

import com.dorrozo.llibrary.base.Constants;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.base.theApplication;
import com.dorrozo.llibrary.callbacks.SSAPICallback;
import com.dorrozo.llibrary.other.CustomMultiPartEntity;
import com.dorrozo.llibrary.types.SSObject;
import com.dorrozo.llibrary.xml.SSXMLParser;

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
import java.util.Scanner;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParserException;

public class SSApi {
	/**
	 * One value per request kind. myT holds the kind of the request in flight, and none means no
	 * request is running.
	 */
	public static enum APIProcessingType {
		none, getLatestVersion, loginUser, addUser, resetPasswordForUser, getLogStatusForUser, addBookIntro, addReaderInfo,
		libraryRemoveBook, libraryAddBook, deletePage, finalizeBook, getBookList, addPage, initializeBook, getStorySticker
	}
	/**
	 * Pairs names with numeric status codes; getValue returns the number, for example
	 * TimeOut.getValue() is 408.
	 */
	public static enum StkrHTTPStatus {
		OK(200),					//Success
		RequestFulfilled(201),
		RequestFulfilledNoBody(204),
		BadRequestSyntax(400),
		RequiresUserAuth(401),
		RequestRefused(403),
		RequestNotFound(404),
		RequestNotAllowed(405),
		NoAcceptableResponse(406),
		TimeOut(408),
		ServerError(500),
		FunctionNotSupported(501),
		ServiceUnavailable(503),
		UserInvalidated(601);
		
		private int _value;
		
		StkrHTTPStatus(int Value){
			this._value = Value;
		}
		
		public int getValue(){ return _value; }
	}
	
	/**
	 * Shared by the running task and cancelRequest. It stays null for requests started without a
	 * user message, so every use checks for null first.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Receives the outcome of each request, as parsed data or true on success and as null or false
	 * through runCallbackFailure.
	 */
	private final SSAPICallback callBack;
	/**
	 * Text shown by the DIALOG_Show409 dialog. It is always assigned just before that dialog is
	 * requested.
	 */
	private String Four09Text;
	
	protected Activity BaseActivity;
	protected CustomMultiPartEntity runEntity;
	
	private SecureRandom random = new SecureRandom();
	
	/**
	 * Delimiter bytes written before each multipart part and once more after the last part, set
	 * once in the constructor.
	 */
	private byte[] boundary;
	
	public SSApi(Activity _activity, SSAPICallback _callback){
		boundary = "\r\n--14737809831466499882746641449--\r\n".getBytes();
		
		BaseActivity = _activity;
		
		this.callBack = _callback;
	}
	
	/**
	 * The task currently running, kept so cancelRequest can stop it.
	 */
	RunAPITask myTask = null;
	/**
	 * Acts as the busy guard: any request method called while this is not none returns at once and
	 * gets no callback.
	 */
	APIProcessingType myT = APIProcessingType.none;
	
    /**
     * Created during construction, so it delivers messages on the constructing thread. The
     * background task posts dialog ids here rather than building dialogs on the worker thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message myMessage){
            switch (myMessage.what) {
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
	 * Performs one HTTP exchange. All inputs are fixed at construction, and stkrResp carries the
	 * parsed result from doInBackground to onPostExecute.
	 */
	private class RunAPITask extends AsyncTask<Void, Integer, Void>{
		final protected String endpoint;
		final protected String userMessage;
		final protected boolean asPost;
		final protected byte[] theData;
		final protected String postString;
		final protected String specialMethod;
		/**
		 * When true, doInBackground skips the network and onPostExecute shows the no-internet
		 * dialog. The cancelled flag is set by setCancelled from cancelRequest.
		 */
		Boolean noInternet = false;
		boolean cancelled = false;
		protected SSAPI_Response stkrResp = null;

		public RunAPITask(String _endPoint, String _message, boolean _asPost, byte[] _theData, String _postString, String _specialMethod){
			endpoint = _endPoint;
			userMessage = _message;
			asPost = _asPost;
			theData = _theData;
			postString = _postString;
			specialMethod = _specialMethod;
		}
		
		public void setCancelled(){
			cancelled = true;
		}
		
		/**
		 * Runs on the UI thread before the background work. A non-cancelable horizontal progress
		 * dialog appears only when a message was given; otherwise the shared field is cleared so
		 * progress updates and dismissals skip it.
		 */
		protected void onPreExecute(){
			if(userMessage != null){
				mProgressDialog = new ProgressDialog(BaseActivity);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		        mProgressDialog.setMessage(userMessage);
		        mProgressDialog.setCancelable(false);
		        mProgressDialog.show();
			}else{
				mProgressDialog = null;
			}
		}

		/**
		 * The method is chosen in order: specialMethod (used for DELETE and PUT) wins, then POST
		 * with a form string or a multipart body, else GET. Failures never throw out of here; they
		 * leave stkrResp null or post the generic dialog.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
    		if(noInternet == false){
	    		try{
	    			URL url = new URL(endpoint.trim());

	    			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

	    			    try {
	    			    	// Requests with a special method send no body.
	    			    	if(specialMethod != null){
	    			    		conn.setRequestMethod(specialMethod);
    		                	conn.setDoOutput(false);
    		                	conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		    			    }else if(asPost){
    		                	conn.setRequestMethod("POST");
    	    			    	conn.setDoOutput(true);
	    		                // Fixed-length streaming must be set before getOutputStream is
	    		                // called, and it takes the byte length rather than the char length
	    		                // so non-ASCII input counts correctly.
	    		                if(postString != null){
	    		                	conn.setFixedLengthStreamingMode(postString.getBytes().length);
	    		                	conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		    		                //send the POST out
		    	                	OutputStream output = conn.getOutputStream();
		    	                	System.out.println("Size: " + postString.length());
		    						output.write(postString.getBytes());
		    						output.flush();
		    						output.close();
	    	    			    }else if(theData != null){
	    	    			    	conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=14737809831466499882746641449--");
	    		    			    conn.setFixedLengthStreamingMode(theData.length);
	    		                	//send the POST out
	    		                	OutputStream output = conn.getOutputStream();
	    		                	llog.LLog("Size: " + theData.length);
	    		    			    output.write(theData);
	    	    			    	output.close();
	    	    			    	
	    	    			    	llog.LLog("Upload Done");
	    	    			    }
	    	                }else{
    		                	conn.setRequestMethod("GET");
    		                	conn.setDoOutput(false);
    		                	conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	    			    	}

	    			    // Progress is estimated after the upload has finished. For a 25000-byte
	    			    // body, i takes 0, 10240 and 20480, giving 0, 32 and 65. Without a body, 0
	    			    // to 81 in steps of 9 is published.
	    			    if(theData != null){
	    			    	int bufferLength = 10240;
	    	                for(int i = 0; i < theData.length; i+=bufferLength){
	    	                    int progress = (int) ((i / (float) theData.length) * 80);
	    	                    publishProgress(progress);
	    	                }
	    	    	    }else{
	    	                for(int i = 0; i < 90; i += 9){
	    	                    publishProgress(i);
	    	                }
		    	        }
	    			    
	    			    
	    			    	// nextLine strips line breaks, so the whole body is joined into one
	    			    	// line before it is parsed as XML.
	    			    	String response = "";
		                    Scanner inStream = new Scanner(conn.getInputStream());

		                    //read response
		                    while(inStream.hasNextLine())
		                         response += (inStream.nextLine());

		                    llog.LLog(response);
		                    
		                    //Parse the response XML
		                    SSXMLParser myParse = new SSXMLParser();
		                    stkrResp = myParse.parse(new StringReader(response));

	    	                // Reaching 100 means the response was read and parsed without an
	    	                // exception.
	    	                publishProgress(100);
		                } catch (MalformedURLException e) {
		                	llog.LLog("Connection Error CS1");
		                	mHandler.sendEmptyMessage(1002);
		                } catch (IOException e) {
		                	try{
		                		String response = "";
		                		Scanner inStream = new Scanner(conn.getErrorStream());

			                    //read response
			                    while(inStream.hasNextLine())
			                         response += (inStream.nextLine());

			                    llog.LLog(response);

			                	//Parse the response XML
			                	SSXMLParser myParse = new SSXMLParser();
			                	stkrResp = myParse.parse(new StringReader(response));
		                	}catch(IOException e2){
		                		e2.printStackTrace();
		                		e.printStackTrace();
		                		llog.LLog("Connection Error CS2");
	                			mHandler.sendEmptyMessage(1002);
		                	}
		                } catch (XmlPullParserException e) {
		                	mHandler.sendEmptyMessage(1002);
		                	llog.LLog("Connection Error CS3");
							e.printStackTrace();
						} catch (Exception e){
							mHandler.sendEmptyMessage(1002);
		                	llog.LLog("Connection Error CS4");
							e.printStackTrace();
						}
	    			
    			} catch (Exception e) {
    			}
	    	}else{
	    		this.noInternet = true;
	    	}
			return null;
		}
		
		/**
		 * Runs on the UI thread for each publishProgress call.
		 */
		protected void onProgressUpdate(Integer... progress) {
	        if(mProgressDialog != null){
	        	mProgressDialog.setProgress(progress[0]);
	        }
	     }
		
		protected void onPostExecute(Void unused) {
	        // Either flag means the caller abandoned the request through cancelRequest, which
	        // already reset myT. Only the dialog is closed and no callback runs.
	        if(this.cancelled || this.isCancelled()){
	        	if(mProgressDialog != null){
	        		mProgressDialog.dismiss();
	        	}
	        	return;
	        }
			
	        if(mProgressDialog != null){
        		mProgressDialog.dismiss();
        	}
			
			if(noInternet){
				showDialog(Constants.DIALOG_NO_INTERNET);
				runCallbackFailure();
				return;
			}
			
			// No parsed response leads to the generic error dialog and the failure callback for
			// the current myT.
			if(stkrResp == null){
				mHandler.sendEmptyMessage(1002);
				runCallbackFailure();
				return;
			}
			
			// The kind is copied and myT is cleared before any callback runs, so a callback may
			// start the next request at once.
			if(stkrResp.HTMLCode == 200 || stkrResp.HTMLCode == 201){

				 //Get the response type
				 APIProcessingType tT = myT;
				 //Clear the myT
				 myT = APIProcessingType.none;
				
				try{
					 switch(tT){
		                case getLatestVersion:
		                	// A success without version data reports two nulls, the same values as
		                	// the failure path.
		                	if(stkrResp.versionData == null){
		                		callBack.getLatestVersion_callback(null, null);
		                	}else{
		                		llog.LLog("Current version: " + stkrResp.versionData.version + ", " + stkrResp.versionData.url);
		                		callBack.getLatestVersion_callback(stkrResp.versionData.version, stkrResp.versionData.url);
		                	}
		                	break;
		                case loginUser:
		                	if(stkrResp.infoData == null){
		                		callBack.loginUser_callback(null);
		                	}else{
		                		// The new UID is stored before the callback so later URLs built
		                		// inside the callback already use it.
		                		SSApi.setUID(stkrResp.infoData.uid);
		                		callBack.loginUser_callback(stkrResp.infoData.uid);
		                	}
		                	break;
		                case addUser:
		                	if(stkrResp.infoData == null){
		                		callBack.addUser_callback(null);
		                	}else{
		                		SSApi.setUID(stkrResp.infoData.uid);
		                		callBack.addUser_callback(stkrResp.infoData.uid);
		                	}
		                	break;
		                case resetPasswordForUser:
		                	callBack.resetPasswordForUser_callback(true);
		                	break;
		                case getLogStatusForUser:
		                	if(stkrResp.infoData == null){
		                		callBack.getLogStatusForUser_callback(null, null, null, null);
		                	}else{
		                		callBack.getLogStatusForUser_callback(stkrResp.infoData.uid, stkrResp.infoData.email, stkrResp.infoData.firstName, stkrResp.infoData.lastName);
		                	}
		                	break;
						case addBookIntro:
		                	callBack.addBookIntro(true);
		                	break;
						case addReaderInfo:
		                	callBack.addReaderInfo(true);
		                	break;
						case libraryRemoveBook:
		                	callBack.libraryRemoveBook(true);
		                	break;
						case libraryAddBook:
		                	callBack.libraryAddBook(true);
		                	break;
						case deletePage:
		                	callBack.deletePage(true);
		                	break;
						case finalizeBook:
		                	callBack.finalizeBook(true);
		                	break;
						case getBookList:
		                	callBack.getBookList(stkrResp.books);
		                	break;
						case addPage:
		                	callBack.addPage(true);
		                	break;
						case initializeBook:
		                	callBack.initializeBook(true);
		                	break;
						case getStorySticker:
							if(stkrResp.book == null){
		                		// When no book was parsed, the callback gets an SSObject made of
		                		// empty strings, zeros and false instead of the null that the
		                		// failure path passes.
		                		callBack.getStorySticker(new SSObject("", "", "", "", "", 0, 0, false, "", "", "", null));
		                	}else{
		                		callBack.getStorySticker(stkrResp.book);
		                	}
		                	break;
		                }
					}catch(Exception e){
						myT = tT; //Restore so the failure callback matches this request
						Four09Text = "A server communication error has occurred.";
		                showDialog(Constants.DIALOG_Show409);
						e.printStackTrace();
						runCallbackFailure();
					}
			}else{
				// The kind is read before runCallbackFailure clears myT. Login and registration
				// show the server's error message; every other kind gets the generic dialog.
				if(stkrResp.HTMLCode == 404){
					llog.LLog("Err404");

					APIProcessingType tT = myT;
					runCallbackFailure();

					switch(tT){
					case loginUser:
					case addUser:
						Four09Text = stkrResp.error.message;
						showDialog(Constants.DIALOG_Show409);
						break;
					default:
						mHandler.sendEmptyMessage(1002);
						break;
					}
					llog.LLog("Respose: " + stkrResp.HTMLCode);
				}else if(stkrResp.HTMLCode == 409){
					llog.LLog("Err409");
					
					Four09Text = stkrResp.error.message;
					showDialog(Constants.DIALOG_Show409);
					runCallbackFailure();
					llog.LLog("Respose: " + stkrResp.HTMLCode);
				}else{
					llog.LLog("ErrOther");
					runCallbackFailure();
					llog.LLog("Unknown response type");
				}
			}
		}
	}
	
	/**
	 * Stores the UID in private mode (0) and clears the cached library list so it is rebuilt for
	 * this user. commit writes synchronously before returning.
	 */
	public static void setUID(String _UID){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putString("UID", _UID);
		theApplication.setLibraryList(null);
		
		// Commit the edits!
		editor.commit();
	}
	
	/**
	 * Returns "none" when no UID was ever stored, and request URLs then carry it, for example
	 * "/none/books".
	 */
	public static String getUID() {
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		String _cUID = settings.getString("UID", "none");
		llog.LLog("UID: " + _cUID);
		return _cUID;
	}
	
	/**
	 * Uses contains, so any stored UID that includes the text "none" also counts as missing.
	 */
	public static boolean getUIDExists(){
		return !getUID().contains("none");
	}
	
	/**
	 * Stored in the same "all" preferences as the UID.
	 */
	public static void setHasLoggedIn(boolean _hasLogged){
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putBoolean("HasLoggedIn", _hasLogged);
		// Commit the edits!
		editor.commit();
	}
		
	/**
	 * Defaults to false when the flag was never written.
	 */
	public static boolean getHasLoggedIn() {
		SharedPreferences settings = theApplication.getAppContext().getSharedPreferences("all", 0);
		return settings.getBoolean("HasLoggedIn", false);
	}
	
	/**
	 * Signed GET of "/<uid>" with no progress dialog. On success the callback gets uid, email,
	 * first and last name.
	 */
	public void getLoginStatus(){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.getLogStatusForUser;
			
			String myURL = makeURLStringWithPage("/" + SSApi.getUID(), "GET");
			
			myTask = new RunAPITask(myURL, null, false, null, null, null);
			myTask.execute();
		}
	}
	
	/**
	 * Posts OS=Android to /appversion without a progress dialog. The reply's version and URL go to
	 * getLatestVersion_callback.
	 */
	public void getLatestVersion(){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.getLatestVersion;
			try {
				String myData = "OS=" + URLEncoder.encode("Android", "UTF-8");
				String myURL = makeURLStringWithPage("/appversion", "POST");
				
				myTask = new RunAPITask(myURL, null, true, null, myData, null);
				myTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Posts the URL-encoded email. Success reports only true, because the response body is not
	 * inspected for this kind.
	 */
	public void resetPassword(String _email){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.resetPasswordForUser;
			try {
				String myData = "email=" + URLEncoder.encode(_email, "UTF-8");
				String myURL = makeURLStringWithPage("/users/reset", "POST");
				
				myTask = new RunAPITask(myURL, "Requesting Account Recovery...", true, null, myData, null);
				myTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * All four fields are URL-encoded into one form body. A successful reply's uid is stored
	 * through setUID.
	 */
	public void addUser(String firstName, String lastName, String _email, String _password){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.addUser;
			try {
				String myData = "email=" + URLEncoder.encode(_email, "UTF-8") + "&password=" + URLEncoder.encode(_password, "UTF-8") + "&firstname=" + URLEncoder.encode(firstName, "UTF-8") + "&lastname=" + URLEncoder.encode(lastName, "UTF-8");
				String myURL = makeURLStringWithPage("/users/add", "POST");
				
				myTask = new RunAPITask(myURL, "Registering User...", true, null, myData, null);
				myTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Posts the encoded credentials; on success the returned uid is stored and passed to the
	 * callback.
	 */
	public void loginUser(String _email, String _password){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.loginUser;
			try {
				String myData = "email=" + URLEncoder.encode(_email, "UTF-8") + "&password=" + URLEncoder.encode(_password, "UTF-8");
				String myURL = makeURLStringWithPage("/users/login", "POST");
				
				myTask = new RunAPITask(myURL, "Authenticating User...", true, null, myData, null);
				myTask.execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds the multipart body in memory in this order: boundary, part headers, blank line, the
	 * whole file, closing boundary. The file is read completely by readFile before the task
	 * starts.
	 */
	public void addBookIntro(File data, String forCode){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.addBookIntro;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/book/" + forCode + "/intro", "POST");
			
			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			try {
				writer.write(boundary);
				writer.write("Content-Disposition: form-data; name=\"file\"; filename=\"reader.aif\"".getBytes());
				writer.write("\r\n".getBytes());
				writer.write("Content-Type: application/octet-stream".getBytes());
				writer.write("\r\n\r\n".getBytes());
				writer.flush();
				writer.write(readFile(data));
				writer.flush();
				writer.write(boundary);
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			myTask = new RunAPITask(myURL, "Adding Book Intro...", true, writer.toByteArray(), null, null);
			myTask.execute();
		}
	}
	
	/**
	 * Both parts are optional. With no name and no picture, the body is a single boundary.
	 */
	public void addReaderName(String readerName, File withPicture, String forCode){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.addReaderInfo;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/book/" + forCode + "/reader", "POST");
			
			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			try {
				if(readerName != null && readerName.length() > 0){
					writer.write(boundary);
					writer.write("Content-Disposition: form-data; name=\"reader\"".getBytes());
					writer.write("\r\n\r\n".getBytes());
					writer.write(readerName.getBytes());
				}
				
				if(withPicture != null){
					writer.write(boundary);
					writer.write("Content-Disposition: form-data; name=\"file\"; filename=\"readerimage.jpg\"".getBytes());
					writer.write("\r\n".getBytes());
					writer.write("Content-Type: application/octet-stream".getBytes());
					writer.write("\r\n\r\n".getBytes());
					writer.flush();
					writer.write(readFile(withPicture));
					writer.flush();
				}
				
				writer.write(boundary);
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			myTask = new RunAPITask(myURL, "Adding Reader Info...", true, writer.toByteArray(), null, null);
			myTask.execute();
		}
	}

	/**
	 * The method given to the signer must match the method the task uses, here DELETE for both.
	 */
	public void libraryRemoveBook(String bookCode){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.libraryRemoveBook;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/" + bookCode, "DELETE");

			myTask = new RunAPITask(myURL, null, false, null, null, "DELETE");
			myTask.execute();
		}
	}

	/**
	 * Signed and sent as PUT with no body.
	 */
	public void libraryAddBook(String bookCode){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.libraryAddBook;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/" + bookCode, "PUT");

			myTask = new RunAPITask(myURL, null, false, null, null, "PUT");
			myTask.execute();
		}
	}
	
	/**
	 * The page number is appended as decimal text, for example page 3 gives ".../page/3".
	 */
	public void deletePage(int pageNumber, String forCode){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.deletePage;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/book/" + forCode + "/page/" + pageNumber, "DELETE");

			myTask = new RunAPITask(myURL, null, false, null, null, "DELETE");
			myTask.execute();
		}
	}
	
	/**
	 * Uses a signed GET with a progress message; success reports true only.
	 */
	public void finalizeBook(String bookCode){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.finalizeBook;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/book/" + bookCode  + "/finalize", "GET");

			myTask = new RunAPITask(myURL, "Finalizing Book.", false, null, null, null);
			myTask.execute();
		}
	}
	
	/**
	 * Success passes the parsed books to the callback, and failure passes null.
	 */
	public void getBookList(){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.getBookList;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/books", "GET");
			
			myTask = new RunAPITask(myURL, null, false, null, null, null);
			myTask.execute();
		}
	}
	
	/**
	 * Sends three parts in order: the book code, the duration as decimal text (Length 42 is
	 * written as "42"), and the audio file.
	 */
	public void addPage(int page, String forCode, File audioFile, int Length){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.addPage;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/book/" + forCode  + "/page/" + page, "POST");

			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			try {
				writer.write(boundary);
				writer.write("Content-Disposition: form-data; name=\"code\"".getBytes());
				writer.write("\r\n\r\n".getBytes());
				writer.write(forCode.getBytes());
				writer.write(boundary);
				writer.write("Content-Disposition: form-data; name=\"duration\"".getBytes());
				writer.write("\r\n\r\n".getBytes());
				writer.write(("" + Length).getBytes());
				writer.write(boundary);
				writer.write("Content-Disposition: form-data; name=\"file\"; filename=\"page.aif\"".getBytes());
				writer.write("\r\n".getBytes());
				writer.write("Content-Type: application/octet-stream".getBytes());
				writer.write("\r\n\r\n".getBytes());
				writer.flush();
				writer.write(readFile(audioFile));
				writer.flush();
				writer.write(boundary);
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			myTask = new RunAPITask(myURL, "Adding Page...", true, writer.toByteArray(), null, null);
			myTask.execute();
		}
	}
	
	/**
	 * The code and title parts are always sent. The reader, opl_id and cover parts are added only
	 * when given, with empty strings treated as absent.
	 */
	public void initializeBook(String forCode, String title, String reader, File coverData, String bookID){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.initializeBook;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/book/" + forCode  + "/initialize", "POST");

			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			try {
				writer.write(boundary);
				writer.write("Content-Disposition: form-data; name=\"code\"".getBytes());
				writer.write("\r\n\r\n".getBytes());
				writer.write(forCode.getBytes());
				writer.write(boundary);
				writer.write("Content-Disposition: form-data; name=\"title\"".getBytes());
				writer.write("\r\n\r\n".getBytes());
				writer.write(title.getBytes());
				
				if(reader != null && reader.length() > 0){
					writer.write(boundary);
					writer.write("Content-Disposition: form-data; name=\"reader\"".getBytes());
					writer.write("\r\n\r\n".getBytes());
					writer.write(reader.getBytes());
				}
				if(bookID != null && bookID.length() > 0){
					writer.write(boundary);
					writer.write("Content-Disposition: form-data; name=\"opl_id\"".getBytes());
					writer.write("\r\n\r\n".getBytes());
					writer.write(bookID.getBytes());
				}
				if(coverData != null){
					writer.write(boundary);
					writer.write("Content-Disposition: form-data; name=\"file\"; filename=\"cover.jpg\"".getBytes());
					writer.write("\r\n".getBytes());
					writer.write("Content-Type: application/octet-stream".getBytes());
					writer.write("\r\n\r\n".getBytes());
					writer.flush();
					writer.write(readFile(coverData));
					writer.flush();
				}
				writer.write(boundary);
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			myTask = new RunAPITask(myURL, "Initializing Book...", true, writer.toByteArray(), null, null);
			myTask.execute();
		}
	}
	
	
	
	/**
	 * Signed GET of the book path. The parsed book, or an empty SSObject, goes to getStorySticker.
	 */
	public void getStorySticker(String forCode){
		if(myT == APIProcessingType.none){
			myT = APIProcessingType.getStorySticker;
			String myURL = makeURLStringWithPage("/" + SSApi.getUID() + "/book/" + forCode, "GET");
			
			myTask = new RunAPITask(myURL, "Retrieving StorySticker...", false, null, null, null);
			myTask.execute();
		}
	}
	
	/**
	 * Sets the task's own flag as well as AsyncTask cancellation, so onPostExecute skips callbacks
	 * even if it runs. myT is reset so new requests are accepted, and no failure callback is sent.
	 */
	public void cancelRequest(){
		llog.LLog("API call cancelled");
		if(myTask != null){
			myTask.setCancelled();
		}
		if(myTask != null){
			myTask.cancel(true);
		}
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		myTask = null;
		myT = APIProcessingType.none;
	}
	
	/**
	 * 130 random bits written in base 32 take at most 26 digits; the first 23 are kept.
	 */
	private String makeRandomToken(){
		return new BigInteger(130, random ).toString(32).substring(0, 23);
	}
	
	/**
	 * Signs "METHOD\n/storysticker<page>\n<seconds>" and sends the same timestamp in the query
	 * string, so the httpMethod argument must match the method the task really uses. For example, a
	 * GET of "/abc/books" at 1700000000 signs "GET\n/storysticker/abc/books\n1700000000".
	 */
	private String makeURLStringWithPage(String page, String httpMethod){
		// The signature covers method, path and timestamp
		Long tsLong = System.currentTimeMillis() / 1000;
		String stringToEncode = httpMethod + "\n/storysticker" + page + "\n" + tsLong;
		// The host comes from StkrAPI3.getServiceHost(). The path and timestamp placed in the URL
		// are the same values that went into the signed string.
		String urlString = StkrAPI3.getServiceHost() + "/storysticker" + page + "?api_key=YOUR_API_KEY&timestamp=" + tsLong.toString() + "&signature=" + hash_HMAC(stringToEncode);
		llog.LLog("From: " + stringToEncode);
		return urlString;
	}
	
	/**
	 * Computes an HMAC-SHA256 over the string's bytes and Base64-encodes the 32-byte digest. With
	 * Base64.DEFAULT that gives 44 characters plus a trailing newline. Any failure is printed and
	 * yields an empty string.
	 */
	private String hash_HMAC(String hashMe){
	    String result = "";
	    try {
	        Mac mac = Mac.getInstance("HmacSHA256");

	        SecretKeySpec secret = new SecretKeySpec("YOUR_HMAC_SECRET".getBytes("UTF-8"), mac.getAlgorithm());
	        mac.init(secret);
	        
	        byte[] digest = mac.doFinal(hashMe.getBytes());
	        
	        String digest64 = new String(Base64.encode(digest, Base64.DEFAULT));

	        llog.LLog("String: " + hashMe);
	        llog.LLog("Result (Hex): " + bytesToHex(digest));
	        llog.LLog("Result (Base64): " + digest64);
	        return digest64;
	    }
	    catch (Exception e) {
	        System.out.println(e.getMessage());
	    }

	    return result;
	}

	/**
	 * Writes each byte as two uppercase hex digits, high nibble first. For example, byte -1 masks
	 * to 255 and gives "FF", and 10 gives "0A".
	 */
	public static String bytesToHex(byte[] bytes) {
		final char[] hexArray = { '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

		char[] hexChars = new char[bytes.length * 2];
		int v;
		for (int j = 0; j < bytes.length; j++) {
			v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}
	
	/**
	 * Reads the whole file into one array. The file is closed in finally on both success and
	 * failure.
	 */
	public static byte[] readFile(File file) throws IOException {
	    // Open file
	    RandomAccessFile f = new RandomAccessFile(file, "r");
	    try {
	        // Get and check length
	        long longlength = f.length();
	        // Casting to int exposes sizes that do not fit. A 3 GB length changes value on the
	        // cast and is rejected.
	        int length = (int) longlength;
	        if (length != longlength)
	            throw new IOException("File size >= 2 GB");
	        // Read file and return data
	        byte[] data = new byte[length];
	        f.readFully(data);
	        return data;
	    } finally {
	        f.close();
	    }
	}
	
	/**
	 * Clears myT before calling back so the callback can start a new request. Each kind gets null
	 * or false, and none triggers no call.
	 */
	public void runCallbackFailure(){
		llog.LLog("Running SSAPI Callback Failure Call");
		APIProcessingType tT = myT;
		myT = APIProcessingType.none;
		switch(tT){
        case getLatestVersion:
        	callBack.getLatestVersion_callback(null, null);
        	break;
        case loginUser:
        	callBack.loginUser_callback(null);
        	break;
        case addUser:
        	callBack.addUser_callback(null);
        	break;
        case resetPasswordForUser:
        	callBack.resetPasswordForUser_callback(false);
        	break;
        case getLogStatusForUser:
        	callBack.getLogStatusForUser_callback(null, null, null, null);
        	break;
		case addBookIntro:
        	callBack.addBookIntro(false);
        	break;
		case addReaderInfo:
        	callBack.addReaderInfo(false);
        	break;
		case libraryRemoveBook:
			callBack.libraryRemoveBook(false);
			break;
		case libraryAddBook:
			callBack.libraryAddBook(false);
			break;
		case deletePage:
        	callBack.deletePage(false);
        	break;
		case finalizeBook:
        	callBack.finalizeBook(false);
        	break;
		case getBookList:
        	callBack.getBookList(null);
        	break;
		case addPage:
        	callBack.addPage(false);
        	break;
		case initializeBook:
        	callBack.initializeBook(false);
        	break;
		case getStorySticker:
			callBack.getStorySticker(null);
			break;
        }
	}

	/**
	 * Builds and shows one of three alert dialogs on the Activity and must run on the UI thread.
	 * 1002 is the generic error, DIALOG_Show409 shows Four09Text, and the no-internet dialog has a
	 * title and no button.
	 */
	public void showDialog(int id) {
        Dialog dialog = null;
        llog.LLog("Showing dialog: " + id);
        if (id == 1002) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
        	builder.setMessage("We're sorry, but an error has occurred!")
        	.setCancelable(true)
        	.setPositiveButton("Dismiss",
        	new DialogInterface.OnClickListener() {
        	        public void onClick(DialogInterface dialog, int id) {
        	                dialog.dismiss();
        	        }
        	});
        	dialog = builder.create();
        }else if (id == Constants.DIALOG_Show409) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
        	builder.setMessage(Four09Text)
        	.setCancelable(true)
        	.setPositiveButton("Dismiss",
        	new DialogInterface.OnClickListener() {
        	        public void onClick(DialogInterface dialog, int id) {
        	                dialog.dismiss();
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

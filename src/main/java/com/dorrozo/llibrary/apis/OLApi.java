/*
 * Looks up a book by ISBN on Open Library and hands its title, cover URL and Open Library ID to an
 * OLAPICallback. getBookByID records the request kind in myT and starts a RunAPITask, which
 * fetches and parses the response off the UI thread and then, in onPostExecute, either calls the
 * callback or falls to runCallbackFailure. Both of those paths reset myT to none, and only then
 * can another lookup start. Errors raised on the background thread reach the UI through mHandler,
 * which calls showDialog.
 */
package com.dorrozo.llibrary.apis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.dorrozo.llibrary.base.Constants;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.callbacks.OLAPICallback;
import com.dorrozo.llibrary.other.CustomMultiPartEntity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class OLApi {

    /**
     * Used as the context for every progress and alert dialog, so it must be an Activity that is
     * still showing when a request finishes.
     */
    @SuppressWarnings("WeakerAccess")
    protected Activity BaseActivity;
    /**
     * Created in onPreExecute only when the task has a user message, and null otherwise; the
     * progress and dismiss code checks for null before using it.
     */
    private ProgressDialog mProgressDialog;
    private final OLAPICallback callBack;

    protected CustomMultiPartEntity runEntity;

    /**
     * Message text for the DIALOG_Show409 alert.
     */
    private String Four09Text;
    /**
     * Acts as a one-request-at-a-time guard and also tells onPostExecute which callback to call.
     */
    APIProcessingType myT = APIProcessingType.none;

    /**
     * A Handler built without a Looper binds to the thread that constructs OLApi, so OLApi must be
     * created on the UI thread for the dialogs it posts to be shown there.
     */
    @SuppressWarnings("CanBeFinal")
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // Lets doInBackground ask for a dialog without touching UI objects from the worker thread;
        // message codes other than 1001 and 1002 are ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    showDialog(1001);
                    break;
                case 1002:
                    showDialog(1002);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Kind of request in flight; none means idle.
     */
    public enum APIProcessingType {
        none,
        bookByID,
        coverByOLID
    }

    /**
     * Pairs each named status with its numeric code, read through getValue; 601 lies outside the
     * standard HTTP range.
     */
    public enum StkrHTTPStatus {
        OK(200),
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

        StkrHTTPStatus(int Value) {
            this._value = Value;
        }

        public int getValue() {
            return _value;
        }
    }



    /**
     * Both arguments are kept as-is; the callback is final and is invoked on every finished
     * bookByID request, with nulls on failure.
     */
    public OLApi(Activity _baseActivity, OLAPICallback _callback) {
        this.BaseActivity = _baseActivity;
        this.callBack = _callback;
    }


    //Assume ISBN Number
    public void getBookByID(String theISBN) {

        // A call made while another request is still running is dropped without any callback.
        if (myT == APIProcessingType.none) {
            myT = APIProcessingType.bookByID;

            // Requests the ISBN's data in the script form that RunAPITask strips to bare JSON; the
            // ISBN is appended without encoding.
            String requestURI = makeURLStringWithPage("books?bibkeys=ISBN:" + theISBN + "&jscmd=data", "GET");

            // GET with no progress message, no body and no form string, so no progress dialog is
            // shown.
            RunAPITask tTask = new RunAPITask(requestURI, null, false, null, null);
            tTask.execute();
        }

    }


    /**
     * Builds the cover image address directly from the ID without any network call; the -M suffix
     * selects the medium size.
     */
    public String getCoverURLFromOLID(String OLID) {
        return "http://covers.openlibrary.org/b/OLID/" + OLID + "-M.jpg";
    }



    /**
     * The httpMethod argument is not used; only the path is appended to the base.
     */
    private String makeURLStringWithPage(String page, String httpMethod) {
        String urlString;
        urlString = System.getProperty("stkr.host", "http://openlibrary.org") + "/api/" + page;
        llog.LLog("Encoded: " + urlString);
        return urlString;
    }


    /**
     * Gives two uppercase hex digits per byte, so the output is twice as long as the input and
     * empty for an empty array.
     */
    public static String bytesToHex(byte[] bytes) {
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a signed byte such as -1 into 255, so it prints as FF; 0xAB
            // gives 171, whose high nibble 10 maps to A and low nibble 11 to B.
            v = (int) bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Reads the whole file into one array and closes it in finally, even when reading fails.
     */
    public static byte[] readFile(File file) throws IOException {
        // Open file
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            // Get and check length
            long longlength = f.length();
            // Narrowing to int changes any length of 2^31 bytes or more, and that mismatch is how
            // oversized files are caught before the allocation.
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


    /************** Functions For Handling API Responses **********/

    private class RunAPITask extends AsyncTask<Void, Integer, Void> {
        /**
         * Performs one HTTP exchange on a worker thread, leaves the parsed book in stkrResp, and
         * reports to the callback in onPostExecute on the UI thread.
         */
        protected final String endpoint;
        protected final String userMessage;
        protected final byte[] theData;
        protected final String postString;
        protected final boolean asPost;
        protected OLAPI_Response stkrResp = null;
        /**
         * Checked in doInBackground and onPostExecute; when true, the network work is skipped and
         * the no-internet dialog and failure callback are used instead.
         */
        Boolean noInternet = false;

        public RunAPITask(String _EndPoint, String _Message, boolean _AsPost, byte[] _theData, String _PostString) {
            super();
            this.endpoint = _EndPoint;
            this.userMessage = _Message;
            this.asPost = _AsPost;
            this.theData = _theData;
            this.postString = _PostString;
        }

        @Override
        protected void onPreExecute() {

            if (this.userMessage != null) {
                mProgressDialog = new ProgressDialog(BaseActivity);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setMessage(this.userMessage);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            } else {
                mProgressDialog = null;
            }

        }



        @Override
        protected Void doInBackground(Void... arg0) {

            if (noInternet) {
                noInternet = true;
            } else {
                try {
                    URL url = new URL(endpoint.trim());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    try {

                        // For POST, postString takes precedence over theData, and a POST with
                        // neither sends no body.
                        if (asPost) {
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);

                            if (postString != null) {
                                // The fixed length counts the encoded bytes, which can differ from
                                // the character count printed on the next lines for non-ASCII
                                // text.
                                conn.setFixedLengthStreamingMode(postString.getBytes().length);
                                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                                OutputStream output = conn.getOutputStream();
                                System.out.println("Size: " + postString.length());
                                output.write(postString.getBytes());
                                output.flush();
                                output.close();

                            } else if (theData != null) {
                                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "14737809831466499882746641449" + "--");
                                conn.setFixedLengthStreamingMode(theData.length);
                                OutputStream output = conn.getOutputStream();
                                llog.LLog("Size: " + theData.length);
                                output.write(theData);
                                output.close();
                                llog.LLog("Upload Done");
                            }

                        } else {

                            // The GET path writes no body, so the fixed-length and output-stream
                            // calls are not needed.
                            conn.setRequestMethod("GET");
                            conn.setDoOutput(false);
                            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        }


                        // The next section relate to doing a progress bar, however to be careful, if this goes wrong
                        // it will throw an exception and not run forth!

                        if (theData != null) {
                            // These steps are sent before the response is read, so they do not
                            // track real transfer; with 25000 bytes, p takes 0, 10240 and 20480,
                            // giving 0, 32 and 65.
                            int bufferLength = 10240;
                            for (int p = 0; p < theData.length; p += bufferLength) {
                                int progress = (int) ((p / (float) theData.length) * 80);

                                publishProgress(progress);
                            }
                        } else {
                            // Without data the bar moves through 0, 9 up to 81, ten steps, and
                            // reaches 100 only after parsing succeeds.
                            for (int p = 0; p < 90; p = p + 9) {
                                publishProgress(p);
                            }
                        }


                        // Lines are joined with no separator, so the prefix and suffix trimming
                        // below works on one continuous string.
                        String response = "";
                        Scanner inStream = new Scanner(conn.getInputStream());
                        while (inStream.hasNextLine())
                            response += (inStream.nextLine());
                        llog.LLog("Response:");
                        llog.LLog(response);
                        stkrResp = null;

                        // A body without this prefix leaves stkrResp null, which onPostExecute
                        // turns into the error dialog and failure callback.
                        if (response.startsWith("var _OLBookInfo = ")) {
                            // 18 is the length of the prefix just tested.
                            response = response.substring(18);
                            // Dropping the last two characters removes the closing brace of the
                            // outer object and the trailing character after it, leaving the inner
                            // object as the final element.
                            response = response.substring(0, response.length() - 2);

                            // Skips past the ISBN key to the first brace of that book's object;
                            // for a body of var _OLBookInfo = {}; the text left is {, the missing
                            // key gives index -1, the search from -1 starts at 0, and the result
                            // stays {.
                            int startIndex = response.indexOf("{",response.indexOf("ISBN:"));
                            response = response.substring(startIndex);


                            // Empty or very short text, such as that lone {, is taken as no match
                            // and yields a response of empty strings rather than a failure.
                            if (response.length() == 0) {
                                stkrResp = new OLAPI_Response("","","");
                                return null;
                            } else if (response.length() < 5) {
                                stkrResp = new OLAPI_Response("","","");
                                return null;
                            } else {
                                // Any JSON error here, including a missing identifiers key, is
                                // caught by the general handler below, leaving stkrResp null.
                                JSONObject jObject = new JSONObject(response);

                                String coverURL = null;
                                String OLID;
                                String bookTitle = null;


                                // Cover and title are optional and become empty strings when
                                // absent, while the openlibrary identifier is required.
                                if(jObject.has("cover")) {
                                    JSONObject coverList = jObject.getJSONObject("cover");
                                    coverURL = coverList.getString("medium");
                                }

                                JSONObject IdentList = jObject.getJSONObject("identifiers");
                                OLID = IdentList.getString("openlibrary");
                                // Strips quotes and brackets so an array value whose text is
                                // ["OL1M"] becomes OL1M.
                                OLID = OLID.replace("\"","").replace("]","").replace("[","");

                                if(jObject.has("title")) {
                                    bookTitle = jObject.getString("title");
                                }


                                if (coverURL == null) {
                                    coverURL = "";
                                }

                                if (bookTitle == null) {
                                    bookTitle = "";
                                }

                                stkrResp = new OLAPI_Response(bookTitle,coverURL,OLID);
                            }

                        }

                        // Reached only after the body was read and checked.
                        publishProgress(100);

                    } catch (MalformedURLException e) {
                        llog.LLog("Connection Error CS1");
                        // 1002 is the generic error alert, posted through mHandler because this
                        // runs off the UI thread.
                        mHandler.sendEmptyMessage(1002);//Show SSDialog
                    } catch (IOException e) {
                        // An HTTP error status makes getInputStream throw IOException; the error
                        // body is only logged, and the null stkrResp sends onPostExecute to the
                        // failure path.
                        String response = "";
                        Scanner inStream = new Scanner(conn.getErrorStream());
                        while (inStream.hasNextLine())
                            response += (inStream.nextLine());
                        llog.LLog(response);
                        stkrResp = null;
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(1002);//Show SSDialog
                        llog.LLog("Connection Error CS4");
                        e.printStackTrace();
                    }

                } catch (Exception e) {


                }
            }


            return null;
        }


        /**
         * Runs on the UI thread; progress[0] is a 0 to 100 value from the loops above.
         */
        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            if (mProgressDialog != null) {
                mProgressDialog.setProgress(progress[0]);
            }
        }

        @Override
        protected void onPostExecute(Void arg0) {
            // Runs on the UI thread, so dialogs and the callback can touch views directly.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            if (noInternet) {
                showDialog(Constants.DIALOG_NO_INTERNET);

                runCallbackFailure();
            } else if (stkrResp == null) {
                mHandler.sendEmptyMessage(1002);//Show SSDialog
                runCallbackFailure();
            } else {

                // myT is reset before the callback runs, so the callback may start a new lookup at
                // once.
                APIProcessingType returnType = myT;
                myT = APIProcessingType.none;

                switch (returnType) {
                    case bookByID:
                        callBack.OLGotBookData_callback(stkrResp.bookTitle, stkrResp.coverURL, stkrResp.bookOLID);
                        break;


                    case none:
                    default:
                        break;
                }
            }
        }

    }


    /**
     * Clears myT first, then gives a bookByID caller three nulls; with myT already none it only
     * logs.
     */
    @SuppressWarnings("WeakerAccess")
    public void runCallbackFailure() {


        llog.LLog("Running SSAPI Callback Failure Call");
        APIProcessingType returnType = myT;
        myT = APIProcessingType.none;

        switch (returnType) {

            case bookByID:
                callBack.OLGotBookData_callback(null, null, null);
                break;
            case none:
            default:
                break;
        }

    }


    /**
     * Builds and shows an alert for one of three ids; any other id shows nothing.
     */
    public void showDialog(int id) {

        Dialog dialog = null;
        llog.LLog("Showing dialog: " + id);

        // The generic error alert shared by all failure paths, which the user can close with
        // Dismiss.
        if (id == 1002) {//NETWORK PROBLEM
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
            builder.setMessage("We're sorry, but an error has occurred!")
                    .setCancelable(true)
                    .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();

        } else if (id == Constants.DIALOG_Show409) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
            builder.setMessage(Four09Text)
                    .setCancelable(true)
                    .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();
        } else if(id == Constants.DIALOG_NO_INTERNET) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity);
            builder.setTitle("Error");
            builder.setMessage("Error, Please try again later...");

            dialog = builder.create();
        }

        // Unknown ids have no dialog
        if (dialog != null) {
            dialog.show();
        }
    }



}

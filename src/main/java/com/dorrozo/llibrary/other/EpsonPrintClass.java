/*
 * Wraps a label-printer SDK so the app can find a printer and print one label carrying a code. The
 * constructor gets the shared LWPrint object, attaches a PrintCallback to it and asks the user to
 * turn on Bluetooth. discoverPrinter starts a network search. ServiceCallback takes the first
 * printer reported, checks its status and reports success plus a tape width code to the
 * EpsonPrintCallback. printTheCode reads the status saved during discovery, so a printer should
 * have been found first. It then hands the SDK a SampleDataProvider that supplies the form asset
 * and the label contents. PrintCallback turns print phases and errors into doCompletionBits, which
 * passes the result to the same EpsonPrintCallback.
 */
package com.dorrozo.llibrary.other;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.epson.lwprint.sdk.LWPrint;
import com.epson.lwprint.sdk.LWPrintCallback;
import com.epson.lwprint.sdk.LWPrintDataProvider;
import com.epson.lwprint.sdk.LWPrintDiscoverPrinter;
import com.epson.lwprint.sdk.LWPrintDiscoverPrinterCallback;
import com.dorrozo.llibrary.base.Constants;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.base.lmethods;
import com.dorrozo.llibrary.callbacks.EpsonPrintCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpsonPrintClass {

    /**
     * Used for the SDK, asset loading and alerts, and cast to Activity in the constructor to
     * request Bluetooth, so it is expected to be an Activity.
     */
    public Context context;
    private EpsonPrintCallback callback;
    private PrintCallback printListener;

    /**
     * Set by ServiceCallback to whatever map the discoverer reported last, which may be null.
     */
    Map<String, String> _printerInfo = null;
    /**
     * Static, so every EpsonPrintClass shares one SDK object, created by sharedLWPrint with the
     * Context of the first instance that calls it.
     */
    private static LWPrint _lwprint = null;
    /**
     * Fetched only when a printer is found; printTheCode reads its tape width, so it stays null
     * until discovery has found a printer.
     */
    Map<String, Integer> _lwStatus = null;
    LWPrintDiscoverPrinter _discover;

    /**
     * Wrapper around a string map; get returns null both for a missing key and when the map itself
     * has been set to null.
     */
    public class ContentsData {
        private HashMap<String, String> elementMap = null;
        public ContentsData() {
            elementMap = new HashMap<String, String>();
        }
        public HashMap<String, String> getElementMap() {
            return elementMap;
        }
        public void setElementMap(HashMap<String, String> elementMap) {
            this.elementMap = elementMap;
        }
        public String get(String key) {
            String value = null;
            if (elementMap != null) {
                value = elementMap.get(key);
            }
            return value;
        }
    }

    public EpsonPrintClass(Context parentContextActivity, EpsonPrintCallback _callback) {

        llog.LLog("Epson print constructing");

        context = parentContextActivity;

        callback = _callback;

        // Must run before setCallback below, since _lwprint is null until some instance creates
        // it.
        sharedLWPrint();

        printListener = new PrintCallback();
        // Because _lwprint is shared, each new instance attaches its own PrintCallback to the same
        // SDK object.
        _lwprint.setCallback(printListener);

        //Also make sure bluetooth is enabled
        try {
            // With no adapter the user only sees an alert; construction still completes.
            BluetoothAdapter _btAdapter = BluetoothAdapter.getDefaultAdapter();
            if (_btAdapter == null) {
                lmethods.showAlert(context, null, "Bluetooth is not available");

            } else {

                if (!_btAdapter.isEnabled()) {
                    // The user's answer goes to the Activity's onActivityResult under
                    // Constants.RES_BLUETOOTH_ENABLE; this constructor does not wait for it.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    ((Activity)context).startActivityForResult(enableBtIntent, Constants.RES_BLUETOOTH_ENABLE);

                }
            }

        } catch (Exception e) {
            // Also catches the ClassCastException thrown when context is not an Activity, in which
            // case the enable request is skipped.
            llog.LLog("Error w/bluetooth: "+e);
        }
    }

    public void discoverPrinter() {

        //Drop any previous discovery object
        _discover = null;

        //Create new
        List<String> typeList = new ArrayList<String>();
        // DNS-SD service type the discoverer searches for.
        typeList.add("_pdl-datastream._tcp.local.");
        _discover = new LWPrintDiscoverPrinter(typeList);

        ServiceCallback callback = new ServiceCallback();
        // This local callback is a ServiceCallback; inside ServiceCallback the name callback
        // refers to the EpsonPrintCallback field.
        _discover.setCallback(callback);
        // Found printers are reported through ServiceCallback.onFindPrinter.
        _discover.startDiscover(context);

    }


    class ServiceCallback implements LWPrintDiscoverPrinterCallback {

        @Override
        public void onFindPrinter(LWPrintDiscoverPrinter discoverPrinter, Map<String, String> printer) {

            // Assigned before the null check, so a null report also clears printer info found
            // earlier.
            _printerInfo = printer;

            // Failure carries tape width code 0, which getTapeWidthStringFromTapeWidhCode maps to
            // None.
            if (printer == null) {

                //Call failure
                callback.epsonPrinterDiscovered(false, 0);

            } else {

                llog.LLog("onFindPrinter Called");

                String productType = printer.get("product");

                llog.LLog("Found Printer: "+productType);

                // Stopping here means the first printer reported is the one used.
                discoverPrinter.stopDiscover();

                //Get device status
                String status = printer.get("Device Status");
                // The advertised status is only logged; the decision below uses a freshly fetched
                // status.
                llog.LLog("Init status: "+status);

                //Use as initial
                _lwprint.setPrinterInformation(_printerInfo);
                _lwStatus = _lwprint.fetchPrinterStatus();
                // Any non-zero device error counts as not connected.
                if (_lwprint.getDeviceErrorFromStatus(_lwStatus) != 0) {

                    llog.LLog("Printer not connected");
                    callback.epsonPrinterDiscovered(false, 0);

                } else {

                    //Printer should be connected properly
                    callback.epsonPrinterDiscovered(true, _lwprint.getTapeWidthFromStatus(_lwStatus));

                }

            }

        }

        /**
         * Removals are ignored, so _printerInfo and _lwStatus still describe the last printer
         * found.
         */
        @Override
        public void onRemovePrinter(LWPrintDiscoverPrinter discoverPrinter, Map<String, String> info) {

        }

    }


    //.........................................................................
    //Some getters
    public static String getTapeWidthStringFromTapeWidhCode(int status_tapewidth_code) {
        // Maps an SDK tape width code to a label, for example 4 gives 12mm; codes outside -1 to 7
        // are not in the map, so the result is null.
        int code = status_tapewidth_code;

        // Built again on every call.
        Map<Integer, String> _tapeWidthString = new HashMap<Integer, String>();

        _tapeWidthString.put(0, "None");
        _tapeWidthString.put(1, "4mm");
        _tapeWidthString.put(2, "6mm");
        _tapeWidthString.put(3, "9mm");
        _tapeWidthString.put(4, "12mm");
        _tapeWidthString.put(5, "18mm");
        _tapeWidthString.put(6, "24mm");
        _tapeWidthString.put(7, "36mm");
        _tapeWidthString.put(-1, "Unknown");


        return _tapeWidthString.get(code);
    }
    //.........................................................................

    public void cancelDiscovery() {
        // Needs discoverPrinter to have run first, because _discover is assigned only there; the
        // caller then gets the same failure report as when no printer is found.
        _discover.stopDiscover();
        callback.epsonPrinterDiscovered(false, 0);
    }
    //.........................................................................


    public LWPrint sharedLWPrint() {
        // Created on first use; later calls return the same object whatever context this instance
        // holds.
        if (_lwprint == null) {
            _lwprint = new LWPrint(context);
        }

        return _lwprint;
    }

    /**
     * Supplies the SDK with the form layout and the label contents for one page; the content
     * getters read the map that startOfPrint builds.
     */
    class SampleDataProvider implements LWPrintDataProvider {

        /**
         * One map per page, built in startOfPrint and null before it.
         */
        List<HashMap<String, Object>> _contentsData = null;
        /**
         * Kept so the next form request can close the stream handed out before it.
         */
        InputStream _formDataInputStream;

        public String codeToPrint = null;

        @Override

        public void startOfPrint() {

            //Should be executed when the printing starts.
            //印刷の開始時に実行する。

            //Use this method to load data

            llog.LLog("startOfPrint");

            // Recreated on every print, so a reused provider does not gather extra pages.
            _contentsData = new ArrayList<HashMap<String, Object>>();

            HashMap<String, Object> tDat = new HashMap<String, Object>();

            // Keys must match the content names in the form asset, since getStringContentData
            // looks up whatever name the SDK passes.
            tDat.put("String-1", "view your message at");
            tDat.put("String-2", "www.labelapp.example");
            tDat.put("String-3", codeToPrint);
            // The QR content is the code appended to a fixed prefix; a null code yields the text
            // null.
            tDat.put("QRCode-1", "http://labelapp.example/"+codeToPrint);

            // Only a file name; getBitmapContentData does not read this entry.
            tDat.put("Image1", "ixmerio.png");

            _contentsData.add(tDat);

        }

        @Override
        public void endOfPrint() {
            llog.LLog("endOfPrint");

            //印刷の終了時に実行する。
        }

        @Override
        public void startPage() {
            llog.LLog("startPage");
            //ページが始まる時に実行して下さい。
        }

        @Override
        public void endPage() {
            llog.LLog("endPage");
            //ページの終了時に実行して下さい。
        }

        /**
         * Matches the single map placed in _contentsData.
         */
        @Override
        public int getNumberOfPages() {
            //Return the number of pages to print

            return 1;

        }

        /**
         * The same Stkr.plist asset is opened for any page number.
         */
        @Override
        public InputStream getFormDataForPage(int pageNumber) {

            //Use this method to pass the XML file (form data) the label is based on

            // Close the previously opened form data stream
            if (_formDataInputStream != null) {
                try {
                    _formDataInputStream.close();
                } catch (IOException e) {
                    llog.LLog(e.toString());
                }
            }

            try {
                _formDataInputStream = context.getResources().getAssets().open("Stkr.plist");
            } catch (IOException e) {
                llog.LLog(e.toString());
            }

            return _formDataInputStream;
        }

        @Override
        public String getStringContentData(String contentsName, int pageNumber) {

            // Always reads map 0 whatever pageNumber is; a name missing from the map gives null.
            llog.LLog("Getting :"+_contentsData.get(0).get(contentsName)+" for " + contentsName);
            return (String) _contentsData.get(0).get(contentsName);

        }

        @Override
        public Bitmap getBitmapContentData(String contentKey, int pageNumber) {

            Bitmap bitmap = null;

            // Before startOfPrint has run, this returns null.
            if (_contentsData != null) {

                try {
                    // The same asset is decoded whatever contentKey is requested.
                    InputStream dis = context.getResources().getAssets().open("ixmerio.png");
                    bitmap = BitmapFactory.decodeStream(dis);

                } catch (IOException e) {
                    llog.LLog(e.toString());
                }

            }

            return bitmap;

        }
    }

    public void printTheCode(String codeToPrint) {

        //Set up the print parameters
        SampleDataProvider provider = new SampleDataProvider();
        // Set before doPrint so that startOfPrint can put the code into the contents map.
        provider.codeToPrint = codeToPrint;

        //This is all the print parameters required
        //印刷設定パラメータをMap<String,Object>で渡して下さい。
        Map<String, Object> printParameter = new HashMap<String, Object>();

        //Print a single label
        //ラベルの印刷コピー枚数：1
        printParameter.put("ParameterKeyCopies", 1); //copies

        //Full-cut it
        printParameter.put("ParameterKeyTapeCut", 1); //full-cut

        printParameter.put("ParameterKeyHalfCut", false); //half cut

        printParameter.put("ParameterKeyPrintSpeed", false); //print speed

        printParameter.put("ParameterKeyDensity", 0); //density

        //Use the tape width already in the printer
        printParameter.put("ParameterKeyTapeWidth", _lwprint.getTapeWidthFromStatus(_lwStatus)); //tape width

        // The tape width set above comes from the status saved at discovery, not from a fresh
        // query; progress and errors then arrive in PrintCallback.
        _lwprint.doPrint(provider, printParameter);

    }

    /**
     * Logs the success flag and passes it on to the callback.
     */
    public void doCompletionBits(boolean success) {
        llog.LLog("Printing completed: "+success);
        // Called with true only from phase 4, and with false from abort, suspend and tape-feed
        // abort.
        callback.epsonPrintingCompleted(success);
    }

    class PrintCallback implements LWPrintCallback {

        @Override
        public void onChangePrintOperationPhase(LWPrint LWPrintInstance, int phase) {

            llog.LLog("onChangePrintOperationPhase: phase=" + phase);

            String msg = "";

            // Only phase 4 does more than log; a phase not listed logs an empty message.
            switch (phase) {

                case 1: {
                    // 印刷開始

                    msg = "PrintingPhasePrepare";
                    break;
                }

                case 2: {
                    // 印刷処理

                    msg = "PrintingPhaseProcessing";
                    break;
                }

                case 3: {
                    // 印刷待機

                    msg = "PrintingPhaseWaitingForPrint";
                    break;
                }

                case 4: {
                    // 印刷完了

                    msg = "PrintingPhaseComplete";

                    doCompletionBits(true);

                    break;
                }

            }

            llog.LLog("Printing phase changed: "+msg);

        }

        @Override
        public void onChangeTapeFeedOperationPhase(LWPrint LWPrintInstance, int phase) {

            // Tape feed phases are only logged and never reach the callback.
            llog.LLog("onChangeTapeFeedOperationPhase: phase=" + phase);

        }

        @Override
        public void onAbortPrintOperation(LWPrint LWPrintInstance, int errorStatus, int deviceStatus) {

            //エラーにより印刷中に処理が中断された。
            llog.LLog("onAbortPrintOperation: errorStatus=" + errorStatus + ", deviceStatus=" + deviceStatus);

            // The callback learns of the failure before the alert is shown.
            doCompletionBits(false);

            String error = "Error Status: " + errorStatus + "\nDevice Status: " + deviceStatus;
            lmethods.showAlert(context, "Error Printing", error);

        }

        @Override
        public void onSuspendPrintOperation(LWPrint LWPrintInstance, int errorStatus, int deviceStatus) {

            //エラーにより印刷中に処理が一時停止された。

            llog.LLog("onSuspendPrintOperation: errorStatus=" + errorStatus + ", deviceStatus=" + deviceStatus);

            // A suspension is reported to the callback as a failed print, the same as an abort.
            doCompletionBits(false);

            String error = "Error Status: " + errorStatus + "\nDevice Status: " + deviceStatus;
            lmethods.showAlert(context, "Error Printing", error);

        }

        @Override
        public void onAbortTapeFeedOperation(LWPrint LWPrintInstance, int errorStatus, int deviceStatus) {

            // テープ排出中に処理が中断された。

            llog.LLog("onAbortTapeFeedOperation: errorStatus=" + errorStatus + ", deviceStatus=" + deviceStatus);

            doCompletionBits(false);

            String error = "Error Status: " + errorStatus + "\nDevice Status: " + deviceStatus;
            lmethods.showAlert(context, "Error Printing", error);

        }

    }

}

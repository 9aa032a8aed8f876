/*
 * Stand-in for the Epson LW-Print SDK (a label printer's device SDK, not served by any registry).
 * It simulates one printer: standInPrinter is what discovery finds (null: none), and its
 * "Device Status" and "Tape Width" entries are the status that fetchPrinterStatus reads.
 * doPrint walks the data provider as a printer would: it fills each object of the page's form
 * (plist, ContentsName keys) from the provider, keeps what it got in lastLabel, and reports the
 * print phases; a form without objects or an empty content aborts.
 */
package com.epson.lwprint.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LWPrint {
    public static Map<String, String> standInPrinter = newPrinter(6);
    public static int pagesPrinted;
    /** What the last printed page held, by the form's ContentsName. */
    public static final Map<String, Object> lastLabel = new HashMap<String, Object>();

    private LWPrintCallback callback;
    private Map<String, String> printerInformation;

    public LWPrint(Context context) {
    }

    public static Map<String, String> newPrinter(int tapeWidthCode) {
        Map<String, String> printer = new HashMap<String, String>();
        printer.put("product", "LW-600P");
        printer.put("type", "_pdl-datastream._tcp.local.");
        printer.put("Device Status", "0");
        printer.put("Tape Width", String.valueOf(tapeWidthCode));
        return printer;
    }

    public void setCallback(LWPrintCallback callback) {
        this.callback = callback;
    }

    public void setPrinterInformation(Map<String, String> printerInformation) {
        this.printerInformation = printerInformation;
    }

    public Map<String, Integer> fetchPrinterStatus() {
        Map<String, Integer> status = new HashMap<String, Integer>();
        // The status is read from the map given to setPrinterInformation rather than asked of the
        // printer as in the SDK, so that call must come first, and the map must hold "Device
        // Status" and "Tape Width".
        status.put("DeviceError", Integer.parseInt(printerInformation.get("Device Status")));
        status.put("TapeWidth", Integer.parseInt(printerInformation.get("Tape Width")));
        return status;
    }

    public int getDeviceErrorFromStatus(Map<String, Integer> status) {
        return status.get("DeviceError");
    }

    public int getTapeWidthFromStatus(Map<String, Integer> status) {
        return status.get("TapeWidth");
    }

    public void doPrint(LWPrintDataProvider provider, Map<String, Object> parameters) {
        callback.onChangePrintOperationPhase(this, 1);
        lastLabel.clear();
        provider.startOfPrint();
        for (int page = 0; page < provider.getNumberOfPages(); page++) {
            provider.startPage();
            // Each object of the form (its ContentsName) is filled from the provider.
            Matcher object = Pattern.compile("<key>ContentsName</key>\\s*<string>([^<]*)</string>")
                    .matcher(readForm(provider.getFormDataForPage(page)));
            boolean any = false;
            while (object.find()) {
                String name = object.group(1);
                Object content = name.startsWith("Image") ? provider.getBitmapContentData(name, page)
                        : provider.getStringContentData(name, page);
                if (content == null) {
                    any = false;
                    break;
                }
                lastLabel.put(name, content);
                any = true;
            }
            if (!any) {
                callback.onAbortPrintOperation(this, 1, 0);
                return;
            }
            callback.onChangePrintOperationPhase(this, 2);
            pagesPrinted++;
            provider.endPage();
        }
        provider.endOfPrint();
        callback.onChangePrintOperationPhase(this, 4);
    }

    private static String readForm(InputStream form) {
        try {
            return form == null ? "" : new String(form.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}

/*
 * Stand-in for the Epson LW-Print SDK (a label printer's device SDK, not served by any registry).
 * Discovery finds the one simulated printer of LWPrint.standInPrinter, or reports null when
 * there is none.
 */
package com.epson.lwprint.sdk;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class LWPrintDiscoverPrinter {
    private final List<String> types;
    private LWPrintDiscoverPrinterCallback callback;
    private boolean discovering;

    public LWPrintDiscoverPrinter(List<String> types) {
        this.types = types;
    }

    public void setCallback(LWPrintDiscoverPrinterCallback callback) {
        this.callback = callback;
    }

    public void startDiscover(Context context) {
        discovering = true;
        Map<String, String> printer = LWPrint.standInPrinter;
        if (callback != null) {
            // A search that finds none reports a null printer.
            callback.onFindPrinter(this, printer != null && types.contains(printer.get("type")) ? printer : null);
        }
    }

    public void stopDiscover() {
        discovering = false;
    }
}

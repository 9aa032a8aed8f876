/* Stand-in for the Epson LW-Print SDK (a label printer's device SDK, not served by any registry). */
package com.epson.lwprint.sdk;

import java.util.Map;

public interface LWPrintDiscoverPrinterCallback {
    void onFindPrinter(LWPrintDiscoverPrinter discoverPrinter, Map<String, String> printer);
    void onRemovePrinter(LWPrintDiscoverPrinter discoverPrinter, Map<String, String> printer);
}

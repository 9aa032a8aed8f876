/* Stand-in for the Epson LW-Print SDK (a label printer's device SDK, not served by any registry). */
package com.epson.lwprint.sdk;

public interface LWPrintCallback {
    void onChangePrintOperationPhase(LWPrint lwPrint, int phase);
    void onChangeTapeFeedOperationPhase(LWPrint lwPrint, int phase);
    void onAbortPrintOperation(LWPrint lwPrint, int errorStatus, int deviceStatus);
    void onSuspendPrintOperation(LWPrint lwPrint, int errorStatus, int deviceStatus);
    void onAbortTapeFeedOperation(LWPrint lwPrint, int errorStatus, int deviceStatus);
}

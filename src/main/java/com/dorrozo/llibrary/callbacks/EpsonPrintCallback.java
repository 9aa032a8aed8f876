/*
 * Callback for Epson printing: reports whether a print succeeded and whether a printer was found,
 * with its tape width.
 */
package com.dorrozo.llibrary.callbacks;

public interface EpsonPrintCallback {
    public void epsonPrintingCompleted(boolean wasSuccessful);
    public void epsonPrinterDiscovered(boolean found, int tapeWidth);
}

/* Stand-in for the Epson LW-Print SDK (a label printer's device SDK, not served by any registry). */
package com.epson.lwprint.sdk;

import android.graphics.Bitmap;

import java.io.InputStream;

public interface LWPrintDataProvider {
    void startOfPrint();
    void endOfPrint();
    void startPage();
    void endPage();
    int getNumberOfPages();
    InputStream getFormDataForPage(int pageNumber);
    String getStringContentData(String contentsName, int pageNumber);
    Bitmap getBitmapContentData(String contentKey, int pageNumber);
}

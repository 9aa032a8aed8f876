/*
 * Gathers the literal values shared across the library: the log file name that llog appends to and
 * debug reads back, the LS text that FileHandling uses as a directory under external storage and
 * llog uses as its logcat tag, integer code groups for authentication results, dialogs and
 * activity requests, and an enum of screens. Codes are distinct only within their own group, so a
 * caller must know which group a number came from.
 */
package com.dorrozo.llibrary.base;

/**
*
* Public constants used throughout the library.
*
*/
public final class Constants {

    public static final String defaultTextValue=("Add A Caption...");
	
    /**
     * Changing this renames both the external storage directory in FileHandling.createFile and the
     * logcat tag at once, since both read it.
     */
    public static final String LS = "IxmeRio";
    public static final String EMPTY_STRING = "";

    public static final String STKR_BASE_URL = "http://apphost.example/";
    
    /**
     * llog opens this in app-private storage in append mode, so each run adds to the same file.
     */
    public static final String logFileName = "logfile.dbg";
    
    // Authentication Constants
    public static final int AUTHENTICATION_VALID = 0;
    public static final int AUTHENTICATION_TAKEN = 1;
    public static final int AUTHENTICATION_INVALID = 99;
    
    // Dialog Boxes
    public static final int DIALOG_SCAN_WRONG_FORMAT = 1;
    /**
     * Blocking dialog ids run 1 to 24 and reuse values from other groups; for example,
     * DIALOG_SCAN_WRONG_FORMAT and AUTHENTICATION_TAKEN are both 1.
     */
    public static final int DIALOG_SCAN_NOT_STKR = 2;
    public static final int DIALOG_NO_SCANNER = 3;
    public static final int DIALOG_INVALID_CODE = 4;
    public static final int DIALOG_NO_INTERNET = 5;
    public static final int DIALOG_NO_MEDIA_ASSOCIATED = 6;
    public static final int DIALOG_NO_STKR_MSG = 7;
    public static final int DIALOG_NO_STKR_DIALOG = 8;
    public static final int DIALOG_NOT_MOUNTED_WARNING = 9;
    public static final int DIALOG_NOT_MOUNTED_WARNING_SAVE = 10;
    public static final int DIALOG_NOT_MOUNTED_WARNING_PLAY = 11;
    public static final int DIALOG_READ_ONLY_MOUNTED_WARNING = 12;
    public static final int DIALOG_FILE_MKDIR_ERROR = 13;
    public static final int DIALOG_RECORDING_ERROR = 14;
    public static final int DIALOG_MAX_RECORDING_LENGTH = 15;
    public static final int DIALOG_INVALID_USER_DIALOG = 16;
    public static final int DIALOG_GENERAL_PROBLEM_DIALOG = 17;
    public static final int DIALOG_USE_GALLERY = 18;
    public static final int DIALOG_FAILED_SAVE_IMAGE = 19;
    public static final int DIALOG_WRONG_FORMAT = 20;
    public static final int DIALOG_NO_EXTERNAL = 21;
    public static final int DIALOG_NO_TEXT = 22;
    public static final int DIALOG_TEXT_LENGTH_EXCEEDED = 23;
    public static final int DIALOG_CORRUPT_MEDIA = 24;
    
    // Non-Blocking Dialog Boxes
    public static final int DIALOG_SAVE_SUCCESS = 1001;
    /**
     * Non-blocking dialogs start at 1001 and the 409 dialog at 2001, which keeps them apart from
     * the blocking ids 1 to 24.
     */
    public static final int DIALOG_SAVE_FAIL = 1002;
    public static final int DIALOG_CANCELLED = 1003;
    
    // 409 Dialog
    public static final int DIALOG_Show409 = 2001;
    
    // Requests/Responses
    public static final int RES_REQUEST_CAMERA = 0;
    public static final int RES_SELECT_FILE = 1;
    public static final int RES_SCAN_CODE = 2;
    public static final int RES_CAPTURE_IMAGE_CAMERA = 3;
    public static final int RES_CAPTURE_IMAGE_LIBRARY = 4;
    public static final int RES_CAPTURE_VIDEO_CAMERA = 5;
    public static final int RES_CAPTURE_VIDEO_LIBRARY = 6;
    public static final int RES_CAPTURE_DOCUMENT = 7;
    public static final int RES_BUY_RESPONSE = 8;
    public static final int RES_BLUETOOTH_ENABLE = 9;
    
    // EPS Requests/Responses
    public static final int RES_EPS_REQUEST_ACTIVITY_SEARCH = 10;
    /**
     * EPS request codes continue at 10 after RES_BLUETOOTH_ENABLE at 9, so the request codes here
     * do not collide.
     */
    public static final int RES_EPS_REQUEST_ACTIVITY_SELECT_XML = 11;
    public static final int RES_EPS_REQUEST_ACTIVITY_PRINT_SETTINGS = 12;

    

	
	public static enum menuList { 
		LoginRegister,
		MainPage,
		Settings,
		About,
		Library,
		BookRecording,
		BookPlayback,
		NewBook,
		Instructions,
		WelcomeScreen
		}
}

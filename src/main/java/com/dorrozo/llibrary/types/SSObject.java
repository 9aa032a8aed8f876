/*
 * Carries one book's metadata and its list of SSPage entries through an Android Parcel. A Parcel
 * stores no field names, so writeToParcel and the private Parcel constructor must handle the
 * fields in the same order and with the same types. CREATOR calls that constructor when the
 * platform rebuilds the object. Any field that is added or moved has to change in both places.
 */
package com.dorrozo.llibrary.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

//********************************************************************************
//STKRSHARE Object
//********************************************************************************

public class SSObject implements Parcelable {

    public String bookCode;
    public String bookUID;
    public String bookTitle;
    public String bookReader;
    public String bookCoverURL;
    public int bookPageCount;
    public int bookDuration;
    public boolean finalized;
    public String OLID;
    public String bookReaderPhoto;
    public String bookIntroURL;

    public List<SSPage> pages;

    /**
     * Keeps the list it is given rather than a copy, so later changes to that list show up in
     * pages.
     */
    public SSObject(String _bookCode, String _bookUID, String _bookTitle, String _bookReader, String _bookCoverURL, int _bookPageCount, int _bookDuration, boolean _finalized, String _OLID, String _bookReaderPhoto, String _bookIntroURL, List<SSPage> _pages) {
        bookCode = _bookCode;
        bookUID = _bookUID;
        bookTitle = _bookTitle;
        bookReader = _bookReader;
        bookCoverURL = _bookCoverURL;
        bookPageCount = _bookPageCount;
        bookDuration = _bookDuration;
        finalized = _finalized;
        OLID = _OLID;
        bookReaderPhoto = _bookReaderPhoto;
        bookIntroURL = _bookIntroURL;

        pages = _pages;
    }


    ///////////////////////////
    // NECESSARY PARCELABLE STUFF
    ///////////////////////////

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookCode);
        dest.writeString(bookUID);
        dest.writeString(bookTitle);
        dest.writeString(bookReader);
        dest.writeString(bookCoverURL);
        dest.writeInt(bookPageCount);
        dest.writeInt(bookDuration);
        // Stored as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(finalized ? 1 : 0);
        dest.writeString(OLID);
        dest.writeString(bookReaderPhoto);
        dest.writeString(bookIntroURL);
        // Each SSPage is written through its own writeToParcel.
        dest.writeList(pages);
    }

    /* Static field used to regenerate object, individually or as arrays */
    public static final Parcelable.Creator<SSObject> CREATOR = new Parcelable.Creator<SSObject>()  {

        @Override
        public SSObject createFromParcel(Parcel source) {
            return new SSObject(source);
        }

        @Override
        public SSObject[] newArray(int size) {
            return null;
        }
    };

    /* Private constructor to reverse parcel output */
    private SSObject(Parcel in) {
        bookCode = in.readString();
        bookUID = in.readString();
        bookTitle = in.readString();
        bookReader = in.readString();
        bookCoverURL = in.readString();
        bookPageCount = in.readInt();
        bookDuration = in.readInt();
        finalized = in.readInt() == 1;
        OLID = in.readString();
        bookReaderPhoto = in.readString();
        bookIntroURL = in.readString();

        pages = new ArrayList<SSPage>();
        // Passing the SSPage class loader lets readList find SSPage's CREATOR; the elements are
        // added to the new list.
        in.readList(pages, SSPage.class.getClassLoader());
    }
}

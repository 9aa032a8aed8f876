/*
 * Holds one page's URL, number, creation date, duration and file size and moves them through an
 * Android Parcel, which SSObject uses for its pages list. writeToParcel and the private Parcel
 * constructor handle the five fields in the same order and must be kept in step.
 */
package com.dorrozo.llibrary.types;

import android.os.Parcel;
import android.os.Parcelable;

public class SSPage implements Parcelable {

    public String pageURL;
    public int pageNumber;
    public String pageCreationDate;
    public int pageDuration;
    public int pageFilesize;

    /**
     * Values are stored as given; nothing is checked or converted.
     */
    public SSPage(String _pageURL, int _pageNumber, String _pageCreationDate, int _pageDuration, int _pageFilesize) {

        pageURL = _pageURL;
        pageNumber = _pageNumber;
        pageCreationDate = _pageCreationDate;
        pageDuration = _pageDuration;
        pageFilesize = _pageFilesize;

    }


    ///////////////////////////
    // NECESSARY PARCELABLE STUFF
    ///////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageURL);
        dest.writeInt(pageNumber);
        dest.writeString(pageCreationDate);
        dest.writeInt(pageDuration);
        dest.writeInt(pageFilesize);
    }

    /* Static field used to regenerate object, individually or as arrays */
    public static final Parcelable.Creator<SSPage> CREATOR = new Parcelable.Creator<SSPage>()  {

        @Override
        public SSPage createFromParcel(Parcel source) {
            return new SSPage(source);
        }

        @Override
        public SSPage[] newArray(int size) {
            return null;
        }
    };

    /* Private constructor to reverse parcel output */
    private SSPage(Parcel in) {
        // Reads in the order writeToParcel writes: string, int, string, int, int.
        pageURL = in.readString();
        pageNumber = in.readInt();
        pageCreationDate = in.readString();
        pageDuration = in.readInt();
        pageFilesize = in.readInt();
    }
}

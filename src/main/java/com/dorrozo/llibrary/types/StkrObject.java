/*
 * Describes one stkr item (code, URL, caption, type, media flags, re-record flag, timestamp,
 * library, user, cover, checksum and label) so that it can be sorted by time and sent through an
 * Android Parcel. compareTo orders items by stkrTimestamp from early to late. writeToParcel and
 * the private Parcel constructor cover all twelve fields in the same order, so adding a field
 * means changing both.
 */
package com.dorrozo.llibrary.types;

import android.os.Parcel;
import android.os.Parcelable;

//********************************************************************************
//STKR Object
//********************************************************************************
public class StkrObject implements Parcelable, Comparable<StkrObject> {
    public String stkrCode = null;  //STKRID
    public String stkrURL = null;   //url of the stkr
    public String stkrCaption = null;   //Stkr Caption
    public String stkrType = null;
    public int stkrAllowedMediaTypes = -1;
    public boolean stkrReRecordable = false;

    /**
     * Stays 0 until set, so an untimed item sorts before any item with a positive timestamp.
     */
    public long stkrTimestamp = 0;
    public int stkrWhichLibrary = 0;
    public int stkrUserID = 0;  //stkr user id
    public String stkrCoverURL = null;

    public String stkrChecksum = null;

    public String stkrLabel = null;

    public StkrObject() {
    }

    //Comparable for sorting
    @Override
    public int compareTo(StkrObject otherStkrObject) {

        // Compares the long values directly, so no difference has to be cast to int, which could
        // overflow or lose bits.
        if (this.stkrTimestamp > otherStkrObject.stkrTimestamp) {
            return 1;
        } else {
            if (this.stkrTimestamp < otherStkrObject.stkrTimestamp) {
                return -1;
            } else {
                return 0;
            }
        }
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

        dest.writeString(stkrCode);
        dest.writeString(stkrURL);
        dest.writeString(stkrCaption);
        dest.writeString(stkrType);
        dest.writeInt(stkrAllowedMediaTypes);
        // Stored as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(stkrReRecordable ? 1 : 0);
        // Written as a long, so the reader must call readLong at the same position.
        dest.writeLong(stkrTimestamp);
        dest.writeInt(stkrWhichLibrary);
        dest.writeInt(stkrUserID);
        dest.writeString(stkrCoverURL);
        dest.writeString(stkrChecksum);
        dest.writeString(stkrLabel);
    }

    /* Static field used to regenerate object, individually or as arrays */
    public static final Parcelable.Creator<StkrObject> CREATOR = new Parcelable.Creator<StkrObject>()  {

        @Override
        public StkrObject createFromParcel(Parcel source) {
            return new StkrObject(source);
        }

        @Override
        public StkrObject[] newArray(int size) {
            return null;
        }
    };

    /* Private constructor to reverse parcel output */
    private StkrObject(Parcel in) {

        stkrCode = in.readString();
        stkrURL = in.readString();
        stkrCaption = in.readString();
        stkrType = in.readString();
        stkrAllowedMediaTypes = in.readInt();
        stkrReRecordable = in.readInt() == 1;
        stkrTimestamp = in.readLong();
        stkrWhichLibrary = in.readInt();
        stkrUserID = in.readInt();
        stkrCoverURL = in.readString();
        stkrChecksum = in.readString();
        stkrLabel = in.readString();
    }
}

/*
 * Has the same twelve fields, defaults and parcel layout as StkrObject but does not implement
 * Comparable, so a list of these cannot be sorted by natural order. writeToParcel and the private
 * Parcel constructor use the same sequence of string, int and long operations, so they must change
 * together.
 */
package com.dorrozo.llibrary.types;

import android.os.Parcel;
import android.os.Parcelable;

public class StkrObject2 implements Parcelable {

    public String stkrCode = null;  //STKRID
    public String stkrURL = null;   //url of the stkr
    public String stkrCaption = null;   //Stkr Caption
    public String stkrType = null;
    public int stkrAllowedMediaTypes = -1;
    public boolean stkrReRecordable = false;

    public long stkrTimestamp = 0;
    public int stkrWhichLibrary = 0;
    public int stkrUserID = 0;  //stkr user id
    public String stkrCoverURL = null;

    public String stkrChecksum = null;

    public String stkrLabel = null;

    public StkrObject2() {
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
        // Stored as 1 or 0; only 1 reads back as true.
        dest.writeInt(stkrReRecordable ? 1 : 0);
        dest.writeLong(stkrTimestamp);
        dest.writeInt(stkrWhichLibrary);
        dest.writeInt(stkrUserID);
        dest.writeString(stkrCoverURL);
        dest.writeString(stkrChecksum);
        dest.writeString(stkrLabel);
    }

    /* Static field used to regenerate object, individually or as arrays */
    public static final Parcelable.Creator<StkrObject2> CREATOR = new Parcelable.Creator<StkrObject2>()  {

        @Override
        public StkrObject2 createFromParcel(Parcel source) {
            return new StkrObject2(source);
        }

        @Override
        public StkrObject2[] newArray(int size) {
            return null;
        }
    };

    /* Private constructor to reverse parcel output */
    private StkrObject2(Parcel in) {

        // Must follow the write order exactly: four strings, two ints, a long, two ints, then
        // three strings.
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

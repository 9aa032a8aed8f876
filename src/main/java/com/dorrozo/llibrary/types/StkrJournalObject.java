/*
 * A journal entry with a sort id, a journal id and a name that can be sorted and passed through an
 * Android Parcel. compareTo orders entries by stkrSortId from low to high. The parcel methods
 * write and read the three fields in the same order.
 */
package com.dorrozo.llibrary.types;

import android.os.Parcel;
import android.os.Parcelable;

//************************************************************************
//Stkr Journal Object
//************************************************************************
public class StkrJournalObject implements Parcelable, Comparable<StkrJournalObject> {

    /**
     * Stays -1 until set, so unassigned entries sort before any with a larger id; for example ids
     * 3, -1, 0 sort to -1, 0, 3.
     */
    public int stkrSortId = -1;

    public String stkrJournalID = null;
    public String stkrName = null;

    public StkrJournalObject() {
    }

    //Comparable for sorting
    @Override
    public int compareTo(StkrJournalObject otherStkrObject) {

        // Compares values instead of subtracting them, so extreme ids cannot overflow and flip the
        // sign.
        if (this.stkrSortId > otherStkrObject.stkrSortId) {
            return 1;
        } else {
            if (this.stkrSortId < otherStkrObject.stkrSortId) {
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

        dest.writeInt(stkrSortId);
        dest.writeString(stkrJournalID);
        dest.writeString(stkrName);

    }

    /* Static field used to regenerate object, individually or as arrays */
    public static final Parcelable.Creator<StkrJournalObject> CREATOR = new Parcelable.Creator<StkrJournalObject>()  {

        @Override
        public StkrJournalObject createFromParcel(Parcel source) {
            return new StkrJournalObject(source);
        }

        @Override
        public StkrJournalObject[] newArray(int size) {
            return null;
        }
    };

    /* Private constructor to reverse parcel output */
    private StkrJournalObject(Parcel in) {
        // Same order as writeToParcel: an int, then two strings.
        stkrSortId = in.readInt();
        stkrJournalID = in.readString();
        stkrName = in.readString();
    }

}

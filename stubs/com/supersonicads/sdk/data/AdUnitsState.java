package com.supersonicads.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Supersonic's AdUnitsState: the offerwall's units state, which OfferWallActivity keeps
 * across a re-creation. It holds only the flag the code sets.
 */
public class AdUnitsState implements Parcelable {

    public boolean mw;

    public AdUnitsState() {
    }

    AdUnitsState(final Parcel in) {
        this.mw = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(this.mw ? 1 : 0);
    }

    public static final Creator<AdUnitsState> CREATOR = new Creator<AdUnitsState>() {
        @Override
        public AdUnitsState createFromParcel(final Parcel in) {
            return new AdUnitsState(in);
        }

        @Override
        public AdUnitsState[] newArray(final int size) {
            return new AdUnitsState[size];
        }
    };
}

/*
 * Gson model of one rejected serial change that can also travel in a Parcel. The Parcel
 * constructor reads the three fields in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.garveria.evnelio.mapper.models.react;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A serial change of this device that the server rejected because the same module or inverter
 * was changed elsewhere: the serial set here and the serial it had before.
 */
public class RejectedMutation implements Parcelable {
    @SerializedName("isInverter")
    @Expose
    private boolean isInverter;
    @SerializedName("newSerial")
    @Expose
    private String newSerial;
    @SerializedName("oldSerial")
    @Expose
    private String oldSerial;

    protected RejectedMutation(Parcel in) {
        // The flag is stored as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isInverter = in.readByte() != 0;
        newSerial = in.readString();
        oldSerial = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first because the constructor reads the byte first; moving it would shift both
        // strings.
        dest.writeByte((byte) (isInverter ? 1 : 0));
        dest.writeString(newSerial);
        dest.writeString(oldSerial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this static field up by the name CREATOR to rebuild instances; newArray
     * supplies typed arrays.
     */
    public static final Creator<RejectedMutation> CREATOR = new Creator<RejectedMutation>() {
        @Override
        public RejectedMutation createFromParcel(Parcel in) {
            return new RejectedMutation(in);
        }

        @Override
        public RejectedMutation[] newArray(int size) {
            return new RejectedMutation[size];
        }
    };

    public boolean isInverter() {
        return isInverter;
    }

    public String getNewSerial() {
        return newSerial;
    }

    public String getOldSerial() {
        return oldSerial;
    }
}

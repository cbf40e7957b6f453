/*
 * Holds an account's numeric id and name, read by Simple XML from an account element and passed
 * between Android components as a Parcelable.
 */
package com.garveria.evnelio.mapper.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The account a site belongs to.
 */
@Root(name = "account", strict = false)
public class Account implements Parcelable {
    @Element(name = "id", required = false)
    private int accountId;
    @Element(name = "name", required = false)
    private String name;

    public Account() {
    }

    protected Account(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them, id first and then name;
        // changing one order without the other mixes up the values.
        accountId = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accountId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild Account objects and arrays from a Parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

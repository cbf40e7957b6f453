// Stand-in for React Native's WritableNativeArray (com.facebook.react:react-android), whose AAR needs native libraries: a plain list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the values pushed into it, in order, for the reader of an operation's arguments. As in
 * JavaScript, ints and doubles are both numbers: getInt and getDouble read either.
 */
public class WritableNativeArray {

    private final List<Object> mValues = new ArrayList<>();

    public void pushString(String value) {
        mValues.add(value);
    }

    public void pushInt(int value) {
        mValues.add(value);
    }

    public void pushDouble(double value) {
        mValues.add(value);
    }

    public void pushBoolean(boolean value) {
        mValues.add(value);
    }

    public int size() {
        return mValues.size();
    }

    public String getString(int index) {
        return (String) mValues.get(index);
    }

    public int getInt(int index) {
        return ((Number) mValues.get(index)).intValue();
    }

    public double getDouble(int index) {
        return ((Number) mValues.get(index)).doubleValue();
    }

    public boolean getBoolean(int index) {
        return (Boolean) mValues.get(index);
    }

    public ReadableType getType(int index) {
        Object value = mValues.get(index);
        // pushString(null) holds a null, as JavaScript's null.
        if (value == null) {
            return ReadableType.Null;
        }
        if (value instanceof Boolean) {
            return ReadableType.Boolean;
        }
        if (value instanceof Number) {
            return ReadableType.Number;
        }
        return ReadableType.String;
    }
}

// Stand-in for React Native's ReadableType (com.facebook.react:react-android), for the values WritableNativeArray holds.
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String
}

// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database).
package com.google.firebase.database;

/**
 * The value of one node of the in-memory tree at the time it was read: null, a String, Long,
 * Double or Boolean, or a Map of child keys to such values.
 */
public class DataSnapshot {

    private final Object mValue;

    DataSnapshot(Object value) {
        mValue = value;
    }

    /**
     * Returns a copy, so changing the returned map changes neither this snapshot nor the tree.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(FirebaseDatabase.copy(mValue));
    }
}

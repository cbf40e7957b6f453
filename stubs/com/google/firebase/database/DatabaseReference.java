// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A path into the in-memory tree of FirebaseDatabase.
 */
public class DatabaseReference {

    private final FirebaseDatabase mDatabase;
    private final List<String> mPath;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        mDatabase = database;
        mPath = path;
    }

    /**
     * The path may hold several keys separated by "/".
     */
    public DatabaseReference child(String pathString) {
        List<String> path = new ArrayList<>(mPath);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                path.add(key);
            }
        }
        return new DatabaseReference(mDatabase, Collections.unmodifiableList(path));
    }

    /**
     * Completes with the value held now. Its listeners run on the main thread.
     */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(mDatabase.getValue(mPath)));
    }

    /**
     * Replaces the value at this path; null removes it. Takes null, a String, Boolean, Number or
     * a Map of String keys to such values.
     */
    public Task<Void> setValue(Object value) {
        mDatabase.setValue(mPath, value);
        return Tasks.forResult(null);
    }

    /**
     * The listener gets the current value, and then every changed value of this path, posted to
     * the main thread.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.addListener(mPath, listener);
        return listener;
    }

    /**
     * Removes the listener only where it was added for this same path.
     */
    public void removeEventListener(ValueEventListener listener) {
        mDatabase.removeListener(mPath, listener);
    }
}

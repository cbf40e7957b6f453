// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, which no registry serves here): files held in memory, no server.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * One store per process, empty at start: each uploaded file's bytes and metadata under its path.
 */
public class FirebaseStorage {

    private static FirebaseStorage sInstance;

    final Map<String, byte[]> mFiles = new HashMap<>();
    final Map<String, StorageMetadata> mMetadata = new HashMap<>();

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseStorage();
        }
        return sInstance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}

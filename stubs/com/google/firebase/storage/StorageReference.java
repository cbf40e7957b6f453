// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A path in FirebaseStorage's store. An upload reads the whole file at once, through the app's
 * content resolver, and its task is complete when putFile returns.
 */
public class StorageReference {

    private final FirebaseStorage mStorage;
    private final String mPath;

    StorageReference(FirebaseStorage storage, String path) {
        mStorage = storage;
        mPath = path;
    }

    /** The reference at the relative path below this one; repeated and outer slashes are dropped. */
    public StorageReference child(String path) {
        return new StorageReference(mStorage, (mPath + "/" + path).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public Task<StorageMetadata> putFile(Uri file, StorageMetadata metadata) {
        try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(file)) {
            byte[] bytes = in.readAllBytes();
            synchronized (mStorage) {
                mStorage.mFiles.put(mPath, bytes);
                mStorage.mMetadata.put(mPath, metadata);
            }
            return Tasks.forResult(metadata);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        synchronized (mStorage) {
            byte[] bytes = mStorage.mFiles.get(mPath);
            return bytes != null ? Tasks.forResult(bytes) : Tasks.<byte[]>forException(new FileNotFoundException(mPath));
        }
    }

    public Task<StorageMetadata> getMetadata() {
        synchronized (mStorage) {
            StorageMetadata metadata = mStorage.mMetadata.get(mPath);
            return metadata != null ? Tasks.forResult(metadata) : Tasks.<StorageMetadata>forException(new FileNotFoundException(mPath));
        }
    }
}

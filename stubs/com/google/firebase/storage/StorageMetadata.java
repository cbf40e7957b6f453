// Stand-in for Firebase Storage's StorageMetadata (com.google.firebase:firebase-storage): the file's custom metadata.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds custom metadata only, not the library's content type or size.
 */
public class StorageMetadata {

    private final Map<String, String> mCustomMetadata = new HashMap<>();

    public String getCustomMetadata(String key) {
        return mCustomMetadata.get(key);
    }

    public static class Builder {

        private final StorageMetadata mMetadata = new StorageMetadata();

        public Builder setCustomMetadata(String key, String value) {
            mMetadata.mCustomMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return mMetadata;
        }
    }
}

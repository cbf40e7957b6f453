// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): an in-memory tree, no server.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * One tree per process, held in memory and empty at start. A node is null, a leaf (String, Long,
 * Double or Boolean) or a TreeMap of child keys. Writes replace the maps along their path instead
 * of changing them, so a value once read never changes. Value listeners hear on the main thread,
 * as with the real database.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> mRegistrations = new ArrayList<>();
    private Object mRoot;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDatabase();
        }
        return sInstance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    synchronized Object getValue(List<String> path) {
        Object node = mRoot;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    synchronized void setValue(List<String> path, Object value) {
        List<Registration> affected = new ArrayList<>();
        List<Object> oldValues = new ArrayList<>();
        for (Registration registration : mRegistrations) {
            if (isPrefix(registration.mPath, path) || isPrefix(path, registration.mPath)) {
                affected.add(registration);
                oldValues.add(getValue(registration.mPath));
            }
        }

        mRoot = replace(mRoot, path, 0, normalize(value));

        for (int i = 0; i < affected.size(); i++) {
            Object newValue = getValue(affected.get(i).mPath);
            if (!Objects.equals(oldValues.get(i), newValue)) {
                post(affected.get(i), newValue);
            }
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        mRegistrations.add(registration);
        post(registration, getValue(path));
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (int i = mRegistrations.size() - 1; i >= 0; i--) {
            Registration registration = mRegistrations.get(i);
            if (registration.mListener == listener && registration.mPath.equals(path)) {
                registration.mActive = false;
                mRegistrations.remove(i);
            }
        }
    }

    private void post(final Registration registration, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(value);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A listener removed after this event was queued doesn't hear it.
                if (registration.mActive) {
                    registration.mListener.onDataChange(snapshot);
                }
            }
        });
    }

    /**
     * Returns node with the value at path (from index) replaced, as a new map where it changes.
     * Maps left empty are removed, as the real database keeps no empty nodes.
     */
    private static Object replace(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            map.putAll(castMap(node));
        }
        String key = path.get(index);
        Object child = replace(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * Numbers become Long or Double, and maps become TreeMaps without null or empty children.
     */
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        return value;
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    private static class Registration {
        final List<String> mPath;
        final ValueEventListener mListener;
        volatile boolean mActive = true;

        Registration(List<String> path, ValueEventListener listener) {
            mPath = path;
            mListener = listener;
        }
    }
}

// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database), which the package registries here do not serve: a copy of one path's value in the in-memory tree.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the stored object as it was written, so an Integer comes back an Integer, where the
     * real SDK gives Long for whole numbers.
     */
    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        String sub = DatabaseReference.normalize(path);
        Object childValue = value instanceof Map ? valueAt(value, sub) : null;
        String childKey = sub.isEmpty() ? key : sub.substring(sub.lastIndexOf('/') + 1);
        return new DataSnapshot(childKey, childValue);
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    static Object valueAt(Object tree, String path) {
        Object current = tree;
        if (path.isEmpty()) {
            return current;
        }
        for (String segment : path.split("/")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }
}

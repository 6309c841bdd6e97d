// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database), which the package registries here do not serve: reads and writes the in-memory tree held by FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

    static final class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String sub = normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? sub : sub.isEmpty() ? path : path + "/" + sub);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.registrations.add(new Registration(path, listener));
            deliver(listener, path);
        }
        return listener;
    }

    // Stores the value (null removes it) and tells the listeners on this path, above it and below it.
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            if (path.isEmpty()) {
                database.root.clear();
                // A non-Map value at the root only empties the tree here, while the real database
                // stores that value at the root.
                if (value instanceof Map) {
                    database.root.putAll((Map<String, Object>) copy(value));
                }
            } else {
                String[] segments = path.split("/");
                Map<String, Object> map = database.root;
                for (int i = 0; i < segments.length - 1; i++) {
                    Object next = map.get(segments[i]);
                    if (!(next instanceof Map)) {
                        next = new HashMap<String, Object>();
                        map.put(segments[i], next);
                    }
                    map = (Map<String, Object>) next;
                }
                String last = segments[segments.length - 1];
                if (value == null) {
                    // Parents left empty, like an empty map written here, stay as empty maps and
                    // so still exist, while the real database drops empty nodes.
                    map.remove(last);
                } else {
                    // Only Maps are copied; lists and custom classes are stored by reference,
                    // where the real SDK converts them to plain values.
                    map.put(last, copy(value));
                }
            }
            for (Registration registration : database.registrations) {
                if (related(registration.path, path)) {
                    deliver(registration.listener, registration.path);
                }
            }
        }
        // Already complete on return, while the real task completes once the server confirms the
        // write.
        return Tasks.forResult(null);
    }

    static String normalize(String path) {
        String trimmed = path == null ? "" : path.replaceAll("/+", "/");
        if (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        if (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private void deliver(final ValueEventListener listener, String listenerPath) {
        Object value = copy(DataSnapshot.valueAt(database.root, listenerPath));
        String key = listenerPath.isEmpty() ? null : listenerPath.substring(listenerPath.lastIndexOf('/') + 1);
        final DataSnapshot snapshot = new DataSnapshot(key, value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copied = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            copied.put(entry.getKey(), copy(entry.getValue()));
        }
        return copied;
    }
}

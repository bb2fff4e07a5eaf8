// Stand-in for the Firebase database (not served): an in-memory tree seeded from firebase.json in
// stubs/data. Listeners get the current data and every later change until they are removed, on the
// main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root;
    private final List<Listener> listeners = new ArrayList<>();

    private static class Listener {
        final String path;
        final ValueEventListener values;
        final ChildEventListener children;
        Map<String, Object> known = new LinkedHashMap<>();

        Listener(String path, ValueEventListener values, ChildEventListener children) {
            this.path = path;
            this.values = values;
            this.children = children;
        }
    }

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                instance = new FirebaseDatabase(toMap(new JSONObject(bytes.toString(StandardCharsets.UTF_8.name()))));
            } catch (IOException | JSONException | NullPointerException e) {
                throw new IllegalStateException("firebase.json can't be read", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized void listen(String path, ValueEventListener values, ChildEventListener children) {
        Listener listener = new Listener(path, values, children);
        listeners.add(listener);
        deliver(listener);
    }

    synchronized void unlisten(Object listener) {
        listeners.removeIf(known -> known.values == listener || known.children == listener);
    }

    synchronized void write(String path, Object value) {
        // A write at the empty path puts the value under the empty key, while a write at
        // Firebase's root reference replaces the whole tree.
        String[] parts = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(parts[i], next);
            }
            node = cast(next);
        }
        Object copy = copy(value);
        if (copy == null) node.remove(parts[parts.length - 1]);
        else node.put(parts[parts.length - 1], copy);
        for (Listener listener : listeners) {
            if (path.startsWith(listener.path) || listener.path.startsWith(path)) deliver(listener);
        }
    }

    private void deliver(final Listener listener) {
        final DataSnapshot current = new DataSnapshot("", root).child(listener.path);
        final Object value = copy(current.getValue());
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener.values != null) {
            main.post(() -> listener.values.onDataChange(new DataSnapshot(current.getKey(), value)));
            return;
        }
        final Map<String, Object> before = listener.known;
        final Map<String, Object> after = value instanceof Map ? cast(value) : new LinkedHashMap<>();
        listener.known = after;
        String previous = null;
        // Children are reported, and each previousChildName is chosen, in insertion order, while
        // Firebase orders children by key by default.
        for (final Map.Entry<String, Object> child : after.entrySet()) {
            final String previousName = previous;
            final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            if (!before.containsKey(child.getKey())) {
                main.post(() -> listener.children.onChildAdded(snapshot, previousName));
            } else if (!Objects.equals(before.get(child.getKey()), child.getValue())) {
                main.post(() -> listener.children.onChildChanged(snapshot, previousName));
            }
            previous = child.getKey();
        }
        for (final Map.Entry<String, Object> child : before.entrySet()) {
            if (!after.containsKey(child.getKey())) {
                main.post(() -> listener.children.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue())));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object map) {
        return (Map<String, Object>) map;
    }

    private static Object copy(Object value) {
        // A List or a bean is stored as given, while Firebase stores a List as children keyed 0, 1
        // and so on, and a bean as its properties.
        if (!(value instanceof Map)) return value instanceof Integer ? Long.valueOf((Integer) value) : value;
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        return copy;
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) ? (Object) Long.valueOf((long) number) : Double.valueOf(number);
        }
        return value == JSONObject.NULL ? null : value;
    }
}

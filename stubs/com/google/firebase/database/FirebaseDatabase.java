// Stand-in for the Firebase Realtime Database client, which is not served here: one in-memory tree
// for the process. Only the members that the app calls are here.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole tree: null, a String, Long, Double or Boolean, or a TreeMap of children. */
    private Object root;
    private final List<Object[]> listeners = new ArrayList<>();
    private long lastPushTime;
    private long pushCounter;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>(Arrays.asList(path.split("/")));
        segments.removeIf(String::isEmpty);
        return segments;
    }

    /** A key made of the time and a counter, so each sorts after every key made before it. */
    synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        return String.format("-%012x%07x", now, pushCounter);
    }

    void write(List<String> path, Object value) {
        Object tree = toTree(value);
        List<Object[]> affected = new ArrayList<>();
        synchronized (this) {
            root = put(root, path, 0, tree);
            for (Object[] listener : listeners) {
                @SuppressWarnings("unchecked")
                List<String> at = (List<String>) listener[0];
                if (startsWith(at, path) || startsWith(path, at)) {
                    affected.add(listener);
                }
            }
        }
        for (Object[] listener : affected) {
            @SuppressWarnings("unchecked")
            List<String> at = (List<String>) listener[0];
            dispatch(at, listener);
        }
    }

    void listen(List<String> path, ValueEventListener listener) {
        Object[] entry = {path, listener};
        synchronized (this) {
            listeners.add(entry);
        }
        dispatch(path, entry);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        listeners.removeIf(entry -> entry[0].equals(path) && entry[1] == listener);
    }

    /**
     * Hands the node as it is now to the listener on the main thread, as the real client does,
     * unless the listener is removed before then.
     */
    private void dispatch(List<String> path, final Object[] entry) {
        Object node;
        synchronized (this) {
            node = root;
            for (String key : path) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
        }
        final DataSnapshot snapshot = new DataSnapshot(node);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!listeners.contains(entry)) {
                        return;
                    }
                }
                ((ValueEventListener) entry[1]).onDataChange(snapshot);
            }
        });
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    /** Copies the maps along the path, so a snapshot already handed out never changes. */
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), entry.getValue());
            }
        }
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Strings, numbers and booleans stay; a map or an object (through its getters) becomes a map. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && name.length() > prefix && method.getParameterTypes().length == 0
                        && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                    try {
                        putChild(map, DataSnapshot.property(name.substring(prefix)), method.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("Failed to read " + name, e);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        Object child = toTree(value);
        if (child != null) {
            map.put(key, child);
        }
    }
}

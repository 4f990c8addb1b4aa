// Stand-in for the Firebase Realtime Database SDK (not served by any registry here): a path in the database that can be written and read once.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final JsonObject tree;
    private final String path;

    DatabaseReference(JsonObject tree, String path) {
        this.tree = tree;
        this.path = path == null ? "" : path;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(tree, path + "/" + child);
    }

    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (String s : ("root/" + path).split("/")) {
            if (!s.isEmpty()) {
                keys.add(s);
            }
        }
        return keys;
    }

    /**
     * Writes go only to this process's in-memory tree; unlike Firebase, nothing is sent to a
     * server.
     */
    public void setValue(Object value) {
        JsonElement v = value == null ? null : new Gson().toJsonTree(value);
        boolean empty = v == null || v.isJsonNull() || v.isJsonObject() && v.getAsJsonObject().size() == 0;
        synchronized (tree) {
            put(tree, keys(), 0, empty ? null : v);
        }
    }

    // Stores v (null removes) at keys[i..] below node, dropping objects left empty.
    private static void put(JsonObject node, List<String> keys, int i, JsonElement v) {
        String key = keys.get(i);
        JsonElement child = node.get(key);
        if (i == keys.size() - 1) {
            if (v == null) {
                node.remove(key);
            } else {
                node.add(key, v);
            }
            return;
        }
        if (child == null || !child.isJsonObject()) {
            if (v == null) {
                return;
            }
            child = new JsonObject();
            node.add(key, child);
        }
        put(child.getAsJsonObject(), keys, i + 1, v);
        if (child.getAsJsonObject().size() == 0) {
            node.remove(key);
        }
    }

    /**
     * Reads come from the local tree, not a server, and onCancelled is never called here.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement node = tree;
            synchronized (tree) {
                for (String key : keys()) {
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                }
                node = node == null ? null : node.deepCopy();
            }
            listener.onDataChange(new DataSnapshot(node));
        });
    }
}

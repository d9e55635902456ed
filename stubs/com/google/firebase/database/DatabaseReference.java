// Stand-in for the Firebase Realtime Database SDK (see FirebaseDatabase): reads its node from the
// JSON file named by the system property firebase.database.file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final String path;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Nothing to keep here: every listener reads the file itself. */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Delivers the node on the main thread; a node that is not there gives an empty snapshot, a
     * file that is not there or can't be read calls onCancelled. A listener removed before then
     * hears nothing.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Object node;
                try {
                    byte[] file = Files.readAllBytes(Paths.get(System.getProperty("firebase.database.file")));
                    node = new JSONTokener(new String(file, StandardCharsets.UTF_8)).nextValue();
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                for (String child : path.split("/")) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(child) : null;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}

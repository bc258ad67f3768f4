// Stand-in for Firebase Realtime Database's reference: no child ever arrives from the absent server.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseReference {
    private final List<ChildEventListener> listeners = new ArrayList<>();

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        listeners.add(listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }
}

// Stand-in for Firebase Realtime Database: the database is a server that can't be had here, so its
// references hold no data.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * Ignores the flag, unlike Firebase, which throws if this is called after the database has
     * first been used.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference();
    }
}

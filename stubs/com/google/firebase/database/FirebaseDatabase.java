// Stand-in for the Firebase Realtime Database SDK, which no registry here serves and whose server
// can't be had: the database is a JSON file in Firebase's export format, named by the system
// property firebase.database.file.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The node at path ("a/b" for a child of a), read from the file each time a listener is added. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}

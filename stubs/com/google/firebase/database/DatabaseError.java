// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database).
package com.google.firebase.database;

/**
 * Only the type that ValueEventListener.onCancelled takes. The in-memory tree has no server and no
 * rules, so nothing is ever cancelled and no instance is made.
 */
public class DatabaseError {

    private DatabaseError() {
    }
}

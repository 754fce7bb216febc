// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not on Maven
// Central): a path in the database.
package com.google.firebase.database;

public class DatabaseReference {
    public final String path;

    DatabaseReference(String path) {
        this.path = path;
    }
}

// Stand-in for firebase-database (com.google.firebase.database), which no registry serves here. The in-memory
// tree fails no read or write, so no error is ever made; the type is what the app's listeners name.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}

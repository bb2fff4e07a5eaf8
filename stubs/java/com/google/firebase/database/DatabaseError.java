// Stand-in for the Firebase database (not served): a read that was refused; the in-memory tree
// refuses none.
package com.google.firebase.database;

public class DatabaseError {
}

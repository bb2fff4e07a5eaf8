// Stand-in for Firebase sign-in (not served): accepts the account it is given and keeps it as the
// current user; the task completes on the main looper.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // Any password succeeds here, unlike Firebase, which rejects wrong credentials.
        final FirebaseUser user = new FirebaseUser(email);
        currentUser = user;
        return Tasks.forResult((AuthResult) () -> user);
    }
}

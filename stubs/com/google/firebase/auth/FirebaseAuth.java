// Stand-in for Firebase Auth (not served here): sign-in is only logged and never answered.
package com.google.firebase.auth;

import android.util.Log;

public final class FirebaseAuth {
    private static final String TAG = "FirebaseAuth";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signInAnonymously() {
        Log.d(TAG, "signInAnonymously asked (stand-in, never answered)");
    }
}

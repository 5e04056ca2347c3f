/* Stand-in for Firebase's FirebaseApp (firebase-config, which needs it, is not served here): one default app. */
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private Context applicationContext;

    private FirebaseApp() {
    }

    /** Always the one default app, which keeps the given context for Remote Config's resources. */
    public static List<FirebaseApp> getApps(Context context) {
        if (context != null) {
            DEFAULT.applicationContext = context.getApplicationContext();
        }
        return Collections.singletonList(DEFAULT);
    }

    /** Throws, as the real one does, while the app is not set up (here: before any getApps call). */
    public static FirebaseApp getInstance() {
        if (DEFAULT.applicationContext == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return DEFAULT;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}

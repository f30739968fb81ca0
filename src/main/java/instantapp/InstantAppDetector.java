/*
 * Decides whether the app runs as an instant app and caches one answer per application context, so
 * repeat calls with the same application skip the platform check.
 */
package instantapp;

import android.content.Context;

import w.OsVersionCheck;

public abstract class InstantAppDetector {

    private static Context cachedContext;
    private static Boolean cachedInstantApp;

    /**
     * Synchronized because the two static fields must be read and replaced together.
     */
    public static synchronized boolean isInstantApp2(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && InstantAppDetector.cachedInstantApp != null &&
                InstantAppDetector.cachedContext == applicationContext) {
            return InstantAppDetector.cachedInstantApp;
        }
        // Clearing first means a thrown exception below leaves no stale answer, so the next call
        // recomputes.
        InstantAppDetector.cachedInstantApp = null;
        if (OsVersionCheck.isAtLeastO()) {
            InstantAppDetector.cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Older platforms: an instant app runs inside the instant apps runtime, so probe for its class
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                InstantAppDetector.cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                InstantAppDetector.cachedInstantApp = false;
            }
        }
        // Recorded only after a result exists, so a cache hit needs both fields set.
        InstantAppDetector.cachedContext = applicationContext;
        return InstantAppDetector.cachedInstantApp;
    }

}

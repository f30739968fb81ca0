/*
 * Reports whether the device runs API level 26 (Android O) or later.
 */
package w;

import android.os.Build;

public abstract class OsVersionCheck {

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

}

/*
 * Robolectric tests of how InstantAppDetector.isInstantApp2 answers on either side of Android O.
 * They toggle the instant flag in the application info's privateFlags, or lower the reported SDK
 * level, and check the result.
 */
package instantapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InstantAppDetectorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void asksThePackageManagerOnOAndKeepsTheAnswer() {
        // Marking the app instant makes the first call on the default SDK level return true.
        context.getApplicationInfo().privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        assertTrue(InstantAppDetector.isInstantApp2(context));
        context.getApplicationInfo().privateFlags = 0;
        // Clearing the flag still yields true, so the first answer is stored and reused.
        assertTrue(InstantAppDetector.isInstantApp2(context));
    }

    @Test
    public void probesForTheRuntimeBeforeO() {
        context.getApplicationInfo().privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        // Lowering SDK_INT below O makes the call ignore the instant flag and return false.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        assertFalse(InstantAppDetector.isInstantApp2(context));
    }

}

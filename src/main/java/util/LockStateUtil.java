/*
 * Wraps four boolean keys in the default SharedPreferences. Every read falls back to false when
 * its key is missing. Every write uses apply, which updates the in-memory value at once and writes
 * to disk asynchronously. The row and service helpers at the end only forward to these reads.
 */
package util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Lock settings kept in the default SharedPreferences. The simple lock and the PIN lock are the two
 * lock kinds; "PinCodeLockScreen" (the PIN lock) and "_Sound" are also read directly by the
 * screens.
 */
public class LockStateUtil {
    /**
     * These strings are the names already stored on devices, so changing one loses the value users
     * saved under it.
     */
    public static final String KEY_SIMPLE_LOCK = "SimpleLockScreen";
    public static final String KEY_PIN_LOCK = "PinCodeLockScreen";
    public static final String KEY_SOUND = "_Sound";
    public static final String KEY_LOCK_ENABLED = "LockScreenEnabled";

    public static boolean isSimpleLockEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SIMPLE_LOCK, false);
    }

    public static void setSimpleLockEnabled(Context context, boolean enabled) {
        // A read right after this call already sees the new value, even before it reaches disk.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_SIMPLE_LOCK, enabled).apply();
    }

    public static void setPinLockEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_PIN_LOCK, enabled).apply();
    }

    public static boolean isSoundEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SOUND, false);
    }

    /** Whether a lock screen is enabled at all. */
    public static boolean isLockEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_LOCK_ENABLED, false);
    }

    public static void setLockEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_LOCK_ENABLED, enabled).apply();
    }

    /** The simple lock is the chosen lock unless the PIN lock is on. */
    public static boolean isSimpleLock(Context context) {
        // This reads the PIN key, not KEY_SIMPLE_LOCK. With nothing stored it reports true while
        // isSimpleLockEnabled reports false, so the simple screen is used by default.
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_PIN_LOCK, false);
    }

    /** The settings' first row: the simple lock. */
    public static boolean isFirstEnabled(Context context) {
        return isSimpleLockEnabled(context);
    }

    /** The settings' third row: the unlock sound. */
    public static boolean isThirdEnabled(Context context) {
        return isSoundEnabled(context);
    }

    /** The lock service has work to do when a lock is enabled. */
    public static boolean canRunService(Context context) {
        // Gives the same answer as isLockEnabled, which ScreenStateReceiver calls directly.
        return isLockEnabled(context);
    }
}

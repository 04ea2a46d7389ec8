package content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service as a foreground service from API 26, as a plain service below.
 */
public final class ContextHelper {

    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}

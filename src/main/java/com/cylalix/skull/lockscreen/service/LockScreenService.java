/*
 * Long-running service that listens for screen on/off and boot broadcasts at runtime and, from API
 * 26, keeps itself in the foreground with a silent, low-priority notification. Registration
 * happens once in onCreate behind a static flag and is undone in onDestroy. START_STICKY asks the
 * system to recreate the service after it is killed.
 */
package com.cylalix.skull.lockscreen.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class LockScreenService extends Service {

    /**
     * Static, so it spans service instances in the process. onCreate does nothing, not even
     * startForeground, while it is true, and onDestroy unregisters only when it is true.
     */
    public static boolean receiversRegistered = false;
    public ScreenStateReceiver screenReceiver;
    public BootBroadcastReceiver bootReceiver;

    @Override
    public final void onCreate() {
        super.onCreate();
        if (!receiversRegistered) {
            // Screen on and off broadcasts are delivered only to receivers registered at runtime,
            // which is why they are registered here.
            IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.setPriority(999);

            screenReceiver = new ScreenStateReceiver();
            // From API 34 the receiver is registered with an explicit export flag, here
            // RECEIVER_EXPORTED. Older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(screenReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(screenReceiver,intentFilter);
            }

            IntentFilter bootfilFilter = new IntentFilter();
            bootfilFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
            bootfilFilter.setPriority(999);

            bootReceiver = new BootBroadcastReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(bootReceiver, bootfilFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(bootReceiver,bootfilFilter);
            }

            receiversRegistered = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // The channel is low importance with no badge and no sound, so the required
                // foreground notification stays quiet.
                NotificationChannel serviceChannel = new NotificationChannel("Lock_Noti_ChannelID", "Lock screen service", NotificationManager.IMPORTANCE_LOW);
                serviceChannel.setShowBadge(false);
                serviceChannel.setSound(null, null);

                notificationManager.createNotificationChannel(serviceChannel);
                NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "Lock_Noti_ChannelID");
                notification.setOngoing(true);
                notification.setSmallIcon(2131165378);
                notification.setPriority(NotificationCompat.PRIORITY_MIN);
                notification.setCategory(Notification.CATEGORY_SERVICE);
                Notification built = notification.build();
                // From API 34 startForeground must name a foreground service type. In both forms,
                // id 127 identifies the notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(127, built, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                } else {
                    startForeground(127, built);
                }

            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (receiversRegistered) {
            // The flag is cleared along with unregistering so that a later onCreate registers
            // fresh receivers.
            receiversRegistered = false;
            unregisterReceiver(screenReceiver);
            unregisterReceiver(bootReceiver);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startid) {
        // Sticky restarts may deliver a null intent, which does no harm here since the intent is
        // ignored.
        return START_STICKY;
    }
}

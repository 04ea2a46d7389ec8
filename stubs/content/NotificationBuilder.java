/*
 * Stub: the shrinker's notification builder; build() hands on to androidx's
 * NotificationCompat.Builder with the icon, flags, priority and category set here.
 */
package content;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification baseNotification = new Notification();
    public int priority;
    public String category;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setFlag(int mask) {
        baseNotification.flags |= mask;
    }

    public Notification build() {
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(baseNotification.icon)
                .setPriority(priority)
                .setCategory(category)
                .setOngoing((baseNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .build();
        notification.flags |= baseNotification.flags;
        return notification;
    }
}

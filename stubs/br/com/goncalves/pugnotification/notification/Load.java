// Stand-in for PugNotification (not served): the fields of a notification, set before simple().build().
package br.com.goncalves.pugnotification.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

public class Load {

    private static final AtomicInteger nextIdentifier = new AtomicInteger(1);

    final Context context;
    final int identifier = nextIdentifier.getAndIncrement();
    final Notification.Builder builder;

    Load(Context context) {
        this.context = context;
        this.builder = new Notification.Builder(context, Simple.CHANNEL_ID);
    }

    public Load title(String title) {
        builder.setContentTitle(title);
        return this;
    }

    public Load message(String message) {
        builder.setContentText(message);
        return this;
    }

    public Load bigTextStyle(String bigText) {
        builder.setStyle(new Notification.BigTextStyle().bigText(bigText));
        return this;
    }

    public Load smallIcon(int smallIcon) {
        builder.setSmallIcon(smallIcon);
        return this;
    }

    public Load largeIcon(int largeIcon) {
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        return this;
    }

    /** A tap opens the activity with the bundle as its extras. */
    public Load click(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(context, identifier, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return this;
    }

    public Load when(long when) {
        builder.setWhen(when);
        return this;
    }

    /** Notification.DEFAULT_* flags: default sound, vibration, lights. */
    public Load flags(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public Load vibrate(long[] pattern) {
        builder.setVibrate(pattern);
        return this;
    }

    public Load sound(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public Load priority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    public Load autoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public Simple simple() {
        return new Simple(this);
    }
}

// Stand-in for PugNotification (not served): a plain notification, posted by build().
package br.com.goncalves.pugnotification.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class Simple {

    static final String CHANNEL_ID = "pugnotification";

    private final Load load;

    Simple(Load load) {
        this.load = load;
    }

    public void build() {
        NotificationManager manager =
                (NotificationManager) load.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    load.context.getApplicationInfo().loadLabel(load.context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(load.identifier, load.builder.build());
    }
}

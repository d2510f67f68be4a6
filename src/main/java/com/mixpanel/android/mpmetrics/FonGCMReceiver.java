/*
 * Extends the parent push receiver by rewriting the inbound intent before the parent builds its
 * notification, then attaching a JSON summary to the intent the parent produced. It sets fixed
 * icon and color extras, and replaces the message with the alert from an "aps" JSON extra when
 * there is one. After the parent call it builds a PushNotificationInfo from that alert and the
 * body, button, url, promocode and page extras, and stores it as a Gson string.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.content.Intent;

import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.PushNotificationInfo;
import com.google.gson.Gson;

public class FonGCMReceiver extends GCMReceiver {

    public static final String EXTRA_PUSH_NOTIFICATION_INFO = "push_notification_info";
    private static final String EXTRA_MESSAGE = "mp_message";
    private static final String EXTRA_APS = "aps";

    private static final String EXTRA_BODY = "body";
    private static final String EXTRA_BUTTON = "button";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PROMOCODE = "promocode";
    private static final String EXTRA_PAGE = "page";

    @Override
    NotificationData readInboundIntent(Context context, Intent inboundIntent, ResourceIds iconIds) {
        String message = inboundIntent.getStringExtra(EXTRA_MESSAGE);
        // A missing message becomes "" so that the fallback ApsBean built below never carries null
        // text.
        message = message==null? "":message;
        // These extras are written onto the same intent the parent call reads later, so they must
        // be set before that call.
        inboundIntent.putExtra("mp_icnm", "ic_notification");
        inboundIntent.putExtra("mp_icnm_w", "ic_notification");
        inboundIntent.putExtra("mp_color", "#FFF5A623");
        String apsJason = inboundIntent.getStringExtra(EXTRA_APS);
        PushNotificationInfo.ApsBean aps = null;
        if (apsJason != null) {
            try {
                Gson gson = new Gson();
                aps = gson.fromJson(apsJason, PushNotificationInfo.ApsBean.class);
                // Only a non-empty alert wins, and it is written back under mp_message so the
                // parent shows the alert text instead of the original message.
                if (aps != null && aps.getAlert() != null && !aps.getAlert().isEmpty()) {
                    message = aps.getAlert();
                    inboundIntent.putExtra(EXTRA_MESSAGE, message);
                }
            } catch (Exception e) {
                // A malformed aps string is only logged; aps may stay null and the plain message
                // is used instead.
                FonLogger.e(FonGCMReceiver.class.getSimpleName(), "Exception parsing notification info", e);
            }
        }
        NotificationData nData = super.readInboundIntent(context, inboundIntent, iconIds);
        // A null result from the parent means no notification is built, so no info is attached.
        if (nData == null)
            return null;

        String body = inboundIntent.getStringExtra(EXTRA_BODY);
        String button = inboundIntent.getStringExtra(EXTRA_BUTTON);
        String url = inboundIntent.getStringExtra(EXTRA_URL);
        String promocode = inboundIntent.getStringExtra(EXTRA_PROMOCODE);
        String page = inboundIntent.getStringExtra(EXTRA_PAGE);

        // Covers a missing, unparsable or blank-alert aps, e.g. aps {"alert":""} with mp_message
        // "Hi" becomes ApsBean("Hi", 1).
        if (aps == null || aps.getAlert() == null || aps.getAlert().isEmpty()) {
            aps = new PushNotificationInfo.ApsBean(message, 1);
        }
        PushNotificationInfo notificationInfo = new PushNotificationInfo(aps, body, button, url, promocode,
                PushNotificationInfo.DESTINATION_PAGE.get(page));

        Gson gson = new Gson();
        String notificationInfoRaw = gson.toJson(notificationInfo);

        FonLogger.i(FonGCMReceiver.class.getSimpleName(), notificationInfo.toString());

        // The JSON goes on the built notification's intent, not the inbound one, under the public
        // key so other code can read it back.
        nData.intent.putExtra(EXTRA_PUSH_NOTIFICATION_INFO, notificationInfoRaw);

        return nData;
    }
}

package com.torsarix.wifiapp.util.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.view.activity.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The screens' events and the user properties reach Mixpanel (flushed to the replacement). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsAndUserPropertiesReachMixpanel() throws Exception {
        final int from = FreshProcess.received().size();
        SignedIn.start("ana@example.com", "secret123");
        // the start sets the user's properties (device id, QoE level, ...) and flushes them
        String people = SignedIn.waitFor(sent(from, "POST mixpanel.example/engage", "\"qoe_level\""));
        assertTrue(people, people.contains("\"device_id\"") && people.contains("\"$token\":\"YOUR_MIXPANEL_TOKEN\""));

        // a screen's event, flushed when the app goes to the background
        Robolectric.buildActivity(ShareActivity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String events = SignedIn.waitFor(sent(from, "POST mixpanel.example/track", "\"screen.share\""));
        assertTrue(events, events.contains("\"screen.splash\"") && events.contains("\"token\":\"YOUR_MIXPANEL_TOKEN\""));
    }

    /** The decoded batches of the requests of that kind since from, once one holds the text. */
    private static Callable<String> sent(final int from, final String request, final String text) {
        return new Callable<String>() {
            @Override
            public String call() throws Exception {
                StringBuilder batches = new StringBuilder();
                for (String r : FreshProcess.received().subList(from, FreshProcess.received().size())) {
                    if (r.startsWith(request)) {
                        String form = r.substring(r.indexOf('\n') + 1);
                        for (String field : form.split("&")) {
                            if (field.startsWith("data=")) {
                                batches.append(new String(java.util.Base64.getMimeDecoder().decode(
                                        URLDecoder.decode(field.substring(5), "UTF-8")), StandardCharsets.UTF_8));
                            }
                        }
                    }
                }
                return batches.indexOf(text) >= 0 ? batches.toString() : null;
            }
        };
    }
}

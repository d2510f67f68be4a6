/*
 * Checks that ConfigService reports a configuration it cannot obtain ("missing/") or cannot read
 * ("malformed/") through onError rather than onSuccess. download stores the identity, bucket and
 * path in PerformancePreferences, then calls getConfiguration and returns whichever result the
 * callback set. The result is read right after the call returns, so the test depends on a callback
 * having run by then; if neither ran, download returns null and the assertion fails.
 */
package com.torsarix.performance.rest;

import android.app.Application;
import android.os.SystemClock;

import com.torsarix.apkb.performance_api.exception.NotInitializedException;
import com.torsarix.apkb.performance_api.models.ConfigurationCallback;
import com.torsarix.performance.preferences.PerformancePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigServiceTest {

    @Test
    public void aMissingConfigurationIsReportedAsAnError() {
        assertEquals("error", download("missing/"));
    }

    @Test
    public void aMalformedConfigurationIsReportedAsAnError() {
        assertEquals("error", download("malformed/"));
    }

    private static String download(String path) {
        Application app = RuntimeEnvironment.getApplication();
        PerformancePreferences preferences = new PerformancePreferences(app);
        preferences.saveCognitoId("eu-west-1:00000000-0000-4000-8000-000000000002");
        preferences.saveConfigBucket("qoe-config");
        preferences.savePerformancePath(path);
        final AtomicReference<String> result = new AtomicReference<>();

        ConfigService.getInstance().getConfiguration(app, new ConfigurationCallback() {
            @Override
            public void onSuccess() {
                result.set("success");
            }

            @Override
            public void onError(NotInitializedException e) {
                result.set("error");
            }
        });
        return result.get();
    }
}

/*
 * Records QoE events as JSON records in a Kinesis Firehose recorder under the app's cache
 * directory, and submits them on request. The recorder is built lazily from the Cognito identity
 * id in the analytics preferences, using the region whose name appears in that id. While no id is
 * stored, the recorder stays null and is retried on the next call. Recording also depends on the
 * events-enabled flag, and failures in either method are logged and swallowed.
 */
package com.torsarix.qoe.enhanced.event;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.regions.Regions;
import com.torsarix.analytics.preferences.AnalyticsPreferences;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps QoE events in a Kinesis Firehose recorder; they are sent when Wi-Fi connects
 * (ConnectivityChangeReceiver). The Cognito identity pool is the one the analytics library was
 * initialized with; without it nothing is recorded.
 */
public class AmazonEventManager {

    private static final String TAG = "QOE_EVENTS";
    private static final String STREAM_NAME = "qoe_events";
    private static final String RECORDER_DIRECTORY = "qoe_events";

    private static AmazonEventManager instance;

    private final Context context;
    private KinesisFirehoseRecorder recorder;

    private AmazonEventManager(Context context) {
        // The singleton lives for the whole process, so it keeps the application context.
        this.context = context.getApplicationContext();
    }

    public static synchronized AmazonEventManager getInstance(Context context) {
        if (instance == null) {
            instance = new AmazonEventManager(context);
        }
        return instance;
    }

    private Regions getCognitoRegion(String cognitoId) {
        // The region name is looked for as a substring of the id; an id containing neither name
        // falls back to the default region.
        if (cognitoId.contains(Regions.US_WEST_2.getName())) {
            return Regions.US_WEST_2;
        } else if (cognitoId.contains(Regions.EU_WEST_1.getName())) {
            return Regions.EU_WEST_1;
        }
        return Regions.DEFAULT_REGION;
    }

    private synchronized KinesisFirehoseRecorder getRecorder() {
        // Once built, the recorder is kept even if the stored Cognito id changes later.
        if (recorder == null) {
            String cognitoId = new AnalyticsPreferences(context).loadCognitoId();
            if (cognitoId != null) {
                Regions region = getCognitoRegion(cognitoId);
                CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context, cognitoId, region);
                File directory = new File(context.getCacheDir(), RECORDER_DIRECTORY);
                recorder = new KinesisFirehoseRecorder(directory, region, credentialsProvider);
            }
        }
        return recorder;
    }

    public void record(Event event, EnumMap<Attribute, String> attributes) {
        // The flag is checked before the recorder is built, so while events are disabled, record
        // never builds it.
        if (!new EventPreferencesDataSource(context).getEventsEnabled()) {
            return;
        }
        try {
            KinesisFirehoseRecorder kinesisFirehoseRecorder = getRecorder();
            if (kinesisFirehoseRecorder == null) {
                FonLog.d(TAG, "No Cognito id, event not recorded: " + event.getName());
                return;
            }
            JsonObject jsonAttributes = new JsonObject();
            // Each enum key becomes a property named by its getName, holding the string value as
            // given. A null attributes map throws, and the catch logs it.
            for (Map.Entry<Attribute, String> attribute : attributes.entrySet()) {
                jsonAttributes.addProperty(attribute.getKey().getName(), attribute.getValue());
            }
            JsonObject record = new JsonObject();
            record.addProperty("eventType", event.getName());
            record.addProperty("timestamp", System.currentTimeMillis());
            record.addProperty("appPackage", context.getPackageName());
            record.add("attributes", jsonAttributes);
            // saveRecord stores the record locally; nothing is sent until submitEvents runs.
            kinesisFirehoseRecorder.saveRecord(record.toString(), STREAM_NAME);
            FonLog.d(TAG, "Event recorded: " + record);
        } catch (Exception e) {
            FonLog.e(TAG, "record", e);
        }
    }

    /**
     * Sends the recorded events. It blocks, so it must run off the main thread.
     */
    public void submitEvents() {
        try {
            KinesisFirehoseRecorder kinesisFirehoseRecorder = getRecorder();
            if (kinesisFirehoseRecorder != null) {
                // submitAllRecords sends the stored records over the network, which is why this
                // call blocks.
                kinesisFirehoseRecorder.submitAllRecords();
                FonLog.d(TAG, "Events submitted");
            }
        } catch (Exception e) {
            FonLog.e(TAG, "submitEvents", e);
        }
    }
}

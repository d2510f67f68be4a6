/*
 * Collects analytics events in shared preferences and hands them in batches to FirehoseDatasource
 * for upload. saveData samples each event against a tracked-user percentage and appends accepted
 * ones to the stored list, together with its total JSON size. It uploads at once for session
 * events, or once 4000 bytes have built up; the other submit methods cover a job trigger and the
 * one-day-idle case. submitAllDataToAmazon sends the list as newline-separated JSON objects and
 * clears it only after a successful upload. One instance is shared through getInstance until
 * destroy clears it.
 */
package com.torsarix.sdk.manager.firehose;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amazonaws.AmazonClientException;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.sdk.exception.FonSdkRuntimeException;
import com.torsarix.sdk.manager.SharedPreferencesManager;
import com.torsarix.sdk.model.UserCredential;
import com.torsarix.sdk.model.firehose.Application;
import com.torsarix.sdk.model.firehose.Device;
import com.torsarix.sdk.model.firehose.FirehoseObject;
import com.torsarix.sdk.model.firehose.Platform;
import com.torsarix.sdk.model.firehose.Sdk;
import com.torsarix.sdk.util.FirehoseUtil;
import com.torsarix.sdk.util.GsonUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FirehoseManager implements Serializable {

    private static final Class LOG_CLASS = FirehoseManager.class;
    private static final String LOG_TAG = FirehoseManager.class.getSimpleName();

    // Firehose analytics schema version
    private static final int SERVER_TRACE_VERSION = 2;
    /**
     * Used as both the remote and the local value when sampling is skipped, so the comparison in
     * saveData passes because the two are equal.
     */
    private static final int TRACKED_USER_PERCENT_ALWAYS = 1000;

    /**
     * Transient, so a deserialized instance has it null, which makes saveData skip sampling and
     * keep every event.
     */
    private transient ProvisioningApi mProvisioningApi;
    private UserCredential mUserCredential;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile FirehoseManager sSoleInstance;
    private FirehoseUtil mFirehoseUtil;
    private FirehoseDatasource mFirehoseDatasource;

    private SharedPreferencesManager mSharedPreferencesManager;
    private static final int MAX_BYTES_TO_SEND_STATISTICS = 4 * 1000;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms.
     */
    private static final long MILLISECONDS_LIMIT_TIME_SEND_EVENT = 24 * 60 * 60 * 1000; //1 DAY


    /**
     * Throws when an instance already exists, so a second construction, e.g. through reflection,
     * fails while the singleton is live.
     */
    private FirehoseManager(Context context, ProvisioningApi provisioningApi, String streamName, String cognitoIdentityPoolId, UserCredential userCredential) {

        // To prevent object instantiation by using reflection
        if (sSoleInstance != null){
            throw new FonSdkRuntimeException("Use getInstance() method to get the single instance of this class.");
        }

        mFirehoseUtil = new FirehoseUtil(context);
        mSharedPreferencesManager = new SharedPreferencesManager(context);
        mProvisioningApi = provisioningApi;
        mUserCredential = userCredential;
        mFirehoseDatasource = new FirehoseDatasource(context, streamName, cognitoIdentityPoolId);
    }


    /**
     * Arguments count only on the first call, or the first after destroy; later calls return the
     * existing instance and ignore them.
     */
    public static FirehoseManager getInstance(Context context, ProvisioningApi provisioningApi, String streamName, String cognitoIdentityPoolId, UserCredential userCredential){
        if(sSoleInstance == null){ //if there is no instance available... create new one
            synchronized (FirehoseManager.class){
                if(sSoleInstance == null){
                    sSoleInstance = new FirehoseManager(context, provisioningApi, streamName, cognitoIdentityPoolId, userCredential);
                }
            }
        }
        return sSoleInstance;
    }


    private static void destroyInstance() {
        sSoleInstance = null;
    }

    /**
     * Call this method when you will not use this class any more
     *
     */
    public void destroy() {
        // Only clears the static reference; the next getInstance builds a fresh instance from its
        // own arguments.
        FirehoseManager.destroyInstance();
    }


    public boolean saveData(@NonNull FirehoseObject firehoseObject) {
        boolean success = false;
        int trackedUsersPercentage = TRACKED_USER_PERCENT_ALWAYS;
        int trackedUserPercentageLocal = TRACKED_USER_PERCENT_ALWAYS;

        // The four session event types bypass sampling and are uploaded immediately instead of
        // waiting for the size threshold.
        boolean isSession = firehoseObject.getEventType().equals("wpa.session") || firehoseObject.getEventType().equals("open.session") || firehoseObject.getEventType().equals("wispr.session") || firehoseObject.getEventType().equals("eap.session");

        if (mProvisioningApi != null && !isSession) {
            trackedUsersPercentage = mProvisioningApi.getTrackedUsersPercentage();
            trackedUserPercentageLocal = mFirehoseUtil.getTrackedUserPercentageLocal();
        }

        // The event is kept when the local value is at most the remote one. For example, local 300
        // with remote 500 is recorded, while local 700 is dropped and saveData returns false.
        if (trackedUserPercentageLocal <= trackedUsersPercentage) {
            this.mSharedPreferencesManager.saveLastEventRecordedTime();
            List<FirehoseObject> events = this.mSharedPreferencesManager.loadEventsList();
            events.add(firehoseObject);
            this.mSharedPreferencesManager.saveEventsList(events);
            success = true;
            // Measured over the whole stored list as plain Gson JSON in the platform default
            // charset; this total drives the 4000-byte check.
            long totalBytes = new Gson().toJson(events).getBytes().length;
            this.mSharedPreferencesManager.saveEventsTotalBytes(totalBytes);
            if (isSession) {
                submitAllDataToAmazon(null);
            } else {
                submitAllDataToAmazonOver4kb(null);
            }
        }
        return success;
    }

    public void submitAllDataToAmazonOverLimitTimeLastEvent(FirehoseDatasource.OnSubmitDataCompleted callback) {
        Long timeLastEvent = this.mSharedPreferencesManager.loadLastEventRecorded();
        Long currentTime = System.currentTimeMillis();
        // Uploads when the last recorded event is at least a day old, e.g. last event at T and now
        // T + 86,400,000 ms. Both branches submit and differ only in the log line.
        if (timeLastEvent <= (currentTime - MILLISECONDS_LIMIT_TIME_SEND_EVENT)) {
            if (callback != null) {
                FonLog.printDebug(LOG_CLASS, LOG_TAG, "Submitting data. Limit time last event");
                submitAllDataToAmazon(callback);
            } else {
                submitAllDataToAmazon(null);
            }
        }
    }

    public void submitAllDataToAmazonJobTrigger() {
        submitAllDataToAmazon(null);
    }

    private void submitAllDataToAmazonOver4kb(@Nullable FirehoseDatasource.OnSubmitDataCompleted callback) {
        Long eventsTotalBytes = this.mSharedPreferencesManager.loadEventsTotalBytes();
        // Equality counts: exactly 4000 stored bytes triggers the upload.
        if (eventsTotalBytes >= MAX_BYTES_TO_SEND_STATISTICS) {
            if (callback != null) {
                FonLog.printDebug(LOG_CLASS, LOG_TAG, "Submitting data. Over 4Kb file");
                submitAllDataToAmazon(callback);
            } else {
                submitAllDataToAmazon(null);
            }
        } else {
            FonLog.printDebug(LOG_CLASS, LOG_TAG, eventsTotalBytes + " bytes analytics events stored. Not sending yet!");
        }
    }


    public void submitAllDataToAmazon(@Nullable final FirehoseDatasource.OnSubmitDataCompleted callback) {
        List<FirehoseObject> events = this.mSharedPreferencesManager.loadEventsList();
        // An empty stored list sends nothing, and the callback is never called.
        if (!events.isEmpty()) {
            Gson gson = new GsonUtil().getAdvancedGsonParser();
            String json = gson.toJson(events);
            // Strips the array brackets and puts each object on its own line, so [{...},{...}]
            // becomes "\n{...}\n{...}\n" as the record body.
            String fireHoseStringJson = json.substring(1, json.length() - 1);
            String modifiedJson = fireHoseStringJson.replace("},{", "}\n{");
            modifiedJson = "\n" + modifiedJson + "\n";
            // The save result is not checked; submission is attempted even if saving failed.
            this.mFirehoseDatasource.saveRecord(modifiedJson);
            this.mFirehoseDatasource.submitDataToAmazon(new FirehoseDatasource.OnSubmitDataCompleted() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    // Events, their byte total and the last-event time are cleared only on
                    // success, so after an error they stay stored and are sent again on the next
                    // submit. The caller's callback runs before this clearing, on the datasource's
                    // worker thread.
                    mSharedPreferencesManager.deleteLastEventRecordedTime();
                    mSharedPreferencesManager.deleteFirehoseEventsList();
                    mSharedPreferencesManager.deleteEventsTotalBytes();
                }

                @Override
                public void onError(AmazonClientException ace) {
                    if (callback != null) {
                        callback.onError(ace);
                    }
                }
            });
        }
    }


    /**
     * Create a FirehoseObject filled with the event, application, SDK and device data.
     *
     */
    public FirehoseObject createFirehoseAnalytic(@NonNull String eventType, String sdkName, String sdkVersion, Map eventAttributes) {
        FirehoseObject firehoseObject = new FirehoseObject();

        firehoseObject.setVersion(SERVER_TRACE_VERSION);
        firehoseObject.setUserId(this.mFirehoseUtil.getUserId());
        firehoseObject.setUsername(this.mUserCredential.getUsername());
        firehoseObject.setSessionId(this.mFirehoseUtil.getSessionId());
        firehoseObject.setEventTimestamp(this.mFirehoseUtil.getEventTimeStamp());
        firehoseObject.setEventType(eventType);


        // Set attributes if not null
        if (eventAttributes != null) {
            firehoseObject.setAttributes(eventAttributes);
        }

        // Application
        Application application = new Application();
        application.setTitle(this.mFirehoseUtil.getApplicationName());
        application.setVersionName(this.mFirehoseUtil.getApplicationVersionName());
        application.setVersionCode(String.valueOf(this.mFirehoseUtil.getApplicationVersionCode()));
        application.setPackageName(this.mFirehoseUtil.getApplicationPackageName());
        firehoseObject.setApplication(application);

        // Sdk
        Sdk sdk = new Sdk();
        sdk.setPlatform(this.mFirehoseUtil.getSdkPlatform());
        sdk.setName(sdkName);
        // A null or empty sdkName or sdkVersion falls back to the value from FirehoseUtil.
        if (sdkName == null || sdkName.isEmpty()) {
            sdk.setName(this.mFirehoseUtil.getSdkName());
        }
        sdk.setVersion(sdkVersion);
        if (sdkVersion == null || sdkVersion.isEmpty()) {
            sdk.setVersion(this.mFirehoseUtil.getSdkVersion());
        }
        firehoseObject.setSdk(sdk);

        // Device
        Platform platform = new Platform();
        platform.setName(this.mFirehoseUtil.getDevicePlatformName());
        platform.setVersion(this.mFirehoseUtil.getDevicePlatformVersion());

        Device device = new Device();
        device.setCarrier(this.mFirehoseUtil.getDeviceCarrier());
        device.setMake(this.mFirehoseUtil.getDeviceManufacturer());
        device.setModel(this.mFirehoseUtil.getDeviceModel());
        device.setLocale(this.mFirehoseUtil.getDeviceLocaleCountry());
        device.setPlatform(platform);
        firehoseObject.setDevice(device);

        return firehoseObject;
    }

}

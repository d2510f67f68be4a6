/*
 * Sends app analytics events and user properties to Mixpanel, Amazon Mobile Analytics, Firebase
 * and AppsFlyer, and registers HockeyApp crash reporting. Per-service boolean flags gate each
 * service, and updateAnalyticsConfiguration refreshes them from the stored Configuration. Mixpanel
 * and Firebase clients are created lazily through getMixpanel and getFirebase, while the Amazon
 * client is a static field set only in initialize. initialize should therefore run before
 * tracking, because until then Amazon events are skipped without a log. Every track overload
 * funnels into the three-argument track, which stamps timestamp, device id and username into the
 * attribute map and then fans it out to each enabled service.
 */
package com.torsarix.wifiapp.util.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsManagerImpl  implements AnalyticsManager {

    private static final String LOG_TAG = "ANALYTICS";

    /**
     * Passed with the Cognito pool id to MobileAnalyticsManager.getOrCreateInstance in initialize.
     */
    private static final String amazonAppId = "YOUR_AMAZON_APP_ID";
    private static final String amazonCognitoId = "YOUR_AMAZON_COGNITO_POOL_ID";
    /**
     * Passed to AppsFlyer's startTracking; as a non-null constant it always passes the null check
     * in initAppsFlyer.
     */
    private static final String appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY";
    /**
     * Both initialize and getMixpanel create a Mixpanel client only when this token is non-empty.
     */
    private static final String mixPanelToken = "YOUR_MIXPANEL_TOKEN";

    private Context context;

    private DeviceRepository deviceRepository;
    private UserDatasource userDatasource;
    private ConfigurationDataSource configurationDataSource;
    private MixpanelAPI mixpanel;
    /**
     * Static, so the Amazon client set by one instance's initialize is shared by every instance in
     * the process; null means initialization failed or has not run, and every Amazon path checks
     * for it.
     */
    private static MobileAnalyticsManager analytics;
    private FirebaseAnalytics firebase;
    /**
     * All three flags start true; updateAnalyticsConfiguration overwrites the Mixpanel and Amazon
     * flags, and nothing in this class changes firebaseEnabled.
     */
    private boolean mixpanelEnabled = true;
    private boolean amazonEnabled = true;
    private boolean firebaseEnabled = true;

    //Only these events are sent to AppsFlyer
    private final List<Event> appsFlyerTrackedEvents;

    /**
     * Given to AppsFlyer for uninstall tracking and to Mixpanel for push handling.
     */
    private static final String firebaseSenderId = "YOUR_FIREBASE_SENDER_ID";

    public AnalyticsManagerImpl(Context context, UserDatasource userDatasource, DeviceRepository deviceRepository,
                                ConfigurationDataSource configurationDataSource) {
        this.context = context;
        this.userDatasource = userDatasource;
        this.deviceRepository = deviceRepository;
        this.configurationDataSource = configurationDataSource;
        // track checks membership with List.contains, so an event reaches AppsFlyer only if it is
        // listed here, whatever its own service routing says.
        Event[] appsFlyerTrackedEventsArray = {Event.EVENT_USER_REGISTER, Event.EVENT_LOGIN_SUCCESS,
                Event.EVENT_PURCHASE_SUCCESS, Event.TAP_ACCOUNT_ACTIVATE, Event.TAP_PASSES_ACTIVATE, Event.EVENT_ACCOUNT_AUTOACTIVATE_PASS, Event.STATUS_EASY_LIB_CONNECTED};
        appsFlyerTrackedEvents = new ArrayList<>(Arrays.asList(appsFlyerTrackedEventsArray));
    }

    @Override
    public void initialize() {

        CrashManager.register(context, "YOUR_HOCKEYAPP_APP_ID", new CrashManagerListener() {
            @Override
            public boolean ignoreDefaultHandler() {
                // Returning true makes the crash manager skip the platform's default
                // uncaught-exception handler.
                return true;
            }
            @Override
            public boolean shouldAutoUploadCrashes() {
                // Crash reports are uploaded without prompting the user.
                return true;
            }
            @Override
            public String getUserID() {
                // Crash reports are tagged with the same device id that analytics events carry.
                return deviceRepository.getDeviceId();
            }
        });

        // Flags must be refreshed before the Mixpanel and Amazon blocks below, which read them;
        // with no stored configuration both default to enabled.
        updateAnalyticsConfiguration(configurationDataSource.loadConfiguration());

        //Only create an instance if an analytics token is defined
        if (mixPanelToken != null && !mixPanelToken.isEmpty() && mixpanelEnabled) {

            FonLogger.i(LOG_TAG, "MixPanel initialization - start");

            //identify, people.set and flush are only sent while no configuration is stored yet
            Configuration configuration = configurationDataSource.loadConfiguration();
            // Only while no configuration is stored are the Mixpanel distinct id and people
            // profile bound to the device id and flushed, so the profile exists right away.
            if (configuration == null) {
                String deviceId = deviceRepository.getDeviceId(); //the identification for mix panel will be the device id
                FonLogger.i(LOG_TAG, "MixPanel initialization - identify and flush with deviceId: " + deviceId);
                // The token and flag checks above match getMixpanel's own, so its first call here
                // creates the client.
                getMixpanel().identify(deviceId);

                getMixpanel().getPeople().identify(deviceId);
                getMixpanel().getPeople().set(UserProperties.DEVICE_ID.getValue(), deviceId);
                getMixpanel().flush();
            }
            FonLogger.i(LOG_TAG, "MixPanel initialization - end");
        }
        if(amazonEnabled) {
            FonLogger.i(LOG_TAG, "Amazon initialization - start");
            try {
                // On InitializationException the static field keeps its previous value, which is
                // null on a first run, and later Amazon calls do nothing.
                analytics = MobileAnalyticsManager.getOrCreateInstance(
                        context,
                        amazonAppId, //Amazon Mobile Analytics App ID
                        amazonCognitoId //Amazon Cognito Identity Pool ID
                );
            } catch (InitializationException ex) {
                FonLogger.e(LOG_TAG, "Failed to initialize Amazon Mobile Analytics", ex);
            }
            FonLogger.i(LOG_TAG, "Amazon initialization - end");
        }
    }


    @Override
    public void initAppsFlyer(Application application) {
        //AppsFlyer initialization
        if (appsFlyerDevKey != null) {
            FonLogger.i(LOG_TAG, "Apps Flyer initialization - start");

            // AppsFlyer debug logging follows the app's own logger switch.
            AppsFlyerLib.getInstance().setDebugLog(FonLogger.isEnabled());
            AppsFlyerLib.getInstance().setCollectAndroidID(true);
            // The repository device id is reported both as the Android id and as the customer user
            // id.
            AppsFlyerLib.getInstance().setAndroidIdData(deviceRepository.getDeviceId());

            AppsFlyerLib.getInstance().setCustomerUserId(deviceRepository.getDeviceId());
            AppsFlyerLib.getInstance().enableUninstallTracking(firebaseSenderId);

            AppsFlyerLib.getInstance().registerConversionListener(context, new AppsFlyerConversionListener() {
                @Override
                public synchronized void onInstallConversionDataLoaded(Map<String, String> conversionData) {

                    if(!configurationDataSource.isAppsflyerInstallSent()) {
                        String acquisitionSource = "";
                        FonLogger.i(LOG_TAG, "AppsFlyer conversion data");
                        for (String attrName : conversionData.keySet())
                        {
                            FonLogger.i(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                            // Values are joined with a leading space in key-set order, e.g. values
                            // a and b give " a b".
                            acquisitionSource += " " + conversionData.get(attrName);
                        }

                        // getMixpanel may create the client here if initialize did not.
                        MixpanelAPI mixpanel = getMixpanel();
                        if (mixpanel != null && mixpanelEnabled) {
                            //Track conversionData as People Property
                            mixpanel.getPeople().set(new JSONObject(conversionData));
                            //also track the acquisition source as String:
                            mixpanel.getPeople().set(UserProperties.ACQUISITION_SOURCE.getValue(), acquisitionSource);
                            mixpanel.getPeople().set(UserProperties.APPSFLYER_UID.getValue(), AppsFlyerLib.getInstance().getAppsFlyerUID(context));
                            //Track conversionData data as Event
                            Map<String, Object> eventValue = new HashMap<>();
                            // The timestamp is put first, so a conversion key named timestamp
                            // would replace it in the loop below.
                            eventValue.put(Attribute.TIMESTAMP.getValue(), getCurrentDateTimeFormatted());
                            //Add all conversionData data to the event HashMap
                            for (Map.Entry<String, String> entry : conversionData.entrySet()) {
                                eventValue.put(entry.getKey(), entry.getValue());
                            }
                            mixpanel.trackMap(Event.EVENT_APPSFLYER_INSTALL.getEventId(), eventValue);
                            // Flushed at once so the install data does not wait for Mixpanel's
                            // next batch.
                            mixpanel.flush();
                        }

                        // Amazon gets two events: an acquisition-source event and an install event
                        // mirroring the Mixpanel data; the queue is then submitted at once.
                        if(analytics != null && amazonEnabled) {
                            FonLogger.i(LOG_TAG, "Tracking Amazon Property: " + Event.EVENT_ACQUISITION_SOURCE.getEventId());
                            //Track conversionData as People Property
                            AnalyticsEvent event = analytics.getEventClient().createEvent(Event.EVENT_ACQUISITION_SOURCE.getEventId());
                            event.addAttribute(Attribute.DEVICE_ID.getValue(), deviceRepository.getDeviceId());
                            event.addAttribute(UserProperties.ACQUISITION_SOURCE.getValue(), acquisitionSource);
                            event.addAttribute(UserProperties.APPSFLYER_UID.getValue(), AppsFlyerLib.getInstance().getAppsFlyerUID(context));
                            analytics.getEventClient().recordEvent(event);

                            //Track conversionData data as Event
                            event = analytics.getEventClient().createEvent(Event.EVENT_APPSFLYER_INSTALL.getEventId());
                            event.addAttribute(Attribute.DEVICE_ID.getValue(), deviceRepository.getDeviceId());
                            event.addAttribute(Attribute.TIMESTAMP.getValue(),getCurrentDateTimeFormatted());
                            //Add all conversionData data to the event
                            for (Map.Entry<String, String> entry : conversionData.entrySet()) {
                                event.addAttribute(entry.getKey(), entry.getValue());
                            }
                            analytics.getEventClient().recordEvent(event);

                            submitAmazonEvents();
                        }
                        // Saved even when both services are disabled or unavailable, so this
                        // conversion data is not sent on a later callback.
                        configurationDataSource.saveAppsflyerInstallSent(true);
                    }
                }

                @Override
                public void onInstallConversionFailure(String errorMessage) {
                    FonLogger.i(LOG_TAG, "AppsFlyer error getting conversion data: " + errorMessage);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {

                }

                @Override
                public void onAttributionFailure(String errorMessage) {

                }
            });

            // Tracking starts only after the conversion listener is registered, and uses the
            // application context.
            AppsFlyerLib.getInstance().startTracking((Application) context.getApplicationContext(), appsFlyerDevKey);
            FonLogger.i(LOG_TAG, "Apps Flyer initialization - end");
        }
    }

    @Override
    public void updateAnalyticsConfiguration(Configuration configuration) {
        if (configuration != null && configuration.analytics != null) {
            // Only the Mixpanel and Amazon flags come from the configuration; firebaseEnabled is
            // left as it is.
            this.mixpanelEnabled = configuration.analytics.isMixpanelEnabled();
            this.amazonEnabled = configuration.analytics.isAmazonEnabled();
        } else {
            // With no configuration or no analytics section, both services fall back to enabled,
            // the same as the field defaults.
            this.mixpanelEnabled = true;
            this.amazonEnabled = true;
        }
    }

    private FirebaseAnalytics getFirebase() {
        // Created on first use and reused on later calls.
        if (firebase == null && firebaseEnabled) {
            FonLogger.i(LOG_TAG, "Firebase getFirebase - start");
            firebase = FirebaseAnalytics.getInstance(context);
            FonLogger.i(LOG_TAG, "Firebase getFirebase - end");
        }
        return firebase;
    }

    /**
     * The first time this method is called with a token defined and Mixpanel enabled, a new MixpanelAPI
     * instance is created for the stored context. After that, the same instance is returned.
     *
     * @return The MixpanelAPI object associated with this app, or null if it was never created.
     */
    private MixpanelAPI getMixpanel() {
        // Once created, the instance is still returned after mixpanelEnabled turns false, so
        // callers check the flag themselves.
        if (mixpanel == null && mixPanelToken != null && !mixPanelToken.isEmpty() && mixpanelEnabled) {
            FonLogger.i(LOG_TAG, "MixPanel getMixpanel - start");
            mixpanel = MixpanelAPI.getInstance(context, mixPanelToken);
            FonLogger.i(LOG_TAG, "MixPanel getMixpanel - end");
        }
        return mixpanel;
    }

    @Override
    public void track(Event event) {
        // The full track method replaces the null map with a new one, and Amazon events are
        // submitted at once.
        track(event, null);
    }

    @Override
    public void track(Event event, Map<Attribute, String> attributesMap) {
        track(event, attributesMap, true);
    }

    @Override
    public void track(Event event, final Attribute key1, final String value1) {
        // Double-brace initialization builds an anonymous HashMap subclass; in this and the
        // overloads below, when two keys are equal the later value wins.
        track(event, new HashMap<Attribute, String>() {{
            put(key1, value1);
        }}, true);
    }

    @Override
    public void track(Event event, final Attribute key1, final String value1, final Attribute key2, final String value2) {
        track(event, new HashMap<Attribute, String>() {{
            put(key1, value1);
            put(key2, value2);
        }}, true);
    }

    @Override
    public void track(Event event, final Attribute key1, final String value1, final Attribute key2, final String value2, final Attribute key3, final String value3) {
        track(event, new HashMap<Attribute, String>() {{
            put(key1, value1);
            put(key2, value2);
            put(key3, value3);
        }}, true);
    }

    @Override
    public void track(Event event, final Attribute key1, final String value1, final Attribute key2, final String value2, final Attribute key3, final String value3, final Attribute key4, final String value4) {
        track(event, new HashMap<Attribute, String>() {{
            put(key1, value1);
            put(key2, value2);
            put(key3, value3);
            put(key4, value4);
        }}, true);
    }

    @Override
    public void track(Event event, final Attribute key1, final String value1, final Attribute key2, final String value2, final Attribute key3, final String value3, final Attribute key4, final String value4, final Attribute key5, final String value5) {
        track(event, new HashMap<Attribute, String>() {{
            put(key1, value1);
            put(key2, value2);
            put(key3, value3);
            put(key4, value4);
            put(key5, value5);
        }}, true);
    }

    @Override
    public void track(Event event, Map<Attribute, String> attributesMap, boolean submitAmazonEvent) {
        // A given map is changed in place: timestamp, device id and username stay in it after the
        // call and overwrite any values the caller put under those keys.
        if (attributesMap == null) {
            attributesMap = new HashMap<>();
        }
        //Always send timestamp and deviceid
        attributesMap.put(Attribute.TIMESTAMP, getCurrentDateTimeFormatted());
        attributesMap.put(Attribute.DEVICE_ID, deviceRepository.getDeviceId());
        // USERNAME is added only while user data is stored, so events sent without stored user
        // data carry no username.
        if (userDatasource.loadUserData() != null) {
            attributesMap.put(Attribute.USERNAME, userDatasource.loadUserData().getUsername());
        }
        FonLogger.i(LOG_TAG, "Event: " + event.getEventId() + " --- " + attributesMap.toString());

        // Each service needs both the event's own routing flag and this instance's enable flag;
        // AppsFlyer uses only the fixed list from the constructor.
        if (event.isMixpanel() && mixpanelEnabled) {
            trackMixpanelEvent(event, attributesMap);
        }
        if (event.isAmazon() && amazonEnabled) {
            recordAmazonEvent(event, attributesMap);
            // Passing false leaves the Amazon event queued until a later submitAmazonEvents call,
            // so callers can batch several events.
            if(submitAmazonEvent) {
                submitAmazonEvents();
            }
        }
        if (event.isFirebase() && firebaseEnabled) {
            trackFirebaseEvent(event, attributesMap);
        }
        if (appsFlyerTrackedEvents.contains(event)) {
            trackAppsFlyerEvent(event, attributesMap);
        }
        if (!event.isAmazon() && !event.isMixpanel()) {
            FonLogger.i(LOG_TAG, "Event: " + event.getEventId() + " not tracked.");
        }
    }

    private String getCurrentDateTimeFormatted() {
        // A new formatter for each call, in the default locale and time zone; day and month are
        // not zero-padded, e.g. day 5, month 3 at 14:07:09 and 42 ms gives 5/3/, then the year,
        // then 14:07:09.042.
        SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy HH:mm:ss.SSS");
        return sdf.format(Long.valueOf(new Date().getTime()));
    }


    private void trackMixpanelEvent(Event event, Map<Attribute, String> attributeMap) {
        MixpanelAPI mixpanel = getMixpanel();
        if (mixpanel != null) {
            FonLogger.i(LOG_TAG, "Tracking MixPanel Event: " + event.getEventId());
            Map<String, Object> eventMap = null;
            if (attributeMap != null) {
                eventMap = new HashMap<>();
                //Add all attributes to the event HashMap
                for (Map.Entry<Attribute, String> entry : attributeMap.entrySet()) {
                    // Enum keys are turned into their string ids, e.g. DEVICE_ID becomes
                    // device.id.
                    eventMap.put(entry.getKey().getValue(), entry.getValue());
                }
            }
            // eventMap is null only for a null attribute map; track always passes a filled one.
            mixpanel.trackMap(event.getEventId(), eventMap);
        }
    }

    private void recordAmazonEvent(Event event, Map<Attribute,String> attributeMap) {
        if(analytics != null) {
            FonLogger.i(LOG_TAG, "Tracking Amazon Event: " + event.getEventId());
            // The event is only queued here; submitAmazonEvents sends the queue.
            AnalyticsEvent amazonEvent = analytics.getEventClient().createEvent(event.getEventId());

            if (attributeMap != null) {
                for (Map.Entry<Attribute, String> entry : attributeMap.entrySet()) {
                    amazonEvent.addAttribute(entry.getKey().getValue(), entry.getValue());
                }
            }
            analytics.getEventClient().recordEvent(amazonEvent);
        }
    }

    private void trackAppsFlyerEvent(Event event, Map<Attribute,String> attributeMap) {
        FonLogger.i(LOG_TAG, "Tracking AppsFlyer Event: " + event.getEventId());
        Map<String, Object> eventMap = null;
        if (attributeMap != null) {
            eventMap = new HashMap<>();
            //Add all attributes to the event HashMap
            for (Map.Entry<Attribute, String> entry : attributeMap.entrySet()) {
                eventMap.put(entry.getKey().getValue(), entry.getValue());
            }
        }
        // No enable flag applies here; track limits this call to the events in
        // appsFlyerTrackedEvents.
        AppsFlyerLib.getInstance().trackEvent(context, event.getEventId(), eventMap);
    }

    private void trackFirebaseEvent(Event event, Map<Attribute, String> attributeMap) {
        FonLogger.i(LOG_TAG, "Tracking Firebase Event: " + event.getEventId());
        Bundle eventMap = null;

        //Dots in the event id, keys and values are replaced with underscores for Firebase
        if (attributeMap != null) {
            eventMap = new Bundle();
            //Add all attributes to the event Bundle
            for (Map.Entry<Attribute, String> entry : attributeMap.entrySet()) {
                String key = entry.getKey().getValue();
                // Null keys and values become empty strings so the replace calls have a string to
                // work on; e.g. section.label becomes section_label and a value 1.2 becomes 1_2.
                key = (key == null ? "" : key);
                String value = entry.getValue();
                value = (value == null ? "" : value);
                eventMap.putString(key.replace(".", "_"), value.replace(".", "_"));
            }
        }
        // The event id gets the same treatment, e.g. an id a.b is logged as a_b.
        getFirebase().logEvent(event.getEventId().replace(".","_"), eventMap);
    }

    /**
     * Updates the user profile properties and calls mixpanel.people.initPushHandling()
     *
     * @param isFromRegister - False if is just a login, true if it's from registration
     */
    @Override
    public void updateMixpanelUserProfile(boolean isFromRegister) {

        MixpanelAPI mixpanel = getMixpanel(); //Always use getMixpanel to get a MixpanelAPI instance

        if (mixpanel != null && mixpanelEnabled) {

            JSONObject userProperties = new JSONObject();

            try {

                // Any exception while building the properties, including one from missing user
                // data, is logged below, and the profile is still updated with whatever was put
                // before it.
                String username = userDatasource.loadUserData().getUsername();
                String currentDateTime = getCurrentDateTimeFormatted();

                userProperties.put(UserProperties.EMAIL.getValue(), username);
                userProperties.put(UserProperties.LOGIN_DATE.getValue(), currentDateTime);
                if (isFromRegister) {
                    userProperties.put(UserProperties.REGISTRATION_DATE.getValue(), currentDateTime);
                } else {
                    // A login sends an empty registration date instead of leaving out the key, so
                    // any earlier value on the profile is replaced with an empty string.
                    userProperties.put(UserProperties.REGISTRATION_DATE.getValue(), "");
                }
            } catch (Exception e) {
                FonLogger.e(LOG_TAG, "Exception in updateMixpanelUserProfile(): " + e.getMessage(), e);
            }

            mixpanel.getPeople().set(userProperties);
            // Push handling uses the same sender id that AppsFlyer gets for uninstall tracking.
            mixpanel.getPeople().initPushHandling(firebaseSenderId);
            mixpanel.flush();
        }
    }

    @Override
    public void updateMixpanelUserProperty(UserProperties userProperty, String propertyValue) {
        MixpanelAPI mixpanel = getMixpanel(); //Always use getMixpanel to get a MixpanelAPI instance
        if (mixpanel != null && mixpanelEnabled) {
            FonLogger.i(LOG_TAG, "Tracking MixPanel Property: " + userProperty + ", value: " + propertyValue);
            JSONObject jsonValue = new JSONObject();
            try {
                jsonValue.put(userProperty.getValue(), propertyValue);
            } catch (JSONException e) {
                // On failure an empty object is still set and flushed.
                FonLogger.e(LOG_TAG, e.getMessage(), e);
            }
            mixpanel.getPeople().set(jsonValue);
            mixpanel.flush();
        }
    }

    /**
     * Force the submission of all Amazon Mobile Analytics events that are
     * currently queued.
     */
    @Override
    public void submitAmazonEvents() {
        // Does nothing before a successful initialize or while Amazon is disabled, and the queued
        // events wait for a later call.
        if(analytics != null && amazonEnabled) {
            FonLogger.i(LOG_TAG, "Submit Amazon Events");
            analytics.getEventClient().submitEvents();
        }
    }

    /**
     * Track subscription event and revenue in Apps Flyer
     */
    @Override
    public void trackSubscriptionEvent(String revenue, String currency) {
        Map<String, Object> eventValue = new HashMap<>();
        // Uses AppsFlyer's predefined purchase event and keys, with revenue and currency passed on
        // as given; neither the enable flags nor the tracked-event list apply.
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_content_type", "subscription");
        eventValue.put("af_content_id", "event.user.becomepremium");
        eventValue.put("af_currency", currency);
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
    }

    @Override
    public void resetMixpanel() {
        MixpanelAPI mixpanel = getMixpanel(); //Always use getMixpanel to get a MixpanelAPI instance
        if (mixpanel != null && mixpanelEnabled) {
            //Clears the current push token
            mixpanel.getPeople().clearPushRegistrationId();
        }
    }
}

/*
 * Decides whether to show a proximity notification for a list of vnp strings and, if so, which of
 * three kinds: activate a pending pass the user owns, a free trial pass, or buy a pass.
 * checkShowProximityNotification is the only entry point. It walks a chain of asynchronous use
 * cases, where each listener's result decides the next step: user passes, then the free trial
 * promo, then the country lookup, then the product list. Two timestamps in NotificationDatasource
 * throttle the chain. The check-passes time gates the whole chain and is saved whenever any
 * notification is sent, while the go-to-purchase time only gates, and is only saved by, the
 * purchase step. Each notification carries a Gson-serialized ProximityNotificationInfo in its
 * click bundle for SplashActivity.
 */
package com.torsarix.wifiapp.connectivity;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import br.com.goncalves.pugnotification.notification.Load;
import br.com.goncalves.pugnotification.notification.PugNotification;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.map.GetMyLocationUseCase;
import com.torsarix.wifiapp.interactor.map.GetPromoPassUseCase;
import com.torsarix.wifiapp.interactor.passbuylist.GetProductsUseCase;
import com.torsarix.wifiapp.model.entity.ApiError;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.PassBuy;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.analytics.NewPassType;
import com.torsarix.wifiapp.util.analytics.ProximityNotificationInfo;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope means one instance per injector component, so the sound, vibration and Load
 * fields below are shared by every notification built through it.
 */
@Singleton
public class ProximityNotificationManager extends FonsiePresenter<FonsiePresenter.View> {

    /**
     * Bundle key under which every notification's ProximityNotificationInfo JSON is stored;
     * whatever reads the click bundle must use the same key.
     */
    public static final String EXTRA_PROXIMITY_NOTIFICATION_INFO = "proximity_notification_info";

    private static final String TAG = ProximityNotificationManager.class.getCanonicalName();

    private NotificationDatasource notificationDatasource;
    private GetPassesUseCase getPassesUseCase;
    private GetPromoPassUseCase getPromoPassUseCase;
    private GetProductsUseCase getProductsUseCase;
    private ConfigurationDataSource configurationDatasource;
    private UserDatasource userDatasource;
    private CheckLocationInteractor checkLocationInteractor;
    private DeviceRepository deviceRepository;
    private Resources resources;
    private AnalyticsManager analyticsManager;
    private ActivatePassUseCase activatePassUseCase;
    private GetMyLocationUseCase getMyLocationUseCase;

    // Attributes
    private Uri mNotificationSound;
    /**
     * Rewritten on each sendNotification call rather than set once.
     */
    private long[] mVibration;
    private Context mContext;
    /**
     * Holds the builder of the most recently sent notification; nothing else in this class reads
     * it.
     */
    private Load mLoad;

    @Inject
    public ProximityNotificationManager(Application application, NotificationDatasource notificationDatasource,
                                        GetPassesUseCase getPassesUseCase, GetPromoPassUseCase getPromoPassUseCase,
                                        GetProductsUseCase getProductsUseCase, ConfigurationDataSource configurationDatasource,
                                        UserDatasource userDatasource, CheckLocationInteractor checkLocationInteractor,
                                        DeviceRepository deviceRepository, Resources resources, AnalyticsManager analyticsManager,
                                        ActivatePassUseCase activatePassUseCase, GetMyLocationUseCase getMyLocationUseCase) {
        // The application context is stored, so this long-lived instance holds no Activity.
        mContext = application.getApplicationContext();
        this.notificationDatasource = notificationDatasource;
        this.getPassesUseCase = getPassesUseCase;
        this.getPromoPassUseCase = getPromoPassUseCase;
        this.getProductsUseCase = getProductsUseCase;
        this.configurationDatasource = configurationDatasource;
        this.userDatasource = userDatasource;
        this.checkLocationInteractor = checkLocationInteractor;
        this.deviceRepository = deviceRepository;
        this.resources = resources;
        this.analyticsManager = analyticsManager;
        this.activatePassUseCase = activatePassUseCase;
        this.getMyLocationUseCase = getMyLocationUseCase;
    }

    /**
     * Runs the chain only when the check-passes throttle window has passed since the last
     * notification; otherwise it returns without any call. vnps are matched against
     * applicabilities, and wifiId is only carried into the purchase notification.
     */
    public void checkShowProximityNotification(List<String> vnps, String wifiId) {

        long currentTime = System.currentTimeMillis();

        // The configured throttle is multiplied by 1000 to compare with System.currentTimeMillis;
        // for example, 3600 gives 3,600,000 ms.
        int necCheckPassesSeconds = this.configurationDatasource.loadConfiguration().throttling.getNecCheckPasses() * 1000;
        long lastNecCheckPassesNotificationDate = this.notificationDatasource.loadDateLastCheckPassesNotification();
        // With that window and a last notification at 10,000,000 ms, a time of 13,000,000 ms gives
        // 9,400,000, which is not greater, so nothing happens. At 14,000,000 ms it gives
        // 10,400,000 and the chain starts. Being exactly equal also skips.
        if (currentTime - necCheckPassesSeconds > lastNecCheckPassesNotificationDate) {
            //1.Check User Passes
            this.getUserPasses(vnps, currentTime, wifiId);
        }
    }

    /**
     * First step: fetches the user's passes and, when none is active or available, looks for the
     * first unused pass that is PENDING and lists one of the vnps in its applicabilities.
     */
    private void getUserPasses(List<String> vnps, long currentTime, String wifiId) {
        this.getPassesUseCase.run(this, null, new FonsieUseCase.Listener<GetPassesUseCase.SUCCESS, GetPassesUseCase.ERROR>() {
            @Override
            public void onSuccess(GetPassesUseCase.SUCCESS success) {
                // If the user already has an active or available pass, the chain stops here with
                // no notification and no timestamp saved.
                if (!success.isAnyPassActiveOrAvailable()) {
                    boolean applicableFound = false;
                    Pass pass = null;
                    List<Pass> unusedPasses = success.getUnusedPasses();
                    Iterator<Pass> iterator = unusedPasses.iterator();
                    // The loop stops at the first matching pass, so pass then refers to it. If
                    // none matches, pass is left on the last one checked, or null for an empty
                    // list, which is why the check below also tests applicableFound.
                    while (!applicableFound && iterator.hasNext()) {
                        pass = iterator.next();
                        List<String> applicabilities = pass.getApplicabilities();
                        for (String vnp : vnps) {
                            // OR-accumulates over all vnps, so one matching vnp is enough; a null
                            // applicabilities list never matches.
                            applicableFound = applicableFound || (applicabilities != null && applicabilities.contains(vnp) && pass.getStatus() == Pass.STATUS.PENDING);
                        }
                    }
                    if (applicableFound && pass != null) {
                        // Saving the check-passes time restarts the window tested in
                        // checkShowProximityNotification.
                        ProximityNotificationManager.this.notificationDatasource.saveDateLastCheckPassesNotification(currentTime);

                        // Traking Notification Activate
                        ProximityNotificationManager.this.analyticsManager.track(Event.NOTIFICATION_ACTIVATE_PASS);

                        Bundle bundle = new Bundle();
                        // For a PASS_NOTIFICATION the info records only the pass id.
                        ProximityNotificationInfo proximityNotificationInfo = new ProximityNotificationInfo(ProximityNotificationInfo.ProximityNotificationType.PASS_NOTIFICATION, pass.getPassId());
                        String proximityNotificationInfoJson = new Gson().toJson(proximityNotificationInfo);
                        bundle.putString(EXTRA_PROXIMITY_NOTIFICATION_INFO, proximityNotificationInfoJson);
                        sendNotification(ProximityNotificationManager.this.resources.getString(R.string.app_name), ProximityNotificationManager.this.resources.getString(R.string.NT_proximity_activate_text1), SplashActivity.class, bundle);
                    } else {
                        // No matching pending pass, so the chain falls through to the free trial
                        // step.
                        ProximityNotificationManager.this.getFreeTrial(vnps, currentTime, wifiId);
                    }
                }
            }

            @Override
            public void onError(GetPassesUseCase.ERROR error) {
                // An error fetching passes also moves on to the free trial, whereas an exception
                // only logs and ends the chain.
                ProximityNotificationManager.this.getFreeTrial(vnps, currentTime, wifiId);
            }

            @Override
            public void onException(Exception e) {
                FonLogger.e(TAG, "getUserPasses", e);
            }
        });
    }

    /**
     * Second step: asks for a "freetrial" promo pass using the device id, the first vnp and a
     * country code. A PENDING result is auto-activated; anything else goes on to the purchase step
     * under its own throttle.
     */
    private void getFreeTrial(List<String> vnps, long currentTime, String wifiId) {
        String deviceId = this.deviceRepository.getDeviceId();
        // A null or empty vnps list ends the chain without a notification.
        if (vnps != null && vnps.size() > 0) {
            // Only the first vnp is sent to the promo use case.
            String vnp = vnps.get(0);
            String countryCode = this.checkLocationInteractor.getUserSimCountryCode();
            // When the SIM gives no country code, the country is derived from a location fetched
            // synchronously on the calling thread.
            if (countryCode == null) {
                countryCode = this.checkLocationInteractor.getLocalizedCountryCode(this.checkLocationInteractor.getSynchronousLocation());
            }
            // Without a country from either source, the chain stops silently.
            if (countryCode != null) {
                this.getPromoPassUseCase.run(this, new GetPromoPassUseCase.INPUT(countryCode, deviceId, vnp, "freetrial"), new FonsieUseCase.Listener<Pass, ApiError.ApiErrorCode>() {
                    @Override
                    public void onSuccess(Pass result) {
                        // A null promo pass, or one that is not PENDING, counts as no free trial.
                        if (result == null || result.getStatus() != Pass.STATUS.PENDING) {

                            //3.Check throttling go to purchase activity
                            int necGoToPurchaseSeconds = ProximityNotificationManager.this.configurationDatasource.loadConfiguration().throttling.getNecGoToPurchase() * 1000;
                            long lastNecGoToPurchaseNotificationDate = ProximityNotificationManager.this.notificationDatasource.loadDateLastGoToPurchaseNotification();
                            // Same millisecond window test as in checkShowProximityNotification,
                            // but against the go-to-purchase throttle and its own saved time.
                            if (currentTime - necGoToPurchaseSeconds > lastNecGoToPurchaseNotificationDate) {
                                //3.1 Get Passbuys
                                ProximityNotificationManager.this.getProducts(vnps, currentTime, wifiId);
                            }

                        } else {
                            // Both analytics events are sent before activation is attempted, so
                            // they fire even if activation later fails.
                            ProximityNotificationManager.this.analyticsManager.track(Event.NOTIFICATION_PROMOTION_FREETRIAL, Attribute.PASS_NAME, result.getName());
                            ProximityNotificationManager.this.analyticsManager.track(Event.EVENT_USER_PASS_ADDED, Attribute.PASS_NAME, result.getName(), Attribute.SOURCE, NewPassType.FREETRIAL.name());
                            ProximityNotificationManager.this.activatePass(result, currentTime);
                        }
                    }

                    @Override
                    public void onError(ApiError.ApiErrorCode apiErrorCode) {
                        //3.Check throttling go to purchase activity
                        int necGoToPurchaseSeconds = ProximityNotificationManager.this.configurationDatasource.loadConfiguration().throttling.getNecGoToPurchase() * 1000;
                        long lastNecGoToPurchaseNotificationDate = ProximityNotificationManager.this.notificationDatasource.loadDateLastGoToPurchaseNotification();
                        // A promo error is handled the same way as a non-pending result.
                        if (currentTime - necGoToPurchaseSeconds > lastNecGoToPurchaseNotificationDate) {
                            //3.1 Get Passbuys
                            ProximityNotificationManager.this.getProducts(vnps, currentTime, wifiId);
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        FonLogger.e(TAG, "getFreeTrial", e);
                    }
                });
            }
        }
    }

    private void getProducts(List<String> vnps, long currentTime, String wifiId) {
        // The stored user location is only tested for null and its value is not passed on; without
        // one, no purchase notification is shown.
        Location location = this.userDatasource.loadUserLocation();
        if (location != null) {
            // Resolves the country as a string and continues with the product list; error and
            // exception only log.
            this.getMyLocationUseCase.run(this, null, new FonsieUseCase.Listener<String, Void>() {
                @Override
                public void onSuccess(String result) {
                    getProductsWithCountry(result, vnps, currentTime, wifiId);
                }

                @Override
                public void onError(Void error) {
                    FonLogger.e(TAG, "My Location Error");
                }

                @Override
                public void onException(Exception e) {
                    FonLogger.e(TAG, "getProducts", e);
                }
            });
        }

    }

    /**
     * Last step: loads purchasable products for the country and, if one applies to any of the
     * vnps, sends the purchase notification.
     */
    private void getProductsWithCountry(final String country, final List<String> vnps, final long currentTime, final String wifiId) {
        this.getProductsUseCase.run(this, country, new FonsieUseCase.Listener<List<PassBuy>, String>() {
            @Override
            public void onSuccess(List<PassBuy> result) {
                boolean applicableFound = false;
                PassBuy passBuy = null;
                // A null product list leaves applicableFound false, so nothing is sent.
                if (result != null) {
                    Iterator<PassBuy> iterator = result.iterator();
                    while (!applicableFound && iterator.hasNext()) {
                        passBuy = iterator.next();
                        List<String> applicabilities = passBuy.getApplicabilities();
                        for (String vnp : vnps) {
                            // Unlike the pass search, no status is checked here, so any product
                            // listing one vnp qualifies.
                            applicableFound = applicableFound || (applicabilities != null && applicabilities.contains(vnp));
                        }
                    }
                }
                if (applicableFound && passBuy != null) {
                    // Both timestamps are saved, so this notification restarts the purchase
                    // throttle as well as the outer check-passes throttle.
                    ProximityNotificationManager.this.notificationDatasource.saveDateLastGoToPurchaseNotification(currentTime);
                    ProximityNotificationManager.this.notificationDatasource.saveDateLastCheckPassesNotification(currentTime);

                    ProximityNotificationManager.this.analyticsManager.track(Event.NOTIFICATION_BUY_PASS, Attribute.VNP, vnps.toString(), Attribute.COUNTRY, country);
                    Bundle bundle = new Bundle();
                    // vnps are copied into a new ArrayList, the list type passed to the
                    // ProximityNotificationInfo constructor.
                    ArrayList<String> vnpsArray = new ArrayList<>();
                    vnpsArray.addAll(vnps);
                    ProximityNotificationInfo proximityNotificationInfo = new ProximityNotificationInfo(ProximityNotificationInfo.ProximityNotificationType.PURCHASE_NOTIFICATION, vnpsArray, country, wifiId);
                    String proximityNotificationInfoJson = new Gson().toJson(proximityNotificationInfo);
                    bundle.putString(EXTRA_PROXIMITY_NOTIFICATION_INFO, proximityNotificationInfoJson);

                    Random rand = new Random();
                    // nextInt(3) returns 0 to 2, so the key is 1 to 3 and selects one of three
                    // message texts; text1 is also what the default branch keeps.
                    int passStringKey = rand.nextInt(3) + 1;
                    String message = ProximityNotificationManager.this.resources.getString(R.string.NT_proximity_buy_text1);
                    switch (passStringKey) {
                        case 1:
                            message = ProximityNotificationManager.this.resources.getString(R.string.NT_proximity_buy_text1);
                            break;
                        case 2:
                            message = ProximityNotificationManager.this.resources.getString(R.string.NT_proximity_buy_text2);
                            break;
                        case 3:
                            message = ProximityNotificationManager.this.resources.getString(R.string.NT_proximity_buy_text3);
                            break;
                        default:
                            break;
                    }
                    sendNotification(ProximityNotificationManager.this.resources.getString(R.string.app_name), message, SplashActivity.class, bundle);
                }
            }

            @Override
            public void onError(String error) {
                FonLogger.e(TAG, "getProducts " + error);
            }

            @Override
            public void onException(Exception e) {
                FonLogger.e(TAG, "getProducts", e);
            }
        });
    }

    /**
     * Activates the free trial pass. The notification is sent in every outcome, with activatedPass
     * true only on success.
     */
    private void activatePass(final Pass pass, final long currentTime) {
        this.activatePassUseCase.run(this, pass.getPassId(), new FonsieUseCase.Listener<Void, Void>() {
            @Override
            public void onSuccess(Void empty) {
                //Track Activate pass
                ProximityNotificationManager.this.analyticsManager.track(Event.EVENT_ACCOUNT_AUTOACTIVATE_PASS, Attribute.PASS_NAME, pass.getName(), Attribute.PASS_ID, pass.getPassId());

                //Create notification activation
                ProximityNotificationManager.this.createFreeTrialNotification(pass, currentTime, true);
            }

            // On error, and likewise on exception, the pass counts as obtained but not activated,
            // so the notification is still shown with false.
            @Override
            public void onError(Void error) {
                //Create notification get
                ProximityNotificationManager.this.createFreeTrialNotification(pass, currentTime, false);
            }

            @Override
            public void onException(Exception e) {
                //Create notification get
                ProximityNotificationManager.this.createFreeTrialNotification(pass, currentTime, false);
            }
        });
    }

    /**
     * Saves the check-passes time, then sends the free trial notification, whose info carries the
     * pass id and whether activation succeeded.
     */
    private void createFreeTrialNotification(final Pass pass, final long currentTime, final Boolean activatedPass) {
        this.notificationDatasource.saveDateLastCheckPassesNotification(currentTime);
        Bundle bundle = new Bundle();
        ProximityNotificationInfo proximityNotificationInfo = new ProximityNotificationInfo(ProximityNotificationInfo.ProximityNotificationType.FREE_TRIAL_NOTIFICATION, pass.getPassId(), activatedPass);
        String proximityNotificationInfoJson = new Gson().toJson(proximityNotificationInfo);
        bundle.putString(EXTRA_PROXIMITY_NOTIFICATION_INFO, proximityNotificationInfoJson);
        sendNotification(resources.getString(R.string.app_name), resources.getString(R.string.NT_proximity_freetrial_text1), SplashActivity.class, bundle);
    }

    /**
     * Builds one notification through PugNotification, opening the given activity with data as its
     * bundle when clicked. The when time is taken here, not from the chain's currentTime.
     */
    private void sendNotification(String title, String message, Class activity, Bundle data) {

        long currentTime = System.currentTimeMillis();
        // Default system notification sound.
        mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Five entries of 1000 ms passed to the library's vibrate setting.
        mVibration = new long[]{1000, 1000, 1000, 1000, 1000};

        mLoad = PugNotification.with(mContext).load()
                .title(title)
                .message(message)
                .smallIcon(R.drawable.ic_notification)
                .largeIcon(R.mipmap.ic_launcher)
                .click(activity, data)
                .when(currentTime);

        // DEFAULT_ALL requests the platform defaults for sound, vibration and lights alongside the
        // explicit sound and vibration set here; simple().build() finishes the builder chain.
        mLoad.flags(Notification.DEFAULT_ALL)
                .vibrate(mVibration)
                .sound(mNotificationSound)
                .simple()
                .build();
    }
}

/*
 * Keeps one process-wide WISPr API object together with the listener it was set up with, and
 * routes login and logoff requests to the login manager and the logoff client. getInstance must
 * run first: it creates the instance, starts logging, checks the application and listener, and
 * initializes the connectivity layer with the listener's check-internet URL. login and logoff then
 * read the stored listener to build form data. destroy clears both statics, after which those
 * calls only log an error until getInstance runs again.
 */
package com.torsarix.wisprsdk.api;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.api.Check;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.util.log.FonLogManager;
import com.torsarix.wisprsdk.callback.WisprLoginResultCallback;
import com.torsarix.wisprsdk.callback.WisprLogoffResultCallback;
import com.torsarix.wisprsdk.enums.ExceptionErrors;
import com.torsarix.wisprsdk.exception.WisprLogoffException;
import com.torsarix.wisprsdk.model.UserCredential;
import com.torsarix.wisprsdk.wispr.WisprSDKListener;
import com.torsarix.wisprsdk.wispr.WisprLoginManager;
import com.torsarix.wisprsdk.wispr.WisprLogoffClient;
import com.torsarix.wisprsdk.wispr.WisprFormKeys;

/**
 * WiFi Provider Roaming implementation of the Public API.
 */
public class WisprApiImpl implements WisprApi {
  private static final Class LOG_CLASS = WisprApiImpl.class;
  private static final String LOG_TAG = "WISPR_API";
  /**
   * Volatile so that the unsynchronized first check in getInstance sees an instance fully
   * published by another thread's synchronized block.
   */
  private static volatile WisprApiImpl sSoleInstance = null;
  /**
   * Shared by login and logoff to build WisprFormKeys; set only in getInstance and cleared by
   * destroyInstance.
   */
  private static WisprSDKListener mWisprSDKListener = null;

  /**
   * Constructor.
   */
  private WisprApiImpl() {
    // The constructor is private and getInstance calls it only after seeing no instance, so this
    // branch means a second object is being built; it is logged, not prevented.
    if (sSoleInstance != null) {
      FonLog.printError(LOG_CLASS, LOG_TAG,
          ExceptionErrors.PRIVATE_CONSTURCTOR_ERROR.toString());
    }
  }

  /**
   * Method that checks a WisprSdkListener instance correctness.
   *
   * @param wisprSdkListener to validate.
   */
  private static void checkWisprSdkListener(WisprSDKListener wisprSdkListener) {
    // Both the listener and the URL it evaluates are required, because getInstance passes that URL
    // to AndroidConnectivityAPI.initialize.
    Check.requireNonNull(wisprSdkListener, "WisprSdkListener");
    Check.requireNonNull(wisprSdkListener.evaluateCheckInternetUrl(),
        "WisprSdkListenerCheckUrlString");
  }

  /**
   * Destroys current instance of {@link WisprApiImpl}.
   */
  private static void destroyInstance() {
    // Clearing the listener along with the instance means a later getInstance starts over with its
    // new listener instead of keeping the old one.
    if (sSoleInstance != null) {
      sSoleInstance = null;
      mWisprSDKListener = null;
    } else {
      FonLog.printError(LOG_CLASS, LOG_TAG,
          ExceptionErrors.NEEDS_INSTANTIATION.toString());
    }
  }

  /**
   * Returns sole instance of WisprApiImpl. If it is not created yet, it asks
   * for Application context and creates it.
   *
   * @param application context.
   * @param wisprSdkListener is the WISPR SDK Listener.
   * @return instance of WisprApiImpl.
   */
  public static WisprApiImpl getInstance(@NonNull Application application,
                                         @NonNull WisprSDKListener wisprSdkListener) {
    if (sSoleInstance == null) {
      synchronized (WisprApiImpl.class) {
        // Second check inside the lock: of two threads that both saw null, only the first creates
        // the instance.
        if (sSoleInstance == null) {
          sSoleInstance = new WisprApiImpl();
        }

        // Once the instance exists, later getInstance calls skip this whole block, so a different
        // listener passed then is ignored and the stored one stays.
        FonLogManager.initialize(true);
        Check.requireNonNull(application, "Application Context");
        checkWisprSdkListener(wisprSdkListener);
        mWisprSDKListener = wisprSdkListener;
        AndroidConnectivityAPI.initialize(application,
            wisprSdkListener.evaluateCheckInternetUrl());
      }
    }
    return sSoleInstance;
  }

  @Override
  public void destroy() {
    destroyInstance();
  }

  @Override
  public void login(@NonNull Context context, @NonNull UserCredential userCredential,
                    @NonNull NetworkInfo networkInfo, @NonNull WisprLoginResultCallback callback) {
    // Without an instance the call only logs and the callback is never invoked, so the caller
    // hears nothing back.
    if (sSoleInstance != null) {
      Check.requireNonNull(context, "Context");
      Check.requireNonNull(userCredential, "UserCredential");
      Check.requireNotEmpty(userCredential.getUsername(),
          "UserCredential->Username");
      Check.requireNotEmpty(userCredential.getPassword(),
          "UserCredential->Password");
      Check.requireNonNull(networkInfo, "NetworkInfo");
      Check.requireNonNull(callback, "LoginResultCallback");
      // The stored listener is checked again because WisprFormKeys reads from it next and destroy
      // may have cleared it.
      checkWisprSdkListener(mWisprSDKListener);

      // Form data is rebuilt from the context and listener on every call; its loginAttemps and
      // inProgress values go to the manager along with the caller's credential and callback.
      WisprFormKeys rawData = new WisprFormKeys(context, mWisprSDKListener);
      WisprLoginManager loginManager = new WisprLoginManager(
          rawData.loginAttemps,
          userCredential,
          rawData.inProgress,
          callback);
      loginManager.checkForWispr(networkInfo, false);
    } else {
      FonLog.printError(LOG_CLASS, LOG_TAG,
          ExceptionErrors.NEEDS_INSTANTIATION.toString());
    }
  }

  @Override
  public void logoff(@NonNull Context context, @NonNull NetworkInfo networkInfo,
                     @NonNull WisprLogoffResultCallback callback) {
    if (sSoleInstance != null) {
      Check.requireNonNull(context, "Context");
      Check.requireNonNull(networkInfo, "NetworkInfo");
      Check.requireNonNull(callback, "WisprLogoffResultCallback");
      checkWisprSdkListener(mWisprSDKListener);

      WisprFormKeys rawData = new WisprFormKeys(context, mWisprSDKListener);
      WisprLogoffClient logoffClient = new WisprLogoffClient(
          rawData.loginAttemps);

      // The datasource keeps logoff URLs keyed by SSID; a null SSID skips the lookup, so the
      // failure branch below runs.
      String logoffUrl = null;
      if (networkInfo.getSSID() != null) {
        logoffUrl = logoffClient.mWisprDatasource.getLogoffUrl().
            get(networkInfo.getSSID());
      }

      if (logoffUrl != null) {
        // The outcome reaches the caller through the logoff client's inner callback, which wraps
        // the given callback.
        AndroidConnectivityAPI.performWisprRequestOnWifi(logoffUrl,
            WisprFormKeys.getRequestOptions(), true,
            logoffClient.new WisprLogoffClientWifiConnectionRequestCallback(
                callback));
      } else {
        // Unlike the missing-instance case, here the caller is told of the failure through
        // onFailure.
        FonLog.printError(WisprLogoffClient.LOG_CLASS, "WISPR_LOGOFF",
            ExceptionErrors.WISPR_LOGOFF_URL_NOT_FOUND.toString());
        callback.onFailure(new WisprLogoffException(
            ExceptionErrors.WISPR_LOGOFF_URL_NOT_FOUND.toString()));
      }
    } else {
      FonLog.printError(LOG_CLASS, LOG_TAG,
          ExceptionErrors.NEEDS_INSTANTIATION.toString());
    }
  }
}

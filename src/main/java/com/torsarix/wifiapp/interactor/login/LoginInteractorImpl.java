/*
 * Runs login against the OAuth token endpoint through Retrofit and the pass service, and reports
 * results to presenter listeners. On a token that passes its check, createToken saves the user and
 * token, turns on auto-connect and notifications, starts the SDK on a background thread and
 * records the current terms version as accepted before calling onSuccess. getUserPasses and
 * getSharingUser read the stored access token and fail at once when it is null. Every dependency
 * is field-injected after the empty constructor runs.
 */
package com.torsarix.wifiapp.interactor.login;

import android.content.res.Resources;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.passes.AccessPassParsed;
import com.torsarix.wifiapp.model.entity.routers.GetRoutersResponse;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.login.LoginService;
import com.torsarix.wifiapp.model.repository.pass.OAuthRequestInterceptor;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.presenter.login.OnGetPassesCompleted;
import com.torsarix.wifiapp.presenter.login.OnGetRoutersCompleted;
import com.torsarix.wifiapp.presenter.login.OnLoginCompletedListener;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.analytics.UserProperties;
import com.torsarix.wifiapp.util.listener.Listener;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginInteractorImpl implements LoginInteractor {

    private static final String TAG = LoginInteractorImpl.class.getCanonicalName();

    /**
     * The named qualifier selects which Retrofit binding is injected. Each token call builds a
     * LoginService proxy from it.
     */
    @Inject
    @Named("retrofit_gson")
    Retrofit retrofit;
    @Inject
    SettingsDatasource settingsDatasource;
    @Inject
    UserDatasource userDatasource;
    @Inject
    Resources resources;
    @Inject
    FonSdkManager fonSdkManager;
    @Inject
    PassesServiceImpl passesService;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    UserInteractor userInteractor;
    @Inject
    ConfigurationDataSource configurationDataSource;

    /**
     * Empty: every collaborator is set afterwards by field injection, so nothing here may use
     * them.
     */
    @Inject
    public LoginInteractorImpl() {
    }

    @Override
    public void createTokenAdmin(final OnLoginCompletedListener listener) {
        FonLogger.i(TAG, "+ Init createToken +");

        Call<ResponseToken> callResponse = retrofit.create(LoginService.class)
                .postToken("https://auth.example/roaming-proxy/oauth/token",
                        "password", "CLIENT_ID", "CLIENT_SECRET", "ADMIN_USERNAME", "ADMIN_PASSWORD");

        // enqueue returns at once, so the closing log line runs before either callback. On
        // Android, Retrofit delivers these callbacks on the main thread.
        callResponse.enqueue(new Callback<ResponseToken>() {
            @Override
            public void onResponse(Call<ResponseToken> call, Response<ResponseToken> response) {
                if (response.isSuccessful()) {

                    listener.onSuccess(response.body());

                } else {
                    FonLogger.e(TAG, response.raw().toString());
                    // HTTP 400 maps to the password error text; any other status, for example 401
                    // or 500, gets the generic error.
                    switch (response.code()) {
                        case 400:
                            listener.onFailure(resources.getString(R.string.LOG_pwd_error));
                            break;
                        default:
                            listener.onFailure(resources.getString(R.string.generic_error));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseToken> call, Throwable t) {
                FonLogger.e(TAG, t.getMessage(), t);
                listener.onFailure(resources.getString(R.string.generic_error));
            }
        });

        FonLogger.i(TAG, "+ End createToken +");
    }

    @Override
    public void createToken(final String username, final String password, final OnLoginCompletedListener listener) {
        FonLogger.i(TAG, "+ Init createToken +");

        Call<ResponseToken> callResponse = retrofit.create(LoginService.class)
                .postToken("https://auth.example/roaming-proxy/oauth/token",
                        "password", "CLIENT_ID", "CLIENT_SECRET", username, password);

        callResponse.enqueue(new Callback<ResponseToken>() {
            @Override
            public void onResponse(Call<ResponseToken> call, Response<ResponseToken> response) {
                // A 2xx status alone is not enough; the body is checked next.
                if (response.isSuccessful()) {
                    try {
                        // Any exception from this check of the body ends the flow with the generic
                        // error before anything is saved.
                        OAuthRequestInterceptor.throwExceptionsAndAnalyticsAndLogs(Event.TOKEN_ERROR_LOGIN, userDatasource, analyticsManager, response.body());
                    } catch (Exception e) {
                        listener.onFailure(resources.getString(R.string.generic_error));
                        return;
                    }

                    // Credentials are saved only after the body check passes, so a failed login
                    // leaves the previously stored user untouched.
                    CMUser cmUser = new CMUser(username, password);
                    userInteractor.saveCMUser(cmUser);

                    userInteractor.saveResponseToken(response.body());
                    settingsDatasource.saveAutoConnect(true);

                    // SDK initialization runs on a new thread so the callback thread is not
                    // blocked. It may still be running when onSuccess is called below.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            fonSdkManager.initialize();
                        }
                    }).start();

                    // Each login turns all three notification settings on, overriding any earlier
                    // choice.
                    settingsDatasource.saveEnableNotification(true);
                    settingsDatasource.saveNotificationSound(true);
                    settingsDatasource.saveNotificationVibration(true);

                    // Precondition: a stored configuration with terms must exist, because a null
                    // configuration or a null terms field would throw here, after the token and
                    // user were already saved.
                    Configuration configuration = configurationDataSource.loadConfiguration();
                    configurationDataSource.saveTermsVersionAccepted(configuration.termsAndConditions.getVersion());

                    // Called only after all the synchronous saves above have completed.
                    listener.onSuccess(response.body());

                } else {
                    FonLogger.e(TAG, response.raw().toString());
                    switch (response.code()) {
                        case 400:
                            listener.onFailure(resources.getString(R.string.LOG_pwd_error));
                            break;
                        default:
                            // Analytics uses the previously stored user, because this attempt's
                            // credentials are not saved on failure. The text null is sent when no
                            // user is stored.
                            CMUser cmUser = userDatasource.loadUserData();
                            // The error body is read while the arguments are built. If that read
                            // throws, the event is never tracked, but the failure is still
                            // reported below.
                            try {
                                analyticsManager.track(Event.TOKEN_ERROR_LOGIN, Attribute.USERNAME, cmUser != null ? cmUser.getUsername() : "null",
                                        Attribute.HTTP, String.valueOf(response.code()),
                                        Attribute.ERROR_DESCRIPTION, response.errorBody().string());

                            } catch (IOException e) {
                                FonLogger.e(TAG, "response.errorBody() : " + e.getMessage(), e);
                            }

                            listener.onFailure(resources.getString(R.string.generic_error));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseToken> call, Throwable t) {
                FonLogger.e(TAG, t.getMessage(), t);
                // Transport failures are tracked with the HTTP attribute set to EXCEPTION, which
                // separates them from status errors.
                CMUser cmUser = userDatasource.loadUserData();
                analyticsManager.track(Event.TOKEN_ERROR_LOGIN, Attribute.USERNAME, cmUser != null ? cmUser.getUsername() : "null",
                        Attribute.HTTP, "EXCEPTION",
                        Attribute.ERROR_DESCRIPTION, t.getMessage());
                listener.onFailure(resources.getString(R.string.generic_error));
            }
        });

        FonLogger.i(TAG, "+ End createToken +");
    }

    @Override
    public void getUserPasses(OnGetPassesCompleted listener) {
        String accessToken = userDatasource.loadAccessToken();

        // A null token fails immediately without a network call, and the message is fixed text
        // rather than a localized resource.
        if (accessToken != null) {
            passesService.getUserPasses(accessToken, new Listener<List<AccessPassParsed>, Void>() {

                @Override
                public void onSuccess(List<AccessPassParsed> listPasses) {
                    FonLogger.i(TAG, "getUserPassesSuccess: " + listPasses.toString());
                    listener.onSuccess();
                }

                @Override
                public void onError(Void object) {
                    FonLogger.e(TAG, "getUserPassesError");
                    // The error type is Void, whose only value is null, so the message passed on
                    // is the text null.
                    listener.onFailure(object == null ? "null" : object.toString());
                }
            });
        } else {
            FonLogger.e(TAG, "Access token is null");
            listener.onFailure("Access token is null");
        }
    }

    @Override
    public void getSharingUser(final OnGetRoutersCompleted listener) {
        String accessToken = userDatasource.loadAccessToken();

        if (accessToken != null) {
            passesService.getRouters(accessToken, new Listener<GetRoutersResponse, String>() {
                @Override
                public void onSuccess(GetRoutersResponse object) {
                    FonLogger.i(TAG, "getSharingUser: getRoutersSuccess");
                    // The flag is read from storage only after the router response arrives.
                    analyticsManager.updateMixpanelUserProperty(UserProperties.SHARING_USER, Boolean.toString(userDatasource.loadIsSharingUser()));
                    listener.onSuccess();
                }

                @Override
                public void onError(String object) {
                    FonLogger.i(TAG, "getSharingUser: getRoutersError");
                    listener.onFailure(object);
                }
            });
        } else {
            FonLogger.e(TAG, "Access token is null");
            listener.onFailure("Access token is null");
        }
    }

    @Override
    public void setSharingUser(boolean valueSharingUser) {
        // Only stores the flag through the user interactor; no analytics property is updated here.
        userInteractor.saveSharingUser(valueSharingUser);
    }

    @Override
    public int getCurrentTermsVersion() {
        return configurationDataSource.loadConfiguration().termsAndConditions.getVersion();
    }

}

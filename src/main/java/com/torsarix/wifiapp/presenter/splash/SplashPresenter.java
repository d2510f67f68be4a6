/*
 * Runs the splash screen's start-up: each update downloads the remote configuration and then picks
 * the next screen from the stored user and the terms check. With no stored user or username the
 * view goes to onboarding. Otherwise a routers fetch is started and the terms version is checked,
 * which leads either to the terms screen or to home. A failed configuration download or terms
 * check sends the view to the error screen. Separate public methods let the view load the terms
 * links, save an accepted terms version and start or stop the connection SDK.
 */
package com.torsarix.wifiapp.presenter.splash;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wifiapp.connectivity.ConnectedPlacesManager;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.remoteconfiguration.DownloadConfigurationUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.CheckTermsVersionUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.SaveVersionTermsAndConditionsUseCase;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.routers.GetRoutersResponse;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.listener.Listener;

import javax.inject.Inject;

public class SplashPresenter extends FonsiePresenter<SplashPresenter.View> {

    private DownloadConfigurationUseCase downloadConfigurationUseCase;
    private UserInteractor userInteractor;
    private PassesServiceImpl passesService;
    private ConnectedPlacesManager connectedPlacesManager;
    private CheckTermsVersionUseCase checkTermsVersionUseCase;
    private LoadTermsAndConditionsUrlsUseCase loadTermsAndConditionsUrlsUseCase;
    private SaveVersionTermsAndConditionsUseCase saveVersionTermsAndConditionsUseCase;
    private FonSdkManager fonSdkManager;

    @Inject
    public SplashPresenter(DownloadConfigurationUseCase downloadConfigurationUseCase,
                           UserInteractor userInteractor,
                           PassesServiceImpl passesService,
                           ConnectedPlacesManager connectedPlacesManager,
                           CheckTermsVersionUseCase checkTermsVersionUseCase,
                           LoadTermsAndConditionsUrlsUseCase loadTermsAndConditionsUrlsUseCase,
                           SaveVersionTermsAndConditionsUseCase saveVersionTermsAndConditionsUseCase,
                           FonSdkManager fonSdkManager) {
        this.downloadConfigurationUseCase = downloadConfigurationUseCase;
        this.userInteractor = userInteractor;
        this.passesService = passesService;
        this.connectedPlacesManager = connectedPlacesManager;
        this.checkTermsVersionUseCase = checkTermsVersionUseCase;
        this.loadTermsAndConditionsUrlsUseCase = loadTermsAndConditionsUrlsUseCase;
        this.saveVersionTermsAndConditionsUseCase = saveVersionTermsAndConditionsUseCase;
        this.fonSdkManager = fonSdkManager;
    }

    @Override
    protected void update() {
        // super.update runs first, then the download is started; checkUserVpn is called right
        // after run returns and does not depend on the configuration result.
        super.update();
        downloadConfigurationAndNavigate();
        userInteractor.checkUserVpn();
    }

    private void downloadConfigurationAndNavigate() {
        downloadConfigurationUseCase.run(this, null, new FonsieUseCase.Listener<Configuration, Void>() {
            @Override
            public void onSuccess(Configuration configuration) {
                // The user is loaded only after the configuration arrives, so a failed download
                // never reaches the user check.
                CMUser cmUser = userInteractor.loadCMUser();
                // A user object without a username counts the same as no user and sends the view
                // to onboarding.
                if (cmUser == null || cmUser.getUsername() == null)
                    getView().navigateToOnboardingScreen();
                else {
                    // The routers request is started before the terms check, and its result is
                    // only logged, so it does not affect which screen is chosen.
                    getRoutersIfIsNecessary();
                    checkTermsAndConditionsVersion();
                }
            }

            @Override
            public void onError(Void error) {
                getView().navigateToErrorScreen();
            }

            @Override
            public void onException(Exception e) {
                getView().navigateToErrorScreen();
            }
        });
    }

    /**
     * Both failure paths report the same loading error to the view.
     */
    public void loadTermsAndConditionsUrls() {
        loadTermsAndConditionsUrlsUseCase.run(this, null, new FonsieUseCase.Listener<LoadTermsAndConditionsUrlsUseCase.SUCCESS, Void>() {
            @Override
            public void onSuccess(LoadTermsAndConditionsUrlsUseCase.SUCCESS success) {
                getView().termsAndConditionsUrl(success.getTermsAndConditionsUrl(), success.getDataProtectionUrl(), success.getPrivacyPolicyUrl());
            }

            @Override
            public void onError(Void error) {
                getView().loadTermsAndConditionsError();
            }

            @Override
            public void onException(Exception e) {
                getView().loadTermsAndConditionsError();
            }
        });
    }

    /**
     * On error or exception the error screen is shown.
     */
    public void checkTermsAndConditionsVersion() {
        checkTermsVersionUseCase.run(this, null, new FonsieUseCase.Listener<CheckTermsVersionUseCase.SUCCESS, Void>() {
            @Override
            public void onSuccess(CheckTermsVersionUseCase.SUCCESS success) {
                // When the check asks for the terms screen, the view gets the current version to
                // show; otherwise it goes straight home.
                if (success.isShowTermsScreen())
                    getView().showTermsAndConditions(success.getCurrentVersion());
                else
                    getView().navigateToHomeScreen();
            }

            @Override
            public void onError(Void error) {
                getView().navigateToErrorScreen();
            }

            @Override
            public void onException(Exception e) {
                getView().navigateToErrorScreen();
            }
        });

    }

    private void getRoutersIfIsNecessary() {
        // Routers are fetched only when no sharing user is stored and an access token exists; in
        // every other case nothing is requested or logged.
        if (!userInteractor.containsSharingUser()) {
            String accessToken = userInteractor.loadAccessToken();
            if (accessToken != null) {
                passesService.getRouters(accessToken, new Listener<GetRoutersResponse, String>() {
                    @Override
                    public void onSuccess(GetRoutersResponse object) {
                        FonLogger.i("SplashPresenter", "containsSharingUser: getRoutersSuccess");
                    }

                    @Override
                    public void onError(String object) {
                        FonLogger.e("SplashPresenter", "getRouters: " + object);
                    }
                });
            }
        }
    }

    /**
     * Success tells the view the terms were updated; an error and an exception both give the same
     * terms-saving error.
     */
    public void saveTermsAndConditionsVersion() {
        saveVersionTermsAndConditionsUseCase.run(this, null, new FonsieUseCase.Listener<Integer, Void>() {
            @Override
            public void onSuccess(Integer success) {
                getView().updatedTermsAndConditions();
            }

            @Override
            public void onError(Void error) {
                getView().saveTermsAndConditionsError();
            }

            @Override
            public void onException(Exception e) {
                getView().saveTermsAndConditionsError();
            }
        });
    }

    /**
     * The SDK is initialized only when its status is STOPPED and stopped only when it is not, so a
     * request that matches the current status is skipped.
     */
    public void changeSdkStatus(boolean isSharingEverywhere) {
        if (isSharingEverywhere) {
            if(fonSdkManager.getCurrentStatus() == WifiStatus.STOPPED) {
                fonSdkManager.initialize();
            }
        } else {
            if(fonSdkManager.getCurrentStatus() != WifiStatus.STOPPED) {
                fonSdkManager.stop();
            }
        }
    }

    /**
     * Callbacks the splash presenter drives: the onboarding, home and error navigation targets,
     * delivery of the three terms links and the results of showing and saving the terms.
     */
    public interface View extends FonsiePresenter.View {

        void navigateToOnboardingScreen();

        void navigateToHomeScreen();

        void navigateToErrorScreen();

        void termsAndConditionsUrl(String termsAndConditionsUrl, String dataProtectionUrl, String privacyPolicyUrl);

        void loadTermsAndConditionsError();

        void showTermsAndConditions(int currentVersion);

        void saveTermsAndConditionsError();

        void updatedTermsAndConditions();
    }
}

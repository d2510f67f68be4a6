/*
 * Builds and holds the application's object graph. Builder collects seven module instances, and
 * the constructor's initialize() turns them into one Provider or MembersInjector per binding, in
 * dependency order. The inject methods then fill the fields of objects the caller has already
 * created: the application, two receivers, an intent service and two game screens. Each plus()
 * call creates a new inner per-screen component whose own initialize() joins its module to the
 * parent's providers. Objects wrapped in DoubleCheck at the top level are therefore shared by
 * every screen, while those wrapped inside a screen component live only as long as that component.
 * The required call order is builder(), the module setters, build(), and then plus() or inject().
 */
package com.torsarix.wifiapp.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;

import com.lorsano.game.GameScreen;
import com.lorsano.game.GameScreen_MembersInjector;
import com.lorsano.game.MainMenuScreen;
import com.lorsano.game.MainMenuScreen_MembersInjector;
import com.torsarix.connectivity.android.httprequest.HttpRequestManager;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.MyApp_MembersInjector;
import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.connectivity.ConnectedHotspotsIntentService;
import com.torsarix.wifiapp.connectivity.ConnectedHotspotsIntentService_MembersInjector;
import com.torsarix.wifiapp.connectivity.ConnectedPlacesManager;
import com.torsarix.wifiapp.connectivity.ConnectedPlacesManager_Factory;
import com.torsarix.wifiapp.connectivity.FonNetworkManager;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.connectivity.InitSdkSubscriberManager;
import com.torsarix.wifiapp.connectivity.NotificationManager;
import com.torsarix.wifiapp.connectivity.NotificationManager_Factory;
import com.torsarix.wifiapp.connectivity.NotificationManager_MembersInjector;
import com.torsarix.wifiapp.connectivity.PassNearToBurntAdvisorManager;
import com.torsarix.wifiapp.connectivity.PassNearToBurntAdvisorManager_Factory;
import com.torsarix.wifiapp.connectivity.ProximityNotificationManager;
import com.torsarix.wifiapp.connectivity.ProximityNotificationManager_Factory;
import com.torsarix.wifiapp.connectivity.StateChangeSubscriberManager;
import com.torsarix.wifiapp.di.module.AnalyticsModule;
import com.torsarix.wifiapp.di.module.AnalyticsModule_ProvideAnalyticsManagerFactory;
import com.torsarix.wifiapp.di.module.AnalyticsModule_ProvideNetworkAnalyticsManagerFactory;
import com.torsarix.wifiapp.di.module.AppModule;
import com.torsarix.wifiapp.di.module.AppModule_ProvideApplicationFactory;
import com.torsarix.wifiapp.di.module.AppModule_ProvideCheckLocationInteractorFactory;
import com.torsarix.wifiapp.di.module.AppModule_ProvideContextFactory;
import com.torsarix.wifiapp.di.module.AppModule_ProvideFirebaseRemoteConfigManagerFactory;
import com.torsarix.wifiapp.di.module.AppModule_ProvideFonNetworkManagerFactory;
import com.torsarix.wifiapp.di.module.AppModule_ProvideFonSdkManagerFactory;
import com.torsarix.wifiapp.di.module.AppModule_ProvideInitSdkSubscriberManagerFactory;
import com.torsarix.wifiapp.di.module.AppModule_ProvideResourcesFactory;
import com.torsarix.wifiapp.di.module.AppModule_ProvideStateChangeSubscriberManagerFactory;
import com.torsarix.wifiapp.di.module.MapModule;
import com.torsarix.wifiapp.di.module.MapModule_ProvideHttpRequestManagerFactory;
import com.torsarix.wifiapp.di.module.MapModule_ProvideMapRepositoryFactory;
import com.torsarix.wifiapp.di.module.MapModule_ProvidePlacesRepositoryFactory;
import com.torsarix.wifiapp.di.module.NetModule;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesGsonFactory;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesLoggingInterceptorFactory;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesNetworkConnectionInfoFactory;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesOkHttpClientCartoDBFactory;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesOkHttpClientScalarsFactory;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesRetrofitGoogleMapsFactory;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesRetrofitGsonFactory;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesRetrofitPdfFactory;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesRetrofitProxyFactory;
import com.torsarix.wifiapp.di.module.NetModule_ProvidesRetrofitScalarsFactory;
import com.torsarix.wifiapp.di.module.PermissionModule;
import com.torsarix.wifiapp.di.module.PermissionModule_ProvidePermissionsManagerFactory;
import com.torsarix.wifiapp.di.module.UtilsModule;
import com.torsarix.wifiapp.di.module.UtilsModule_ProvidesDeviceRepositoryFactory;
import com.torsarix.wifiapp.di.module.WidgetUtilsModule;
import com.torsarix.wifiapp.di.module.WidgetUtilsModule_ProvideLinearLayoutManagerHorizontalFactory;
import com.torsarix.wifiapp.di.module.WidgetUtilsModule_ProvideLinearLayoutManagerVerticalFactory;
import com.torsarix.wifiapp.di.module.WidgetUtilsModule_ProvideLinearSnapHelperFactory;
import com.torsarix.wifiapp.di.subcomponent.AccountActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.AccountActivityModule;
import com.torsarix.wifiapp.di.subcomponent.ActivatedPassTutorialActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.ActivatedPassTutorialActivityModule;
import com.torsarix.wifiapp.di.subcomponent.CheckLocationActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.CheckLocationActivityModule;
import com.torsarix.wifiapp.di.subcomponent.CheckLocationActivityModule_ProvideCheckLocationFactory;
import com.torsarix.wifiapp.di.subcomponent.CheckLocationActivityModule_ProvideCheckLocationPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.CucaActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.CucaActivityModule;
import com.torsarix.wifiapp.di.subcomponent.CucaActivityModule_ProvideCucaActivityInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.CucaActivityModule_ProvideCucaPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.CucaActivityModule_ProvideCucaViewFactory;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityModule;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityModule_ProvideDrawerActivityInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityModule_ProvideDrawerPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityModule_ProvideDrawerViewFactory;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityModule_ProvidesSettingsInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityModule_ProvidesUserInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.HelpActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.HelpActivityModule;
import com.torsarix.wifiapp.di.subcomponent.HelpActivityModule_ProvideHelpInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.HelpActivityModule_ProvideHelpPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.HelpActivityModule_ProvideHelpViewFactory;
import com.torsarix.wifiapp.di.subcomponent.HowItWorksActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.HowItWorksActivityModule;
import com.torsarix.wifiapp.di.subcomponent.LoginActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.LoginActivityModule;
import com.torsarix.wifiapp.di.subcomponent.LoginActivityModule_ProvideLoginActivityInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.LoginActivityModule_ProvideLoginViewFactory;
import com.torsarix.wifiapp.di.subcomponent.LoginActivityModule_ProvidesUserInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.MapActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.MapActivityModule;
import com.torsarix.wifiapp.di.subcomponent.MapActivityModule_ProvideMapActivityInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.MapActivityModule_ProvideMapViewFactory;
import com.torsarix.wifiapp.di.subcomponent.MapActivityModule_ProvideSettingsInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.MapCoverageActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.MapCoverageActivityModule;
import com.torsarix.wifiapp.di.subcomponent.MapCoverageActivityModule_ProvideMapCOverageViewFactory;
import com.torsarix.wifiapp.di.subcomponent.MapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.MapCoverageActivityModule_ProvideMapCoveragePresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.OnboardingActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.OnboardingActivityModule;
import com.torsarix.wifiapp.di.subcomponent.OnboardingActivityModule_ProvideOnboardingPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.OnboardingActivityModule_ProvideOnboardingViewFactory;
import com.torsarix.wifiapp.di.subcomponent.PassActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassAvailableActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassAvailableActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassAvailableActivityModule_ProvidePassAvailableViewFactory;
import com.torsarix.wifiapp.di.subcomponent.PassBuyListActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassBuyListActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassBuyListActivityModule_ProvidePassBuyListPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.PassBuyListActivityModule_ProvidePassBuyListViewFactory;
import com.torsarix.wifiapp.di.subcomponent.PassMapCoverageActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassMapCoverageActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassMapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.PassMapCoverageActivityModule_ProvidePassMapCOverageViewFactory;
import com.torsarix.wifiapp.di.subcomponent.PassMapCoverageActivityModule_ProvidePassMapCoveragePresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.PassUsedActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassUsedActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassUsedActivityModule_ProvidePassUsedPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.PassUsedActivityModule_ProvidePassUsedViewFactory;
import com.torsarix.wifiapp.di.subcomponent.PresentActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PresentActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PresentActivityModule_ProvidePromocodeInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.PromocodeActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PromocodeActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PromocodeActivityModule_ProvidePromocodeInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.PromocodeActivityModule_ProvidePromocodePresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.PromocodeActivityModule_ProvidePromocodeViewFactory;
import com.torsarix.wifiapp.di.subcomponent.PurchaseActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PurchaseActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PurchaseActivityModule_ProvidePurchaseRedirectInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.PurchaseActivityModule_ProvidePurchaseRedirectPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.PurchaseActivityModule_ProvidePurchaseRedirectViewFactory;
import com.torsarix.wifiapp.di.subcomponent.PurchaseGooglePlayActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PurchaseGooglePlayActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayViewFactory;
import com.torsarix.wifiapp.di.subcomponent.PurchaseGooglePlayActivityModule_ProvidePurchaseInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityModule;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityModule_ProvideSignupInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityModule_ProvideSignupPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityModule_ProvideSignupViewFactory;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityResultComponent;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityResultModule;
import com.torsarix.wifiapp.di.subcomponent.SettingsActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.SettingsActivityModule;
import com.torsarix.wifiapp.di.subcomponent.SettingsActivityModule_ProvideSettingsInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.SettingsActivityModule_ProvideSettingsPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.SettingsActivityModule_ProvideSignupViewFactory;
import com.torsarix.wifiapp.di.subcomponent.ShareAppActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.ShareAppActivityModule;
import com.torsarix.wifiapp.di.subcomponent.ShareAppActivityModule_ProvideShareAppPresenterFactory;
import com.torsarix.wifiapp.di.subcomponent.ShareAppActivityModule_ProvideShareAppViewFactory;
import com.torsarix.wifiapp.di.subcomponent.SignupActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.SignupActivityModule;
import com.torsarix.wifiapp.di.subcomponent.SignupActivityModule_ProvideLoginInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.SignupActivityModule_ProvideSignupInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.SignupActivityModule_ProvideSignupViewFactory;
import com.torsarix.wifiapp.di.subcomponent.SignupActivityModule_ProvidesUserInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.SplashActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.SplashActivityModule;
import com.torsarix.wifiapp.di.subcomponent.SplashActivityModule_ProvideUserInteractorFactory;
import com.torsarix.wifiapp.di.subcomponent.WhyFonActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.WhyFonActivityModule;
import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase;
import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase_Factory;
import com.torsarix.wifiapp.interactor.account.DownloadInvoiceUseCase;
import com.torsarix.wifiapp.interactor.account.DownloadInvoiceUseCase_Factory;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase_Factory;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase_Factory;
import com.torsarix.wifiapp.interactor.account.GetShareTheAppStatusUseCase;
import com.torsarix.wifiapp.interactor.account.GetShareTheAppStatusUseCase_Factory;
import com.torsarix.wifiapp.interactor.account.GetShowRateAppCardUseCase;
import com.torsarix.wifiapp.interactor.account.GetShowRateAppCardUseCase_Factory;
import com.torsarix.wifiapp.interactor.account.RateAppCompletedUseCase;
import com.torsarix.wifiapp.interactor.account.RateAppCompletedUseCase_Factory;
import com.torsarix.wifiapp.interactor.checkExternalStorage.CheckExternalStorageUseCase;
import com.torsarix.wifiapp.interactor.checkExternalStorage.CheckExternalStorageUseCase_Factory;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractorImp;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractorImp_Factory;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractorImp_MembersInjector;
import com.torsarix.wifiapp.interactor.cuca.CucaInteractor;
import com.torsarix.wifiapp.interactor.cuca.CucaInteractorImpl;
import com.torsarix.wifiapp.interactor.cuca.CucaInteractorImpl_Factory;
import com.torsarix.wifiapp.interactor.drawer.DrawerInteractor;
import com.torsarix.wifiapp.interactor.drawer.DrawerInteractorImp;
import com.torsarix.wifiapp.interactor.drawer.DrawerInteractorImp_Factory;
import com.torsarix.wifiapp.interactor.help.HelpInteractor;
import com.torsarix.wifiapp.interactor.help.HelpInteractorImpl;
import com.torsarix.wifiapp.interactor.help.HelpInteractorImpl_Factory;
import com.torsarix.wifiapp.interactor.help.HelpInteractorImpl_MembersInjector;
import com.torsarix.wifiapp.interactor.login.LoginInteractor;
import com.torsarix.wifiapp.interactor.login.LoginInteractorImpl;
import com.torsarix.wifiapp.interactor.login.LoginInteractorImpl_Factory;
import com.torsarix.wifiapp.interactor.login.LoginInteractorImpl_MembersInjector;
import com.torsarix.wifiapp.interactor.map.GetBoundaryUseCase;
import com.torsarix.wifiapp.interactor.map.GetBoundaryUseCase_Factory;
import com.torsarix.wifiapp.interactor.map.GetMapDistancesUseCase;
import com.torsarix.wifiapp.interactor.map.GetMapDistancesUseCase_Factory;
import com.torsarix.wifiapp.interactor.map.GetMinPriceUseCase;
import com.torsarix.wifiapp.interactor.map.GetMinPriceUseCase_Factory;
import com.torsarix.wifiapp.interactor.map.GetMyLocationUseCase;
import com.torsarix.wifiapp.interactor.map.GetMyLocationUseCase_Factory;
import com.torsarix.wifiapp.interactor.map.GetPromoPassUseCase;
import com.torsarix.wifiapp.interactor.map.GetPromoPassUseCase_Factory;
import com.torsarix.wifiapp.interactor.map.GetScanUseCase;
import com.torsarix.wifiapp.interactor.map.GetScanUseCase_Factory;
import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.interactor.map.MapInteractorImp;
import com.torsarix.wifiapp.interactor.map.MapInteractorImp_Factory;
import com.torsarix.wifiapp.interactor.map.MapInteractorImp_MembersInjector;
import com.torsarix.wifiapp.interactor.passbuylist.GetProductsUseCase;
import com.torsarix.wifiapp.interactor.passbuylist.GetProductsUseCase_Factory;
import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractor;
import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractorImp;
import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractorImp_Factory;
import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractorImp;
import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractorImp_Factory;
import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractorImp_MembersInjector;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractorImp;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractorImp_Factory;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractorImp_MembersInjector;
import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractor;
import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractorImpl;
import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractorImpl_Factory;
import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractorImpl_MembersInjector;
import com.torsarix.wifiapp.interactor.remoteconfiguration.DownloadConfigurationUseCase;
import com.torsarix.wifiapp.interactor.remoteconfiguration.DownloadConfigurationUseCase_Factory;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractorImp;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractorImp_Factory;
import com.torsarix.wifiapp.interactor.share.GetReferralCodeUseCase;
import com.torsarix.wifiapp.interactor.share.GetReferralCodeUseCase_Factory;
import com.torsarix.wifiapp.interactor.signup.SignupInteractor;
import com.torsarix.wifiapp.interactor.signup.SignupInteractorImp;
import com.torsarix.wifiapp.interactor.signup.SignupInteractorImp_Factory;
import com.torsarix.wifiapp.interactor.signup.SignupInteractorImp_MembersInjector;
import com.torsarix.wifiapp.interactor.termsconditions.CheckTermsVersionUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.CheckTermsVersionUseCase_Factory;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase_Factory;
import com.torsarix.wifiapp.interactor.termsconditions.SaveVersionTermsAndConditionsUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.SaveVersionTermsAndConditionsUseCase_Factory;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp_Factory;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp_MembersInjector;
import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource_Factory;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource_MembersInjector;
import com.torsarix.wifiapp.model.repository.cuca.datasource.CucaDatasource;
import com.torsarix.wifiapp.model.repository.cuca.datasource.CucaDatasource_Factory;
import com.torsarix.wifiapp.model.repository.cuca.datasource.CucaDatasource_MembersInjector;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.map.GoogleMapsRoutesServiceImpl;
import com.torsarix.wifiapp.model.repository.map.GoogleMapsRoutesServiceImpl_Factory;
import com.torsarix.wifiapp.model.repository.map.GoogleMapsRoutesServiceImpl_MembersInjector;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.map.datasource.CartoDBDataSource;
import com.torsarix.wifiapp.model.repository.map.datasource.CartoDBDataSource_Factory;
import com.torsarix.wifiapp.model.repository.map.datasource.MapDataSource;
import com.torsarix.wifiapp.model.repository.map.datasource.MapDataSource_Factory;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource_Factory;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl_Factory;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl_MembersInjector;
import com.torsarix.wifiapp.model.repository.pass.datasource.PassesDataSource;
import com.torsarix.wifiapp.model.repository.pass.datasource.PassesDataSource_Factory;
import com.torsarix.wifiapp.model.repository.places.PlacesRepository;
import com.torsarix.wifiapp.model.repository.places.datasource.GooglePlacesDataSource;
import com.torsarix.wifiapp.model.repository.places.datasource.GooglePlacesDataSource_Factory;
import com.torsarix.wifiapp.model.repository.places.datasource.PlacesPreferencesDataSource;
import com.torsarix.wifiapp.model.repository.places.datasource.PlacesPreferencesDataSource_Factory;
import com.torsarix.wifiapp.model.repository.promocode.PromocodeServiceImpl;
import com.torsarix.wifiapp.model.repository.promocode.PromocodeServiceImpl_Factory;
import com.torsarix.wifiapp.model.repository.promocode.PromocodeServiceImpl_MembersInjector;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource_Factory;
import com.torsarix.wifiapp.model.repository.terms.TermsAndConditionsServiceImpl;
import com.torsarix.wifiapp.model.repository.terms.TermsAndConditionsServiceImpl_Factory;
import com.torsarix.wifiapp.model.repository.terms.TermsAndConditionsServiceImpl_MembersInjector;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource_Factory;
import com.torsarix.wifiapp.model.repository.zendesk.datasource.ZendeskDataSource;
import com.torsarix.wifiapp.model.repository.zendesk.datasource.ZendeskDataSource_Factory;
import com.torsarix.wifiapp.model.repository.zendesk.datasource.ZendeskDataSource_MembersInjector;
import com.torsarix.wifiapp.presenter.account.AccountPresenter;
import com.torsarix.wifiapp.presenter.account.AccountPresenter_Factory;
import com.torsarix.wifiapp.presenter.account.AccountPresenter_MembersInjector;
import com.torsarix.wifiapp.presenter.checklocation.CheckLocationPresenter;
import com.torsarix.wifiapp.presenter.checklocation.CheckLocationPresenterImp;
import com.torsarix.wifiapp.presenter.checklocation.CheckLocationPresenterImp_Factory;
import com.torsarix.wifiapp.presenter.cuca.CucaPresenter;
import com.torsarix.wifiapp.presenter.cuca.CucaPresenterImpl;
import com.torsarix.wifiapp.presenter.cuca.CucaPresenterImpl_Factory;
import com.torsarix.wifiapp.presenter.drawer.DrawerPresenter;
import com.torsarix.wifiapp.presenter.drawer.DrawerPresenterImp;
import com.torsarix.wifiapp.presenter.drawer.DrawerPresenterImp_Factory;
import com.torsarix.wifiapp.presenter.help.HelpPresenter;
import com.torsarix.wifiapp.presenter.help.HelpPresenterImp;
import com.torsarix.wifiapp.presenter.help.HelpPresenterImp_Factory;
import com.torsarix.wifiapp.presenter.howitwork.HowItWorksPresenter;
import com.torsarix.wifiapp.presenter.howitwork.HowItWorksPresenter_Factory;
import com.torsarix.wifiapp.presenter.login.LoginPresenter;
import com.torsarix.wifiapp.presenter.login.LoginPresenter_Factory;
import com.torsarix.wifiapp.presenter.map.MapPresenter;
import com.torsarix.wifiapp.presenter.map.MapPresenter_Factory;
import com.torsarix.wifiapp.presenter.map.MapPresenter_MembersInjector;
import com.torsarix.wifiapp.presenter.map.PassMapCoveragePresenter;
import com.torsarix.wifiapp.presenter.map.PassMapCoveragePresenterImpl;
import com.torsarix.wifiapp.presenter.map.PassMapCoveragePresenterImpl_Factory;
import com.torsarix.wifiapp.presenter.mapcoverage.MapCoveragePresenter;
import com.torsarix.wifiapp.presenter.mapcoverage.MapCoveragePresenterImp;
import com.torsarix.wifiapp.presenter.mapcoverage.MapCoveragePresenterImp_Factory;
import com.torsarix.wifiapp.presenter.onboarding.OnBoardingPresenter;
import com.torsarix.wifiapp.presenter.onboarding.OnBoardingPresenterImp;
import com.torsarix.wifiapp.presenter.onboarding.OnBoardingPresenterImp_Factory;
import com.torsarix.wifiapp.presenter.passavailable.PassAvailablePresenter;
import com.torsarix.wifiapp.presenter.passavailable.PassAvailablePresenter_Factory;
import com.torsarix.wifiapp.presenter.passavailable.PassAvailablePresenter_MembersInjector;
import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenter;
import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenterImp;
import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenterImp_Factory;
import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenterImp_MembersInjector;
import com.torsarix.wifiapp.presenter.passused.PassUsedPresenter;
import com.torsarix.wifiapp.presenter.passused.PassUsedPresenterImp;
import com.torsarix.wifiapp.presenter.passused.PassUsedPresenterImp_Factory;
import com.torsarix.wifiapp.presenter.passused.PassUsedPresenterImp_MembersInjector;
import com.torsarix.wifiapp.presenter.present.PresentPresenter;
import com.torsarix.wifiapp.presenter.present.PresentPresenter_Factory;
import com.torsarix.wifiapp.presenter.promocode.PromocodePresenter;
import com.torsarix.wifiapp.presenter.promocode.PromocodePresenterImp;
import com.torsarix.wifiapp.presenter.promocode.PromocodePresenterImp_Factory;
import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenter;
import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenterImp;
import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenterImp_Factory;
import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenterImp_MembersInjector;
import com.torsarix.wifiapp.presenter.purchase.PurchasePresenter;
import com.torsarix.wifiapp.presenter.purchase.PurchasePresenterImp;
import com.torsarix.wifiapp.presenter.purchase.PurchasePresenterImp_Factory;
import com.torsarix.wifiapp.presenter.recoverpassword.RecoverPasswordPresenter;
import com.torsarix.wifiapp.presenter.recoverpassword.RecoverPasswordPresenterImpl;
import com.torsarix.wifiapp.presenter.recoverpassword.RecoverPasswordPresenterImpl_Factory;
import com.torsarix.wifiapp.presenter.settings.SettingsPresenter;
import com.torsarix.wifiapp.presenter.settings.SettingsPresenterImp;
import com.torsarix.wifiapp.presenter.settings.SettingsPresenterImp_Factory;
import com.torsarix.wifiapp.presenter.share.ShareAppPresenter;
import com.torsarix.wifiapp.presenter.share.ShareAppPresenterImp;
import com.torsarix.wifiapp.presenter.share.ShareAppPresenterImp_Factory;
import com.torsarix.wifiapp.presenter.share.ShareAppPresenterImp_MembersInjector;
import com.torsarix.wifiapp.presenter.signup.SignupPresenter;
import com.torsarix.wifiapp.presenter.signup.SignupPresenter_Factory;
import com.torsarix.wifiapp.presenter.splash.SplashPresenter;
import com.torsarix.wifiapp.presenter.splash.SplashPresenter_Factory;
import com.torsarix.wifiapp.util.BurningPassAlarmReceiver;
import com.torsarix.wifiapp.util.BurningPassAlarmReceiver_MembersInjector;
import com.torsarix.wifiapp.util.LocationServiceReceiver;
import com.torsarix.wifiapp.util.LocationServiceReceiver_MembersInjector;
import com.torsarix.wifiapp.util.NetworkConnectionInfo;
import com.torsarix.wifiapp.util.analytics.AnalyticsDataSource;
import com.torsarix.wifiapp.util.analytics.AnalyticsDataSource_Factory;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.NetworkAnalyticsManager;
import com.torsarix.wifiapp.view.activity.activatedpasstutorial.ActivatedPassTutorialActivity;
import com.torsarix.wifiapp.view.activity.activatedpasstutorial.ActivatedPassTutorialActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationView;
import com.torsarix.wifiapp.view.activity.cuca.CucaFormActivity;
import com.torsarix.wifiapp.view.activity.cuca.CucaFormActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.cuca.CucaView;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.drawer.DrawerView;
import com.torsarix.wifiapp.view.activity.help.HelpView;
import com.torsarix.wifiapp.view.activity.login.LoginActivity;
import com.torsarix.wifiapp.view.activity.login.LoginActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.login.LoginView;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageView;
import com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity;
import com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.onboarding.OnboardingView;
import com.torsarix.wifiapp.view.activity.passavailable.PassAvailableView;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListView;
import com.torsarix.wifiapp.view.activity.passused.PassUsedView;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeView;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseActivity;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayActivity;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayView;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseView;
import com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordActivity;
import com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordView;
import com.torsarix.wifiapp.view.activity.recoverpasswordresult.RecoverPasswordResultActivity;
import com.torsarix.wifiapp.view.activity.recoverpasswordresult.RecoverPasswordResultActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.share.ShareActivity;
import com.torsarix.wifiapp.view.activity.share.ShareActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.share.ShareAppView;
import com.torsarix.wifiapp.view.activity.signup.SignupActivity;
import com.torsarix.wifiapp.view.activity.signup.SignupActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.signup.SignupView;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity_MembersInjector;
import com.torsarix.wifiapp.view.activity.whyfon.WhyFonActivity;
import com.torsarix.wifiapp.view.activity.whyfon.WhyFonActivity_MembersInjector;
import com.torsarix.wifiapp.view.fragment.account.AccountFragment;
import com.torsarix.wifiapp.view.fragment.account.AccountFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.help.HelpFragment;
import com.torsarix.wifiapp.view.fragment.help.HelpFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.howitworks.HowItWorksFragment;
import com.torsarix.wifiapp.view.fragment.howitworks.HowItWorksFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.map.MapFragment;
import com.torsarix.wifiapp.view.fragment.map.MapFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.map.MapView;
import com.torsarix.wifiapp.view.fragment.mapcoverage.MapCoverageFragment;
import com.torsarix.wifiapp.view.fragment.mapcoverage.MapCoverageFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.mapcoverage.MapCoverageView;
import com.torsarix.wifiapp.view.fragment.pass.PassFragment;
import com.torsarix.wifiapp.view.fragment.pass.PassFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.passavailable.PassAvailableFragment;
import com.torsarix.wifiapp.view.fragment.passavailable.PassAvailableFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.passused.PassUsedFragment;
import com.torsarix.wifiapp.view.fragment.passused.PassUsedFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.present.PresentFragment;
import com.torsarix.wifiapp.view.fragment.present.PresentFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.promocode.PromocodeFragment;
import com.torsarix.wifiapp.view.fragment.promocode.PromocodeFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.settings.SettingsFragment;
import com.torsarix.wifiapp.view.fragment.settings.SettingsFragment_MembersInjector;
import com.torsarix.wifiapp.view.fragment.settings.SettingsView;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by keeping one Provider or MembersInjector per binding in instance
 * fields that are assigned only inside initialize(). They are fields rather than locals because
 * every inner screen component reads them through DaggerAppComponent.this, so the app-wide
 * bindings are built once and reused by all of them. A provider wrapped in DoubleCheck builds its
 * object on the first get() and returns that same object afterwards. A bare factory builds a new
 * object on each get().
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped in DoubleCheck, so the Application supplied by AppModule is fetched once and the same
   * object is returned from then on. Almost every datasource, manager and module factory below
   * takes this provider, which makes it the root of the graph.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() goes back to UserDatasource_Factory with the cached
   * Application. Dozens of consumers hold this provider, and nothing in this class keeps the
   * object it returns.
   */
  private Provider<UserDatasource> userDatasourceProvider;

  /**
   * Unscoped datasource built from the Application. It feeds NotificationManager's injector,
   * MyApp's injector, the two LoginInteractorImpl injectors and the three SettingsInteractorImp
   * factories in the map, drawer and settings components.
   */
  private Provider<SettingsDatasource> settingsDatasourceProvider;

  /**
   * Comes from a UtilsModule method that receives the Application. It is unscoped, so each
   * consumer that asks for it reaches that module method again rather than a stored object.
   */
  private Provider<DeviceRepository> providesDeviceRepositoryProvider;

  /**
   * One Gson object for the component. The Gson, proxy, pdf and Google Maps Retrofit providers all
   * take it, so they share the same serializer configuration.
   */
  private Provider<Gson> providesGsonProvider;

  /**
   * Unscoped interceptor from NetModule. Each Retrofit or OkHttp provider that takes it gets its
   * own interceptor when that provider's cached object is first built.
   */
  private Provider<HttpLoggingInterceptor> providesLoggingInterceptorProvider;

  /**
   * Cached Retrofit built from the Gson and interceptor providers. Besides feeding configuration,
   * signup, login, recover-password, promocode, map, cuca and purchase code directly, it is also
   * an input to the proxy and pdf Retrofit providers.
   */
  private Provider<Retrofit> providesRetrofitGsonProvider;

  /**
   * Assigns ConfigurationDataSource's injected fields, here only the Gson Retrofit, after its
   * constructor has run. The factory below calls it, so a ConfigurationDataSource is never handed
   * out with those fields unset.
   */
  private MembersInjector<ConfigurationDataSource> configurationDataSourceMembersInjector;

  /**
   * Unscoped: each get() constructs a ConfigurationDataSource with the Application and then runs
   * the injector above on it. It is one of the most widely shared inputs, reaching analytics,
   * every pass use case, the map repository and most screen components.
   */
  private Provider<ConfigurationDataSource> configurationDataSourceProvider;

  /**
   * Single AnalyticsManager for the component. DoubleCheck delays building it until the first
   * get(), which in turn pulls the Application, a UserDatasource, the device repository and a
   * ConfigurationDataSource. Nearly every inject target receives it.
   */
  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

  /**
   * Unscoped datasource from the Application. Pass use cases, notification managers and
   * DrawerPresenterImp each pull it through this provider.
   */
  private Provider<NotificationDatasource> notificationDatasourceProvider;

  /**
   * Cached Resources from AppModule. It is passed to many injectors and use cases that need app
   * resources.
   */
  private Provider<Resources> provideResourcesProvider;

  /**
   * Fills four NotificationManager fields from the notification, resources, settings and user
   * providers. It runs after the constructor, which takes only the Application.
   */
  private MembersInjector<NotificationManager> notificationManagerMembersInjector;

  /**
   * Cached NotificationManager. Its factory constructs with the Application and then applies the
   * injector above. In this class only the FonSdkManager provider consumes it.
   */
  private Provider<NotificationManager> notificationManagerProvider;

  /**
   * Second cached Retrofit, layered on the Gson Retrofit together with Gson, user data, the
   * interceptor and analytics. PassesServiceImpl and every TermsAndConditionsServiceImpl injector
   * read it.
   */
  private Provider<Retrofit> providesRetrofitProxyProvider;

  /**
   * Takes the same six inputs as the proxy Retrofit but is a separate cached binding. Only
   * PassesServiceImpl's injector reads it.
   */
  private Provider<Retrofit> providesRetrofitPdfProvider;

  /**
   * Supplies PassesServiceImpl with both the proxy and pdf Retrofits, Resources and user data. All
   * of these arrive as fields, because the factory below passes nothing to the constructor.
   */
  private MembersInjector<PassesServiceImpl> passesServiceImplMembersInjector;

  /**
   * Unscoped, so each use case or interactor that takes it gets a PassesServiceImpl of its own,
   * fully injected by the injector above.
   */
  private Provider<PassesServiceImpl> passesServiceImplProvider;

  /**
   * Unscoped datasource from the Application. Only GetPassesUseCase reads it.
   */
  private Provider<PassesDataSource> passesDataSourceProvider;

  /**
   * Its members injector is a no-op, so GetPassesUseCase gets everything through its seven
   * constructor providers. Proximity notifications, the burnt-pass advisor and the account,
   * available-pass and used-pass presenters reuse this one provider.
   */
  private Provider<GetPassesUseCase> getPassesUseCaseProvider;

  /**
   * Held at app level because both ProximityNotificationManager and the map screen's MapPresenter
   * take it. Being unscoped, each of them gets its own GetPromoPassUseCase.
   */
  private Provider<GetPromoPassUseCase> getPromoPassUseCaseProvider;

  /**
   * Unscoped use case built from the passes service, user data, configuration and Resources. The
   * proximity manager and PassBuyListPresenterImp read it.
   */
  private Provider<GetProductsUseCase> getProductsUseCaseProvider;

  /**
   * Cached Context from AppModule, a binding separate from Application.
   * CheckLocationInteractorImp, MapInteractorImp, PurchaseGooglePlayPresenterImp and
   * ShareAppPresenterImp receive it.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached PermissionsManager built from the Application. The check-location interactor,
   * GooglePlacesDataSource and both CheckExternalStorageUseCase factories share it.
   */
  private Provider<PermissionsManager> providePermissionsManagerProvider;

  /**
   * Injects Context, PermissionsManager and AnalyticsManager into CheckLocationInteractorImp after
   * its constructor has run.
   */
  private MembersInjector<CheckLocationInteractorImp> checkLocationInteractorImpMembersInjector;

  /**
   * Unscoped factory for the implementation. It is passed straight into AppModule's provide method
   * below and not used anywhere else.
   */
  private Provider<CheckLocationInteractorImp> checkLocationInteractorImpProvider;

  /**
   * AppModule's provide method receives the implementation provider, and DoubleCheck caches what
   * it returns. One CheckLocationInteractor is therefore shared by the proximity manager,
   * FonSdkManager and the map, pass-buy-list, cuca and check-location screens.
   */
  private Provider<CheckLocationInteractor> provideCheckLocationInteractorProvider;

  /**
   * Unscoped use case from the passes service, user data and notification datasource. It is reused
   * by the map, account and available-pass presenters.
   */
  private Provider<ActivatePassUseCase> activatePassUseCaseProvider;

  /**
   * Only ProximityNotificationManager takes this use case.
   */
  private Provider<GetMyLocationUseCase> getMyLocationUseCaseProvider;

  /**
   * Cached manager whose factory takes a no-op injector plus thirteen providers. That is why it is
   * built after all the pass use cases and the check-location interactor have been assigned.
   */
  private Provider<ProximityNotificationManager> proximityNotificationManagerProvider;

  /**
   * Unscoped datasource from the Application. Its only consumer is the network analytics manager.
   */
  private Provider<AnalyticsDataSource> analyticsDataSourceProvider;

  /**
   * Cached, and wraps the shared AnalyticsManager and an AnalyticsDataSource. FonSdkManager and
   * the map screen's GetScanUseCase receive it.
   */
  private Provider<NetworkAnalyticsManager> provideNetworkAnalyticsManagerProvider;

  /**
   * Cached object from AppModule with no other inputs. FonSdkManager and GetScanUseCase share the
   * same instance.
   */
  private Provider<InitSdkSubscriberManager> provideInitSdkSubscriberManagerProvider;

  /**
   * Like the init-SDK subscriber manager: cached, with no inputs besides AppModule, and shared by
   * FonSdkManager and GetScanUseCase.
   */
  private Provider<StateChangeSubscriberManager> provideStateChangeSubscriberManagerProvider;

  /**
   * Unscoped manager built from the Application and user data. FonSdkManager and SplashPresenter
   * each receive it.
   */
  private Provider<ConnectedPlacesManager> connectedPlacesManagerProvider;

  /**
   * Unscoped manager with a no-op injector. Only FonSdkManager consumes it.
   */
  private Provider<PassNearToBurntAdvisorManager> passNearToBurntAdvisorManagerProvider;

  /**
   * Cached and built from AppModule plus eleven providers. It is consumed by MyApp, the login and
   * signup interactors and presenters, splash, map, drawer and the settings interactors.
   */
  private Provider<FonSdkManager> provideFonSdkManagerProvider;

  /**
   * Injects user data, settings data, analytics and FonSdkManager into MyApp. Running
   * inject(MyApp) is what first forces the FonSdkManager chain to build.
   */
  private MembersInjector<MyApp> myAppMembersInjector;

  /**
   * Gives GameScreen the analytics manager, user data and device repository.
   */
  private MembersInjector<GameScreen> gameScreenMembersInjector;

  /**
   * Same three providers as the GameScreen injector, for MainMenuScreen.
   */
  private MembersInjector<MainMenuScreen> mainMenuScreenMembersInjector;

  /**
   * Supplies only the shared AnalyticsManager to LocationServiceReceiver.
   */
  private MembersInjector<LocationServiceReceiver> locationServiceReceiverMembersInjector;

  /**
   * Cached OkHttpClient used only to build CartoDBDataSource. It takes the interceptor provider
   * but no Gson.
   */
  private Provider<OkHttpClient> providesOkHttpClientCartoDBProvider;

  /**
   * Unscoped datasource over the CartoDB client. Because the map repository below is cached, in
   * practice it is built once, when that repository is first requested.
   */
  private Provider<CartoDBDataSource> cartoDBDataSourceProvider;

  /**
   * Cached HttpRequestManager from MapModule with the Application. Only the map repository
   * consumes it.
   */
  private Provider<HttpRequestManager> provideHttpRequestManagerProvider;

  /**
   * Cached FonNetworkManager from AppModule. The map repository and GetScanUseCase share it.
   */
  private Provider<FonNetworkManager> provideFonNetworkManagerProvider;

  /**
   * Cached MapRepository combining the CartoDB datasource, HTTP manager, configuration and
   * FonNetworkManager. The connected-hotspots service, the map interactors and the map fragments
   * share one instance.
   */
  private Provider<MapRepository> provideMapRepositoryProvider;

  /**
   * Injects user data, the shared MapRepository and analytics into ConnectedHotspotsIntentService.
   */
  private MembersInjector<ConnectedHotspotsIntentService>
      connectedHotspotsIntentServiceMembersInjector;

  /**
   * Supplies only analytics to BurningPassAlarmReceiver.
   */
  private MembersInjector<BurningPassAlarmReceiver> burningPassAlarmReceiverMembersInjector;

  /**
   * Cached OkHttpClient built without the interceptor provider. The scalars Retrofit below is its
   * only consumer.
   */
  private Provider<OkHttpClient> providesOkHttpClientScalarsProvider;

  /**
   * Cached Retrofit over the scalars client. The terms-URL use cases and MapDataSource read it.
   */
  private Provider<Retrofit> providesRetrofitScalarsProvider;

  /**
   * Cached manager built from AnalyticsManager. Splash, onboarding, signup, drawer, account and
   * pass-buy-list targets receive it.
   */
  private Provider<FirebaseRemoteConfigManager> provideFirebaseRemoteConfigManagerProvider;

  /**
   * Cached and built from the Application. Only MapInteractorImp injectors read it.
   */
  private Provider<NetworkConnectionInfo> providesNetworkConnectionInfoProvider;

  /**
   * DoubleCheck wraps a class factory rather than a module method here, so GooglePlacesDataSource
   * is cached even though no module provides it.
   */
  private Provider<GooglePlacesDataSource> googlePlacesDataSourceProvider;

  /**
   * Unscoped datasource from the Application. It feeds the places repository and
   * DrawerPresenterImp.
   */
  private Provider<PlacesPreferencesDataSource> placesPreferencesDataSourceProvider;

  /**
   * Cached repository joining the cached Google places datasource and a preferences datasource.
   * MapInteractorImp injectors read it.
   */
  private Provider<PlacesRepository> providePlacesRepositoryProvider;

  /**
   * Cached Retrofit built from Gson and the interceptor, with no user or analytics inputs. Only
   * GoogleMapsRoutesServiceImpl uses it.
   */
  private Provider<Retrofit> providesRetrofitGoogleMapsProvider;

  /**
   * Left unscoped on purpose of use: each get() produces a new LinearLayoutManager. This matters
   * because a RecyclerView layout manager can be attached to only one list.
   */
  private Provider<LinearLayoutManager> provideLinearLayoutManagerHorizontalProvider;

  /**
   * Unscoped like the horizontal manager. It is injected into the account, available-pass,
   * used-pass and pass-buy-list screens, each getting a fresh one.
   */
  private Provider<LinearLayoutManager> provideLinearLayoutManagerVerticalProvider;

  /**
   * Unscoped snap helper, so each AccountFragment injection gets its own.
   */
  private Provider<LinearSnapHelper> provideLinearSnapHelperProvider;

  /**
   * Private, so instances come only from Builder.build(). The assert is checked only when
   * assertions are enabled. initialize() finishes before the reference escapes, so no inject() or
   * plus() call can see unassigned fields.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: callers chain module setters on the returned Builder and then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every app-level field. The order follows dependencies because each create() call reads
   * the provider fields at that moment. For example, the Gson Retrofit is created only after both
   * the Gson and interceptor providers are assigned; moving it above them would capture null
   * values. Nothing here calls get(), so no object is built during initialization.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // First, because almost every later factory takes the Application provider.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    // Depends only on the Application provider, so it can be created this early for the many
    // consumers below.
    this.userDatasourceProvider = UserDatasource_Factory.create(provideApplicationProvider);

    // Needed later by NotificationManager's injector and MyApp's injector.
    this.settingsDatasourceProvider = SettingsDatasource_Factory.create(provideApplicationProvider);

    // UtilsModule is never null here because build() creates a default instance when none was set.
    this.providesDeviceRepositoryProvider =
        UtilsModule_ProvidesDeviceRepositoryFactory.create(
            builder.utilsModule, provideApplicationProvider);

    // Gson must be assigned before all four Retrofit providers that take it.
    this.providesGsonProvider =
        DoubleCheck.provider(NetModule_ProvidesGsonFactory.create(builder.netModule));

    // Assigned before the Gson Retrofit, the CartoDB client and the Google Maps Retrofit, which
    // all read it.
    this.providesLoggingInterceptorProvider =
        NetModule_ProvidesLoggingInterceptorFactory.create(builder.netModule);

    // Needs Gson and the interceptor, both assigned just above. It in turn must be ready before
    // the configuration injector and the proxy and pdf Retrofits.
    this.providesRetrofitGsonProvider =
        DoubleCheck.provider(
            NetModule_ProvidesRetrofitGsonFactory.create(
                builder.netModule,
                providesGsonProvider,
                providesLoggingInterceptorProvider));

    // Built before its factory so the factory can run it after constructing each
    // ConfigurationDataSource.
    this.configurationDataSourceMembersInjector =
        ConfigurationDataSource_MembersInjector.create(providesRetrofitGsonProvider);

    // Combines the injector with the Application provider. It must exist before analytics, which
    // takes it as an input.
    this.configurationDataSourceProvider =
        ConfigurationDataSource_Factory.create(
            configurationDataSourceMembersInjector, provideApplicationProvider);

    // Needs four providers, all assigned above. The proxy and pdf Retrofits take analytics, so
    // this must come before them.
    this.provideAnalyticsManagerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsManagerFactory.create(
                builder.analyticsModule,
                provideApplicationProvider,
                userDatasourceProvider,
                providesDeviceRepositoryProvider,
                configurationDataSourceProvider));

    // Must precede NotificationManager's injector and the pass use cases that read notification
    // data.
    this.notificationDatasourceProvider =
        NotificationDatasource_Factory.create(provideApplicationProvider);

    // Cached Resources must be assigned before the notification and passes injectors below.
    this.provideResourcesProvider =
        DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(builder.appModule));

    // Takes four providers. Their order matches the parameter order of the injector's create()
    // method, so swapping two providers of different types would not compile.
    this.notificationManagerMembersInjector =
        NotificationManager_MembersInjector.create(
            notificationDatasourceProvider,
            provideResourcesProvider,
            settingsDatasourceProvider,
            userDatasourceProvider);

    // Factory constructs with the Application, then runs the injector above. DoubleCheck keeps the
    // result for the life of the component.
    this.notificationManagerProvider =
        DoubleCheck.provider(
            NotificationManager_Factory.create(
                notificationManagerMembersInjector, provideApplicationProvider));

    // Takes six inputs including the Gson Retrofit and analytics. That is why it appears after
    // both.
    this.providesRetrofitProxyProvider =
        DoubleCheck.provider(
            NetModule_ProvidesRetrofitProxyFactory.create(
                builder.netModule,
                providesGsonProvider,
                userDatasourceProvider,
                providesRetrofitGsonProvider,
                providesLoggingInterceptorProvider,
                provideAnalyticsManagerProvider));

    // Same input list as the proxy Retrofit but a separate cached object.
    this.providesRetrofitPdfProvider =
        DoubleCheck.provider(
            NetModule_ProvidesRetrofitPdfFactory.create(
                builder.netModule,
                providesGsonProvider,
                userDatasourceProvider,
                providesRetrofitGsonProvider,
                providesLoggingInterceptorProvider,
                provideAnalyticsManagerProvider));

    // Needs both the proxy and pdf Retrofits assigned just above.
    this.passesServiceImplMembersInjector =
        PassesServiceImpl_MembersInjector.create(
            providesRetrofitProxyProvider,
            providesRetrofitPdfProvider,
            provideResourcesProvider,
            userDatasourceProvider);

    // The factory receives only the injector, so every dependency of PassesServiceImpl reaches it
    // through fields.
    this.passesServiceImplProvider = PassesServiceImpl_Factory.create(passesServiceImplMembersInjector);

    // Built here because GetPassesUseCase, the next step, is its only consumer.
    this.passesDataSourceProvider = PassesDataSource_Factory.create(provideApplicationProvider);

    // A no-op injector means no field injection: GetPassesUseCase gets its seven dependencies
    // through the constructor. It must be assigned before the proximity manager, the burnt-pass
    // advisor and three screen presenters use it.
    this.getPassesUseCaseProvider =
        GetPassesUseCase_Factory.create(
            MembersInjectors.<GetPassesUseCase>noOp(),
            passesServiceImplProvider,
            provideResourcesProvider,
            userDatasourceProvider,
            configurationDataSourceProvider,
            passesDataSourceProvider,
            notificationDatasourceProvider,
            provideApplicationProvider);

    // Same no-op pattern, with five constructor providers including analytics.
    this.getPromoPassUseCaseProvider =
        GetPromoPassUseCase_Factory.create(
            MembersInjectors.<GetPromoPassUseCase>noOp(),
            passesServiceImplProvider,
            userDatasourceProvider,
            provideResourcesProvider,
            configurationDataSourceProvider,
            provideAnalyticsManagerProvider);

    // Assigned before the proximity manager, which takes it, and later read by
    // PassBuyListPresenterImp.
    this.getProductsUseCaseProvider =
        GetProductsUseCase_Factory.create(
            MembersInjectors.<GetProductsUseCase>noOp(),
            passesServiceImplProvider,
            userDatasourceProvider,
            configurationDataSourceProvider,
            provideResourcesProvider);

    // Context is a separate AppModule binding from Application. It is needed next by the
    // check-location injector.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    // PermissionModule defaults to a new instance in build() when none was set.
    this.providePermissionsManagerProvider =
        DoubleCheck.provider(
            PermissionModule_ProvidePermissionsManagerFactory.create(
                builder.permissionModule, provideApplicationProvider));

    // Needs Context, PermissionsManager and analytics, all assigned above.
    this.checkLocationInteractorImpMembersInjector =
        CheckLocationInteractorImp_MembersInjector.create(
            provideContextProvider,
            providePermissionsManagerProvider,
            provideAnalyticsManagerProvider);

    // Unscoped implementation factory. It is wrapped below rather than cached here.
    this.checkLocationInteractorImpProvider =
        CheckLocationInteractorImp_Factory.create(checkLocationInteractorImpMembersInjector);

    // AppModule's method turns the implementation provider into the interface binding, and
    // DoubleCheck makes the result app-wide. Example: the map screen's presenter and the
    // check-location screen's presenter both get this same interactor.
    this.provideCheckLocationInteractorProvider =
        DoubleCheck.provider(
            AppModule_ProvideCheckLocationInteractorFactory.create(
                builder.appModule, checkLocationInteractorImpProvider));

    // No-op injector with three constructor providers. It must precede the proximity manager,
    // which lists it.
    this.activatePassUseCaseProvider =
        ActivatePassUseCase_Factory.create(
            MembersInjectors.<ActivatePassUseCase>noOp(),
            passesServiceImplProvider,
            userDatasourceProvider,
            notificationDatasourceProvider);

    // Two constructor providers. The proximity manager is its only consumer.
    this.getMyLocationUseCaseProvider =
        GetMyLocationUseCase_Factory.create(
            MembersInjectors.<GetMyLocationUseCase>noOp(),
            passesServiceImplProvider,
            userDatasourceProvider);

    // The largest input list so far. Every one of its thirteen providers has to be assigned above,
    // which is why it sits after the location and pass use cases.
    this.proximityNotificationManagerProvider =
        DoubleCheck.provider(
            ProximityNotificationManager_Factory.create(
                MembersInjectors.<ProximityNotificationManager>noOp(),
                provideApplicationProvider,
                notificationDatasourceProvider,
                getPassesUseCaseProvider,
                getPromoPassUseCaseProvider,
                getProductsUseCaseProvider,
                configurationDataSourceProvider,
                userDatasourceProvider,
                provideCheckLocationInteractorProvider,
                providesDeviceRepositoryProvider,
                provideResourcesProvider,
                provideAnalyticsManagerProvider,
                activatePassUseCaseProvider,
                getMyLocationUseCaseProvider));

    // Needed only by the network analytics manager created next.
    this.analyticsDataSourceProvider =
        AnalyticsDataSource_Factory.create(provideApplicationProvider);

    // Wraps the shared AnalyticsManager plus the analytics datasource. It must come before
    // FonSdkManager.
    this.provideNetworkAnalyticsManagerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideNetworkAnalyticsManagerFactory.create(
                builder.analyticsModule,
                provideAnalyticsManagerProvider,
                analyticsDataSourceProvider));

    // AppModule alone supplies it. It is cached so FonSdkManager and the map screen's scan use
    // case share it.
    this.provideInitSdkSubscriberManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideInitSdkSubscriberManagerFactory.create(builder.appModule));

    // Same pattern as the init-SDK subscriber: no inputs besides AppModule, and cached.
    this.provideStateChangeSubscriberManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideStateChangeSubscriberManagerFactory.create(builder.appModule));

    // Unscoped, with two providers. It must be assigned before FonSdkManager and the splash
    // screen's presenter.
    this.connectedPlacesManagerProvider =
        ConnectedPlacesManager_Factory.create(provideApplicationProvider, userDatasourceProvider);

    // No-op injector with four constructor providers. FonSdkManager is its only consumer.
    this.passNearToBurntAdvisorManagerProvider =
        PassNearToBurntAdvisorManager_Factory.create(
            MembersInjectors.<PassNearToBurntAdvisorManager>noOp(),
            getPassesUseCaseProvider,
            userDatasourceProvider,
            notificationDatasourceProvider,
            provideAnalyticsManagerProvider);

    // Depends on eleven providers, including the notification and proximity managers. It therefore
    // comes after all of them; placed earlier, several of those fields would still be null.
    this.provideFonSdkManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideFonSdkManagerFactory.create(
                builder.appModule,
                provideApplicationProvider,
                userDatasourceProvider,
                notificationManagerProvider,
                proximityNotificationManagerProvider,
                provideNetworkAnalyticsManagerProvider,
                provideInitSdkSubscriberManagerProvider,
                provideStateChangeSubscriberManagerProvider,
                configurationDataSourceProvider,
                connectedPlacesManagerProvider,
                provideCheckLocationInteractorProvider,
                passNearToBurntAdvisorManagerProvider));

    // The MyApp injector is built only after FonSdkManager because it takes that provider.
    this.myAppMembersInjector =
        MyApp_MembersInjector.create(
            userDatasourceProvider,
            settingsDatasourceProvider,
            provideAnalyticsManagerProvider,
            provideFonSdkManagerProvider);

    // Three shared providers. The same set is used for MainMenuScreen next.
    this.gameScreenMembersInjector =
        GameScreen_MembersInjector.create(
            provideAnalyticsManagerProvider, userDatasourceProvider, providesDeviceRepositoryProvider);

    // Same inputs as GameScreen's injector, kept as a separate injector for a different class.
    this.mainMenuScreenMembersInjector =
        MainMenuScreen_MembersInjector.create(
            provideAnalyticsManagerProvider, userDatasourceProvider, providesDeviceRepositoryProvider);

    // The receiver needs only analytics.
    this.locationServiceReceiverMembersInjector =
        LocationServiceReceiver_MembersInjector.create(provideAnalyticsManagerProvider);

    // Takes only the interceptor provider and is cached for the CartoDB datasource.
    this.providesOkHttpClientCartoDBProvider =
        DoubleCheck.provider(
            NetModule_ProvidesOkHttpClientCartoDBFactory.create(
                builder.netModule, providesLoggingInterceptorProvider));

    // Unscoped datasource over the cached CartoDB client.
    this.cartoDBDataSourceProvider =
        CartoDBDataSource_Factory.create(providesOkHttpClientCartoDBProvider);

    // MapModule defaults to a new instance when none was set in the Builder.
    this.provideHttpRequestManagerProvider =
        DoubleCheck.provider(
            MapModule_ProvideHttpRequestManagerFactory.create(
                builder.mapModule, provideApplicationProvider));

    // Built before the map repository, which takes it as its fourth input.
    this.provideFonNetworkManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideFonNetworkManagerFactory.create(
                builder.appModule, provideApplicationProvider));

    // Joins four providers. It must be assigned before the connected-hotspots injector and every
    // map-related screen component.
    this.provideMapRepositoryProvider =
        DoubleCheck.provider(
            MapModule_ProvideMapRepositoryFactory.create(
                builder.mapModule,
                cartoDBDataSourceProvider,
                provideHttpRequestManagerProvider,
                configurationDataSourceProvider,
                provideFonNetworkManagerProvider));

    // Needs the map repository assigned just above.
    this.connectedHotspotsIntentServiceMembersInjector =
        ConnectedHotspotsIntentService_MembersInjector.create(
            userDatasourceProvider, provideMapRepositoryProvider, provideAnalyticsManagerProvider);

    // The receiver receives analytics only.
    this.burningPassAlarmReceiverMembersInjector =
        BurningPassAlarmReceiver_MembersInjector.create(provideAnalyticsManagerProvider);

    // No interceptor is passed here, unlike the CartoDB client.
    this.providesOkHttpClientScalarsProvider =
        DoubleCheck.provider(NetModule_ProvidesOkHttpClientScalarsFactory.create(builder.netModule));

    // Needs the scalars client assigned above. The terms-URL use cases and MapDataSource read it
    // from the screen components.
    this.providesRetrofitScalarsProvider =
        DoubleCheck.provider(
            NetModule_ProvidesRetrofitScalarsFactory.create(
                builder.netModule, providesOkHttpClientScalarsProvider));

    // Needs analytics. It is cached so every screen that takes it sees the same manager.
    this.provideFirebaseRemoteConfigManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebaseRemoteConfigManagerFactory.create(
                builder.appModule, provideAnalyticsManagerProvider));

    // Built from the Application and cached. Only the map interactors use it.
    this.providesNetworkConnectionInfoProvider =
        DoubleCheck.provider(
            NetModule_ProvidesNetworkConnectionInfoFactory.create(
                builder.netModule, provideApplicationProvider));

    // Needs the Application and PermissionsManager, and DoubleCheck caches the datasource itself.
    this.googlePlacesDataSourceProvider =
        DoubleCheck.provider(
            GooglePlacesDataSource_Factory.create(
                provideApplicationProvider, providePermissionsManagerProvider));

    // Unscoped. The places repository and DrawerPresenterImp each pull it.
    this.placesPreferencesDataSourceProvider =
        PlacesPreferencesDataSource_Factory.create(provideApplicationProvider);

    // Needs both places datasources assigned above.
    this.providePlacesRepositoryProvider =
        DoubleCheck.provider(
            MapModule_ProvidePlacesRepositoryFactory.create(
                builder.mapModule, googlePlacesDataSourceProvider, placesPreferencesDataSourceProvider));

    // Takes Gson and the interceptor. It is consumed only by the map screen's routes service.
    this.providesRetrofitGoogleMapsProvider =
        DoubleCheck.provider(
            NetModule_ProvidesRetrofitGoogleMapsFactory.create(
                builder.netModule, providesGsonProvider, providesLoggingInterceptorProvider));

    // Unscoped, so every injection target gets its own horizontal layout manager.
    this.provideLinearLayoutManagerHorizontalProvider =
        WidgetUtilsModule_ProvideLinearLayoutManagerHorizontalFactory.create(
            builder.widgetUtilsModule, provideApplicationProvider);

    // Unscoped vertical manager, built per injection for the same reason as the horizontal one.
    this.provideLinearLayoutManagerVerticalProvider =
        WidgetUtilsModule_ProvideLinearLayoutManagerVerticalFactory.create(
            builder.widgetUtilsModule, provideApplicationProvider);

    // Takes no provider inputs. Each get() yields a new snap helper.
    this.provideLinearSnapHelperProvider =
        WidgetUtilsModule_ProvideLinearSnapHelperFactory.create(builder.widgetUtilsModule);
  }

  /**
   * Returns the Application cached in the first initialize() step. Repeated calls give the same
   * object.
   */
  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  /**
   * Assigns MyApp's injected fields from the shared providers. Calling it again reassigns them:
   * cached bindings return the same objects, unscoped ones new ones.
   */
  @Override
  public void inject(MyApp myApp) {
    myAppMembersInjector.injectMembers(myApp);
  }

  /**
   * Fills GameScreen's fields on an instance the caller has already constructed.
   */
  @Override
  public void inject(GameScreen gameScreen) {
    gameScreenMembersInjector.injectMembers(gameScreen);
  }

  /**
   * Fills MainMenuScreen's fields with the same three kinds of dependency GameScreen gets.
   */
  @Override
  public void inject(MainMenuScreen mainMenuScreen) {
    mainMenuScreenMembersInjector.injectMembers(mainMenuScreen);
  }

  /**
   * Gives the receiver the shared AnalyticsManager.
   */
  @Override
  public void inject(LocationServiceReceiver locationServiceReceiver) {
    locationServiceReceiverMembersInjector.injectMembers(locationServiceReceiver);
  }

  /**
   * Injects user data, the shared MapRepository and analytics into the service instance passed in.
   */
  @Override
  public void inject(
      ConnectedHotspotsIntentService connectedHotspotsIntentService) {
    connectedHotspotsIntentServiceMembersInjector.injectMembers(connectedHotspotsIntentService);
  }

  /**
   * Injects only analytics into the receiver.
   */
  @Override
  public void inject(BurningPassAlarmReceiver burningPassAlarmReceiver) {
    burningPassAlarmReceiverMembersInjector.injectMembers(burningPassAlarmReceiver);
  }

  /**
   * Each call builds a new SplashActivityComponentImpl, so screen-scoped objects are not shared
   * between two calls. The module is null-checked in that class's constructor, which throws
   * NullPointerException for null.
   */
  @Override
  public SplashActivityComponent plus(SplashActivityModule splashActivityModule) {
    return new SplashActivityComponentImpl(splashActivityModule);
  }

  /**
   * Returns a fresh onboarding component. Its view and presenter providers belong only to that
   * instance.
   */
  @Override
  public OnboardingActivityComponent plus(OnboardingActivityModule onboardingActivityModule) {
    return new OnboardingActivityComponentImpl(onboardingActivityModule);
  }

  /**
   * New signup component per call. Two calls yield two separate cached SignupInteractor objects.
   */
  @Override
  public SignupActivityComponent plus(SignupActivityModule signupActivityModule) {
    return new SignupActivityComponentImpl(signupActivityModule);
  }

  /**
   * New login component per call, with its own cached view, user interactor and login interactor.
   */
  @Override
  public LoginActivityComponent plus(LoginActivityModule loginActivityModule) {
    return new LoginActivityComponentImpl(loginActivityModule);
  }

  /**
   * Builds a recover-password component around the given module.
   */
  @Override
  public RecoverPasswordActivityComponent plus(
      RecoverPasswordActivityModule recoverPasswordActivityModule) {
    return new RecoverPasswordActivityComponentImpl(recoverPasswordActivityModule);
  }

  /**
   * Builds a result-screen component that needs only analytics from the parent.
   */
  @Override
  public RecoverPasswordActivityResultComponent plus(
      RecoverPasswordActivityResultModule recoverPasswordActivityResultModule) {
    return new RecoverPasswordActivityResultComponentImpl(recoverPasswordActivityResultModule);
  }

  /**
   * Builds a map component. Two map components share the app-wide MapRepository but each gets its
   * own cached MapInteractor and SettingsInteractor.
   */
  @Override
  public MapActivityComponent plus(MapActivityModule mapActivityModule) {
    return new MapActivityComponentImpl(mapActivityModule);
  }

  /**
   * Builds a map-coverage component with its own cached MapInteractor and presenter.
   */
  @Override
  public MapCoverageActivityComponent plus(MapCoverageActivityModule mapCoverageActivityModule) {
    return new MapCoverageActivityComponentImpl(mapCoverageActivityModule);
  }

  /**
   * Builds a pass-map-coverage component around the given module.
   */
  @Override
  public PassMapCoverageActivityComponent plus(
      PassMapCoverageActivityModule passMapCoverageActivityModule) {
    return new PassMapCoverageActivityComponentImpl(passMapCoverageActivityModule);
  }

  /**
   * Builds a drawer component whose cached presenter lives as long as the returned component.
   */
  @Override
  public DrawerActivityComponent plus(DrawerActivityModule drawerActivityModule) {
    return new DrawerActivityComponentImpl(drawerActivityModule);
  }

  /**
   * Builds an account component. It has no screen-scoped DoubleCheck, so each AccountFragment
   * injection gets a new presenter.
   */
  @Override
  public AccountActivityComponent plus(AccountActivityModule accountActivityModule) {
    return new AccountActivityComponentImpl(accountActivityModule);
  }

  /**
   * Builds a how-it-works component with an unscoped presenter.
   */
  @Override
  public HowItWorksActivityComponent plus(HowItWorksActivityModule howItWorksActivityModule) {
    return new HowItWorksActivityComponentImpl(howItWorksActivityModule);
  }

  /**
   * Builds a pass component that only supplies analytics.
   */
  @Override
  public PassActivityComponent plus(PassActivityModule passActivityModule) {
    return new PassActivityComponentImpl(passActivityModule);
  }

  /**
   * Builds an available-pass component; the view is cached per component, the presenter is not.
   */
  @Override
  public PassAvailableActivityComponent plus(
      PassAvailableActivityModule passAvailableActivityModule) {
    return new PassAvailableActivityComponentImpl(passAvailableActivityModule);
  }

  /**
   * Builds a used-pass component whose presenter is cached per component.
   */
  @Override
  public PassUsedActivityComponent plus(PassUsedActivityModule passUsedActivityModule) {
    return new PassUsedActivityComponentImpl(passUsedActivityModule);
  }

  /**
   * Builds a settings component with its own SettingsInteractor, separate from those of the map
   * and drawer components.
   */
  @Override
  public SettingsActivityComponent plus(SettingsActivityModule settingsActivityModule) {
    return new SettingsActivityComponentImpl(settingsActivityModule);
  }

  /**
   * Builds a present component with its own cached PromocodeInteractor.
   */
  @Override
  public PresentActivityComponent plus(PresentActivityModule presentActivityModule) {
    return new PresentActivityComponentImpl(presentActivityModule);
  }

  /**
   * Builds a promocode component; its PromocodeInteractor is distinct from the one in any present
   * component.
   */
  @Override
  public PromocodeActivityComponent plus(PromocodeActivityModule promocodeActivityModule) {
    return new PromocodeActivityComponentImpl(promocodeActivityModule);
  }

  /**
   * Builds a help component with its own datasource chain.
   */
  @Override
  public HelpActivityComponent plus(HelpActivityModule helpActivityModule) {
    return new HelpActivityComponentImpl(helpActivityModule);
  }

  /**
   * Builds a pass-buy-list component around the given module.
   */
  @Override
  public PassBuyListActivityComponent plus(PassBuyListActivityModule passBuyListActivityModule) {
    return new PassBuyListActivityComponentImpl(passBuyListActivityModule);
  }

  /**
   * Builds a purchase component around the given module.
   */
  @Override
  public PurchaseActivityComponent plus(PurchaseActivityModule purchaseActivityModule) {
    return new PurchaseActivityComponentImpl(purchaseActivityModule);
  }

  /**
   * Builds a Google Play purchase component that holds two cached interactors.
   */
  @Override
  public PurchaseGooglePlayActivityComponent plus(
      PurchaseGooglePlayActivityModule purchaseGooglePlayActivityModule) {
    return new PurchaseGooglePlayActivityComponentImpl(purchaseGooglePlayActivityModule);
  }

  /**
   * Builds a Cuca component around the given module.
   */
  @Override
  public CucaActivityComponent plus(CucaActivityModule cucaActivityModule) {
    return new CucaActivityComponentImpl(cucaActivityModule);
  }

  /**
   * Builds a component that gives WhyFonActivity only analytics.
   */
  @Override
  public WhyFonActivityComponent plus(WhyFonActivityModule whyFonActivityModule) {
    return new WhyFonActivityComponentImpl(whyFonActivityModule);
  }

  /**
   * Builds a share-app component around the given module.
   */
  @Override
  public ShareAppActivityComponent plus(ShareAppActivityModule shareAppActivityModule) {
    return new ShareAppActivityComponentImpl(shareAppActivityModule);
  }

  /**
   * Builds a component that injects analytics and user data into the tutorial activity.
   */
  @Override
  public ActivatedPassTutorialActivityComponent plus(
      ActivatedPassTutorialActivityModule activatedPassTutorialActivityModule) {
    return new ActivatedPassTutorialActivityComponentImpl(activatedPassTutorialActivityModule);
  }

  /**
   * Builds a check-location component whose presenter reuses the app-wide CheckLocationInteractor.
   */
  @Override
  public CheckLocationActivityComponent plus(CheckLocationActivityModule checkLocationActivityModule) {
    return new CheckLocationActivityComponentImpl(checkLocationActivityModule);
  }

  /**
   * Splash-screen component. Being a non-static inner class, it reaches the parent's providers
   * through DaggerAppComponent.this. Every provider it creates lives only as long as this
   * instance, so the DoubleCheck-wrapped UserInteractor is cached per splash component, not per
   * app.
   */
  private final class SplashActivityComponentImpl implements SplashActivityComponent {
    /**
     * Kept after the null check, and also passed into initialize() for the module factories.
     */
    private final SplashActivityModule splashActivityModule;

    /**
     * Injects the Application and Gson Retrofit into the datasource after its constructor runs.
     */
    private MembersInjector<ZendeskDataSource> zendeskDataSourceMembersInjector;

    private Provider<ZendeskDataSource> zendeskDataSourceProvider;

    /**
     * Unscoped use case, built again each time SplashPresenter is built.
     */
    private Provider<DownloadConfigurationUseCase> downloadConfigurationUseCaseProvider;

    private MembersInjector<UserInteractorImp> userInteractorImpMembersInjector;

    private Provider<UserInteractorImp> userInteractorImpProvider;

    /**
     * DoubleCheck-wrapped here, so the splash presenter gets the same UserInteractor for as long
     * as this component lives.
     */
    private Provider<UserInteractor> provideUserInteractorProvider;

    /**
     * Gives TermsAndConditionsServiceImpl the proxy Retrofit. The same wiring is repeated in the
     * signup and login components, each with its own provider chain.
     */
    private MembersInjector<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplMembersInjector;

    private Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplProvider;

    private Provider<CheckTermsVersionUseCase> checkTermsVersionUseCaseProvider;

    private Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider;

    /**
     * Shares the terms service provider with the check-terms use case, but both are unscoped, so
     * each use case gets its own service.
     */
    private Provider<SaveVersionTermsAndConditionsUseCase> saveVersionTermsAndConditionsUseCaseProvider;

    /**
     * Unscoped: every get() builds a SplashPresenter with a no-op injector and eight constructor
     * providers.
     */
    private Provider<SplashPresenter> splashPresenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    /**
     * checkNotNull throws NullPointerException before any wiring is attempted if the module is
     * null.
     */
    private SplashActivityComponentImpl(SplashActivityModule splashActivityModule) {
      this.splashActivityModule = checkNotNull(splashActivityModule);
      initialize(splashActivityModule);
    }

    /**
     * Creates this component's providers in dependency order. The datasource injector comes before
     * its factory, and the user interactor implementation before the module method that wraps it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivityModule splashActivityModule) {

      // Combines the parent's cached Application and Gson Retrofit. Both are reached through
      // DaggerAppComponent.this, so they are shared with the rest of the app.
      this.zendeskDataSourceMembersInjector =
          ZendeskDataSource_MembersInjector.create(
              DaggerAppComponent.this.provideApplicationProvider,
              DaggerAppComponent.this.providesRetrofitGsonProvider);

      this.zendeskDataSourceProvider = ZendeskDataSource_Factory.create(zendeskDataSourceMembersInjector);

      // Needs the datasource provider assigned just above plus three app-wide providers.
      this.downloadConfigurationUseCaseProvider =
          DownloadConfigurationUseCase_Factory.create(
              MembersInjectors.<DownloadConfigurationUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider,
              zendeskDataSourceProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      // Supplies user data and analytics to each UserInteractorImp after construction.
      this.userInteractorImpMembersInjector =
          UserInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.userInteractorImpProvider = UserInteractorImp_Factory.create(userInteractorImpMembersInjector);

      // The module method receives the implementation provider. Wrapping its result in DoubleCheck
      // makes one UserInteractor per splash component.
      this.provideUserInteractorProvider =
          DoubleCheck.provider(
              SplashActivityModule_ProvideUserInteractorFactory.create(
                  splashActivityModule, userInteractorImpProvider));

      // Uses the parent's cached proxy Retrofit for the terms service fields.
      this.termsAndConditionsServiceImplMembersInjector =
          TermsAndConditionsServiceImpl_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitProxyProvider);

      this.termsAndConditionsServiceImplProvider =
          TermsAndConditionsServiceImpl_Factory.create(termsAndConditionsServiceImplMembersInjector);

      // No-op injector. The terms service provider created just above is its second input.
      this.checkTermsVersionUseCaseProvider =
          CheckTermsVersionUseCase_Factory.create(
              MembersInjectors.<CheckTermsVersionUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider,
              termsAndConditionsServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider);

      // Reads configuration, the parent's scalars Retrofit and the device repository.
      this.loadTermsAndConditionsUrlsUseCaseProvider =
          LoadTermsAndConditionsUrlsUseCase_Factory.create(
              MembersInjectors.<LoadTermsAndConditionsUrlsUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.providesRetrofitScalarsProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider);

      // Four inputs, including the per-component terms service provider.
      this.saveVersionTermsAndConditionsUseCaseProvider =
          SaveVersionTermsAndConditionsUseCase_Factory.create(
              MembersInjectors.<SaveVersionTermsAndConditionsUseCase>noOp(),
              termsAndConditionsServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      // All eight inputs must already be assigned, which is why the presenter is created after the
      // three terms use cases.
      this.splashPresenterProvider =
          SplashPresenter_Factory.create(
              MembersInjectors.<SplashPresenter>noOp(),
              downloadConfigurationUseCaseProvider,
              provideUserInteractorProvider,
              DaggerAppComponent.this.passesServiceImplProvider,
              DaggerAppComponent.this.connectedPlacesManagerProvider,
              checkTermsVersionUseCaseProvider,
              loadTermsAndConditionsUrlsUseCaseProvider,
              saveVersionTermsAndConditionsUseCaseProvider,
              DaggerAppComponent.this.provideFonSdkManagerProvider);

      // The activity receives a presenter from the unscoped provider, so each inject() call builds
      // a new SplashPresenter while the other three fields come from shared providers.
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(
              splashPresenterProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.provideFirebaseRemoteConfigManagerProvider);
    }

    /**
     * Fills the activity's fields; the activity itself is created by the caller.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
      splashActivityMembersInjector.injectMembers(splashActivity);
    }
  }

  /**
   * Onboarding component; the view and the presenter are both cached per component instance.
   */
  private final class OnboardingActivityComponentImpl implements OnboardingActivityComponent {
    private final OnboardingActivityModule onboardingActivityModule;

    private Provider<OnboardingView> provideOnboardingViewProvider;

    private Provider<OnBoardingPresenterImp> onBoardingPresenterImpProvider;

    private Provider<OnBoardingPresenter> provideOnboardingPresenterProvider;

    private MembersInjector<OnBoardingActivity> onBoardingActivityMembersInjector;

    private OnboardingActivityComponentImpl(OnboardingActivityModule onboardingActivityModule) {
      this.onboardingActivityModule = checkNotNull(onboardingActivityModule);
      initialize(onboardingActivityModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingActivityModule onboardingActivityModule) {

      // The view comes from the module alone and is cached. The presenter therefore receives the
      // same view object each time it is built here.
      this.provideOnboardingViewProvider =
          DoubleCheck.provider(
              OnboardingActivityModule_ProvideOnboardingViewFactory.create(onboardingActivityModule));

      // Unscoped presenter implementation built from the cached view and the parent's
      // remote-config manager.
      this.onBoardingPresenterImpProvider =
          OnBoardingPresenterImp_Factory.create(
              provideOnboardingViewProvider, DaggerAppComponent.this.provideFirebaseRemoteConfigManagerProvider);

      // The module method turns the implementation into the OnBoardingPresenter interface, and the
      // result is cached for this component.
      this.provideOnboardingPresenterProvider =
          DoubleCheck.provider(
              OnboardingActivityModule_ProvideOnboardingPresenterFactory.create(
                  onboardingActivityModule, onBoardingPresenterImpProvider));

      // The injector takes analytics first, then the cached presenter, then remote config,
      // matching the injector's parameter order.
      this.onBoardingActivityMembersInjector =
          OnBoardingActivity_MembersInjector.create(
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              provideOnboardingPresenterProvider,
              DaggerAppComponent.this.provideFirebaseRemoteConfigManagerProvider);
    }

    /**
     * Every call on the same component hands the activity the same cached presenter.
     */
    @Override
    public void inject(OnBoardingActivity onBoardingActivity) {
      onBoardingActivityMembersInjector.injectMembers(onBoardingActivity);
    }
  }

  /**
   * Signup component. It caches signup, user and login interactors plus the view, while the
   * presenter itself is unscoped.
   */
  private final class SignupActivityComponentImpl implements SignupActivityComponent {
    private final SignupActivityModule signupActivityModule;

    /**
     * Gives SignupInteractorImp the Gson Retrofit and Resources.
     */
    private MembersInjector<SignupInteractorImp> signupInteractorImpMembersInjector;

    private Provider<SignupInteractorImp> signupInteractorImpProvider;

    private Provider<SignupInteractor> provideSignupInteractorProvider;

    private Provider<SignupView> provideSignupViewProvider;

    /**
     * A separate UserInteractorImp chain from the splash and login components. UserInteractor
     * objects are not shared across screens.
     */
    private MembersInjector<UserInteractorImp> userInteractorImpMembersInjector;

    private Provider<UserInteractorImp> userInteractorImpProvider;

    private Provider<UserInteractor> providesUserInteractorProvider;

    /**
     * The login implementation is needed here too because SignupPresenter takes a LoginInteractor.
     */
    private MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector;

    private Provider<LoginInteractorImpl> loginInteractorImplProvider;

    private Provider<LoginInteractor> provideLoginInteractorProvider;

    private MembersInjector<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplMembersInjector;

    private Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplProvider;

    private Provider<SaveVersionTermsAndConditionsUseCase> saveVersionTermsAndConditionsUseCaseProvider;

    private Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider;

    private Provider<SignupPresenter> signupPresenterProvider;

    private MembersInjector<SignupActivity> signupActivityMembersInjector;

    /**
     * Rejects a null module with NullPointerException, then wires the providers.
     */
    private SignupActivityComponentImpl(SignupActivityModule signupActivityModule) {
      this.signupActivityModule = checkNotNull(signupActivityModule);
      initialize(signupActivityModule);
    }

    /**
     * The order matters: the user interactor must be cached before the login injector takes it,
     * and both interactors before the presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SignupActivityModule signupActivityModule) {

      // Only two inputs, both from the parent.
      this.signupInteractorImpMembersInjector =
          SignupInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitGsonProvider, DaggerAppComponent.this.provideResourcesProvider);

      this.signupInteractorImpProvider = SignupInteractorImp_Factory.create(signupInteractorImpMembersInjector);

      // Caches one SignupInteractor per signup component.
      this.provideSignupInteractorProvider =
          DoubleCheck.provider(
              SignupActivityModule_ProvideSignupInteractorFactory.create(
                  signupActivityModule, signupInteractorImpProvider));

      // The view provider is built from the module only and cached.
      this.provideSignupViewProvider =
          DoubleCheck.provider(SignupActivityModule_ProvideSignupViewFactory.create(signupActivityModule));

      this.userInteractorImpMembersInjector =
          UserInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.userInteractorImpProvider = UserInteractorImp_Factory.create(userInteractorImpMembersInjector);

      // This cached UserInteractor is what the login injector below receives, so every
      // LoginInteractorImpl built here shares it.
      this.providesUserInteractorProvider =
          DoubleCheck.provider(
              SignupActivityModule_ProvidesUserInteractorFactory.create(
                  signupActivityModule, userInteractorImpProvider));

      // Nine providers, one of them this component's cached user interactor and the rest from the
      // parent. Changing the LoginInteractorImpl field set means changing this list.
      this.loginInteractorImplMembersInjector =
          LoginInteractorImpl_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitGsonProvider,
              DaggerAppComponent.this.provideResourcesProvider,
              providesUserInteractorProvider,
              DaggerAppComponent.this.settingsDatasourceProvider,
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.provideFonSdkManagerProvider,
              DaggerAppComponent.this.passesServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.loginInteractorImplProvider = LoginInteractorImpl_Factory.create(loginInteractorImplMembersInjector);

      // Caches a single LoginInteractor for this signup component.
      this.provideLoginInteractorProvider =
          DoubleCheck.provider(
              SignupActivityModule_ProvideLoginInteractorFactory.create(
                  signupActivityModule, loginInteractorImplProvider));

      // Same terms-service wiring as in the splash component, repeated here as an independent
      // chain.
      this.termsAndConditionsServiceImplMembersInjector =
          TermsAndConditionsServiceImpl_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitProxyProvider);

      this.termsAndConditionsServiceImplProvider =
          TermsAndConditionsServiceImpl_Factory.create(termsAndConditionsServiceImplMembersInjector);

      // Save-version use case with a no-op injector.
      this.saveVersionTermsAndConditionsUseCaseProvider =
          SaveVersionTermsAndConditionsUseCase_Factory.create(
              MembersInjectors.<SaveVersionTermsAndConditionsUseCase>noOp(),
              termsAndConditionsServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      // Load-URLs use case reading the parent's scalars Retrofit.
      this.loadTermsAndConditionsUrlsUseCaseProvider =
          LoadTermsAndConditionsUrlsUseCase_Factory.create(
              MembersInjectors.<LoadTermsAndConditionsUrlsUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.providesRetrofitScalarsProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider);

      // Unscoped presenter: a new SignupPresenter per get(), but its signup interactor, view and
      // login interactor come from the cached providers above.
      this.signupPresenterProvider =
          SignupPresenter_Factory.create(
              MembersInjectors.<SignupPresenter>noOp(),
              provideSignupInteractorProvider,
              provideSignupViewProvider,
              provideLoginInteractorProvider,
              saveVersionTermsAndConditionsUseCaseProvider,
              loadTermsAndConditionsUrlsUseCaseProvider);

      // The activity gets a fresh presenter plus shared Resources, analytics and remote config.
      this.signupActivityMembersInjector =
          SignupActivity_MembersInjector.create(
              signupPresenterProvider,
              DaggerAppComponent.this.provideResourcesProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              DaggerAppComponent.this.provideFirebaseRemoteConfigManagerProvider);
    }

    /**
     * Injects one SignupActivity instance.
     */
    @Override
    public void inject(SignupActivity signupActivity) {
      signupActivityMembersInjector.injectMembers(signupActivity);
    }
  }

  /**
   * Login component. It mirrors the signup wiring but has no signup interactor and adds the
   * check-terms use case.
   */
  private final class LoginActivityComponentImpl implements LoginActivityComponent {
    private final LoginActivityModule loginActivityModule;

    private Provider<LoginView> provideLoginViewProvider;

    private MembersInjector<UserInteractorImp> userInteractorImpMembersInjector;

    private Provider<UserInteractorImp> userInteractorImpProvider;

    private Provider<UserInteractor> providesUserInteractorProvider;

    private MembersInjector<LoginInteractorImpl> loginInteractorImplMembersInjector;

    private Provider<LoginInteractorImpl> loginInteractorImplProvider;

    private Provider<LoginInteractor> provideLoginActivityInteractorProvider;

    private MembersInjector<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplMembersInjector;

    private Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceImplProvider;

    private Provider<CheckTermsVersionUseCase> checkTermsVersionUseCaseProvider;

    private Provider<SaveVersionTermsAndConditionsUseCase> saveVersionTermsAndConditionsUseCaseProvider;

    private Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    /**
     * Null module is rejected before initialize() runs.
     */
    private LoginActivityComponentImpl(LoginActivityModule loginActivityModule) {
      this.loginActivityModule = checkNotNull(loginActivityModule);
      initialize(loginActivityModule);
    }

    /**
     * The view is built first, then the user interactor chain, then the login interactor that
     * needs it, then the terms use cases, and finally the presenter that takes all of them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivityModule loginActivityModule) {

      this.provideLoginViewProvider =
          DoubleCheck.provider(LoginActivityModule_ProvideLoginViewFactory.create(loginActivityModule));

      this.userInteractorImpMembersInjector =
          UserInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.userInteractorImpProvider = UserInteractorImp_Factory.create(userInteractorImpMembersInjector);

      // Cached per login component. The login injector below is given this provider, not the
      // parent's.
      this.providesUserInteractorProvider =
          DoubleCheck.provider(
              LoginActivityModule_ProvidesUserInteractorFactory.create(
                  loginActivityModule, userInteractorImpProvider));

      // Same nine-provider list as the signup component's login injector.
      this.loginInteractorImplMembersInjector =
          LoginInteractorImpl_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitGsonProvider,
              DaggerAppComponent.this.provideResourcesProvider,
              providesUserInteractorProvider,
              DaggerAppComponent.this.settingsDatasourceProvider,
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.provideFonSdkManagerProvider,
              DaggerAppComponent.this.passesServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.loginInteractorImplProvider = LoginInteractorImpl_Factory.create(loginInteractorImplMembersInjector);

      // Caches one LoginInteractor, which the presenter receives on each build.
      this.provideLoginActivityInteractorProvider =
          DoubleCheck.provider(
              LoginActivityModule_ProvideLoginActivityInteractorFactory.create(
                  loginActivityModule, loginInteractorImplProvider));

      this.termsAndConditionsServiceImplMembersInjector =
          TermsAndConditionsServiceImpl_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitProxyProvider);

      this.termsAndConditionsServiceImplProvider =
          TermsAndConditionsServiceImpl_Factory.create(termsAndConditionsServiceImplMembersInjector);

      // Check-terms use case over this component's terms service and the parent's configuration
      // and user data.
      this.checkTermsVersionUseCaseProvider =
          CheckTermsVersionUseCase_Factory.create(
              MembersInjectors.<CheckTermsVersionUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider,
              termsAndConditionsServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider);

      this.saveVersionTermsAndConditionsUseCaseProvider =
          SaveVersionTermsAndConditionsUseCase_Factory.create(
              MembersInjectors.<SaveVersionTermsAndConditionsUseCase>noOp(),
              termsAndConditionsServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.loadTermsAndConditionsUrlsUseCaseProvider =
          LoadTermsAndConditionsUrlsUseCase_Factory.create(
              MembersInjectors.<LoadTermsAndConditionsUrlsUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.providesRetrofitScalarsProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider);

      // Unscoped presenter built from six providers, the last being the parent's FonSdkManager.
      this.loginPresenterProvider =
          LoginPresenter_Factory.create(
              MembersInjectors.<LoginPresenter>noOp(),
              provideLoginViewProvider,
              provideLoginActivityInteractorProvider,
              checkTermsVersionUseCaseProvider,
              saveVersionTermsAndConditionsUseCaseProvider,
              loadTermsAndConditionsUrlsUseCaseProvider,
              DaggerAppComponent.this.provideFonSdkManagerProvider);

      // The activity gets the presenter, analytics, user data and device repository.
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(
              loginPresenterProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider);
    }

    /**
     * Injects one LoginActivity instance.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
      loginActivityMembersInjector.injectMembers(loginActivity);
    }
  }

  /**
   * Recover-password component. Its provider fields carry Signup names but hold RecoverPassword
   * types.
   */
  private final class RecoverPasswordActivityComponentImpl
      implements RecoverPasswordActivityComponent {
    private final RecoverPasswordActivityModule recoverPasswordActivityModule;

    /**
     * Holds the cached RecoverPasswordView binding from the module.
     */
    private Provider<RecoverPasswordView> provideSignupViewProvider;

    private MembersInjector<RecoverPasswordInteractorImpl> recoverPasswordInteractorImplMembersInjector;

    private Provider<RecoverPasswordInteractorImpl> recoverPasswordInteractorImplProvider;

    /**
     * Cached RecoverPasswordInteractor for this component.
     */
    private Provider<RecoverPasswordInteractor> provideSignupInteractorProvider;

    private Provider<RecoverPasswordPresenterImpl> recoverPasswordPresenterImplProvider;

    /**
     * Cached RecoverPasswordPresenter for this component.
     */
    private Provider<RecoverPasswordPresenter> provideSignupPresenterProvider;

    private MembersInjector<RecoverPasswordActivity> recoverPasswordActivityMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private RecoverPasswordActivityComponentImpl(
        RecoverPasswordActivityModule recoverPasswordActivityModule) {
      this.recoverPasswordActivityModule = checkNotNull(recoverPasswordActivityModule);
      initialize(recoverPasswordActivityModule);
    }

    /**
     * The view and the interactor must both be assigned before the presenter implementation, which
     * takes them in that order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RecoverPasswordActivityModule recoverPasswordActivityModule) {

      this.provideSignupViewProvider =
          DoubleCheck.provider(
              RecoverPasswordActivityModule_ProvideSignupViewFactory.create(recoverPasswordActivityModule));

      // Gives the interactor implementation the Gson Retrofit and Resources.
      this.recoverPasswordInteractorImplMembersInjector =
          RecoverPasswordInteractorImpl_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitGsonProvider, DaggerAppComponent.this.provideResourcesProvider);

      this.recoverPasswordInteractorImplProvider =
          RecoverPasswordInteractorImpl_Factory.create(recoverPasswordInteractorImplMembersInjector);

      this.provideSignupInteractorProvider =
          DoubleCheck.provider(
              RecoverPasswordActivityModule_ProvideSignupInteractorFactory.create(
                  recoverPasswordActivityModule, recoverPasswordInteractorImplProvider));

      // The presenter implementation's factory has no members injector argument. Its inputs are
      // only the view and the interactor.
      this.recoverPasswordPresenterImplProvider =
          RecoverPasswordPresenterImpl_Factory.create(
              provideSignupViewProvider, provideSignupInteractorProvider);

      // The module method wraps the implementation, and DoubleCheck keeps one presenter per
      // component.
      this.provideSignupPresenterProvider =
          DoubleCheck.provider(
              RecoverPasswordActivityModule_ProvideSignupPresenterFactory.create(
                  recoverPasswordActivityModule, recoverPasswordPresenterImplProvider));

      // Resources come before the presenter in this injector's parameter order.
      this.recoverPasswordActivityMembersInjector =
          RecoverPasswordActivity_MembersInjector.create(
              DaggerAppComponent.this.provideResourcesProvider,
              provideSignupPresenterProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one RecoverPasswordActivity instance.
     */
    @Override
    public void inject(RecoverPasswordActivity recoverPasswordActivity) {
      recoverPasswordActivityMembersInjector.injectMembers(recoverPasswordActivity);
    }
  }

  /**
   * Result-screen component; its single binding is an injector that supplies analytics.
   */
  private final class RecoverPasswordActivityResultComponentImpl
      implements RecoverPasswordActivityResultComponent {
    private final RecoverPasswordActivityResultModule recoverPasswordActivityResultModule;

    private MembersInjector<RecoverPasswordResultActivity> recoverPasswordResultActivityMembersInjector;

    /**
     * Null module is rejected before the injector is built.
     */
    private RecoverPasswordActivityResultComponentImpl(
        RecoverPasswordActivityResultModule recoverPasswordActivityResultModule) {
      this.recoverPasswordActivityResultModule = checkNotNull(recoverPasswordActivityResultModule);
      initialize(recoverPasswordActivityResultModule);
    }

    /**
     * Only one field is assigned, because the result activity needs nothing but analytics.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final RecoverPasswordActivityResultModule recoverPasswordActivityResultModule) {

      this.recoverPasswordResultActivityMembersInjector =
          RecoverPasswordResultActivity_MembersInjector.create(
              DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects analytics into the result activity.
     */
    @Override
    public void inject(RecoverPasswordResultActivity recoverPasswordResultActivity) {
      recoverPasswordResultActivityMembersInjector.injectMembers(recoverPasswordResultActivity);
    }
  }

  /**
   * Map component, the widest screen graph. It reuses many app-wide objects and caches only the
   * view, the map interactor and the settings interactor per instance.
   */
  private final class MapActivityComponentImpl implements MapActivityComponent {
    private final MapActivityModule mapActivityModule;

    /**
     * Unlike the no-op use cases, MapPresenter has a real injector that sets its device repository
     * field after construction.
     */
    private MembersInjector<MapPresenter> mapPresenterMembersInjector;

    private Provider<MapView> provideMapViewProvider;

    private MembersInjector<MapInteractorImp> mapInteractorImpMembersInjector;

    private Provider<MapInteractorImp> mapInteractorImpProvider;

    private Provider<MapInteractor> provideMapActivityInteractorProvider;

    /**
     * A separate SettingsInteractorImp chain from the drawer and settings components.
     */
    private Provider<SettingsInteractorImp> settingsInteractorImpProvider;

    private Provider<SettingsInteractor> provideSettingsInteractorProvider;

    private Provider<GetMinPriceUseCase> getMinPriceUseCaseProvider;

    /**
     * Gives the routes service the Google Maps Retrofit.
     */
    private MembersInjector<GoogleMapsRoutesServiceImpl> googleMapsRoutesServiceImplMembersInjector;

    private Provider<GoogleMapsRoutesServiceImpl> googleMapsRoutesServiceImplProvider;

    private Provider<GetMapDistancesUseCase> getMapDistancesUseCaseProvider;

    private Provider<GetScanUseCase> getScanUseCaseProvider;

    private Provider<MapPresenter> mapPresenterProvider;

    private MembersInjector<MapFragment> mapFragmentMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private MapActivityComponentImpl(MapActivityModule mapActivityModule) {
      this.mapActivityModule = checkNotNull(mapActivityModule);
      initialize(mapActivityModule);
    }

    /**
     * The settings interactor must be cached before the scan use case and the presenter, since
     * both take that same provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MapActivityModule mapActivityModule) {

      // Built first because the presenter factory needs it as its first argument.
      this.mapPresenterMembersInjector =
          MapPresenter_MembersInjector.create(DaggerAppComponent.this.providesDeviceRepositoryProvider);

      this.provideMapViewProvider =
          DoubleCheck.provider(MapActivityModule_ProvideMapViewFactory.create(mapActivityModule));

      // Eight parent providers feed MapInteractorImp. The same list appears in both coverage
      // components, each building its own chain.
      this.mapInteractorImpMembersInjector =
          MapInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.providesNetworkConnectionInfoProvider,
              DaggerAppComponent.this.provideMapRepositoryProvider,
              DaggerAppComponent.this.providesRetrofitGsonProvider,
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.providePlacesRepositoryProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.mapInteractorImpProvider = MapInteractorImp_Factory.create(mapInteractorImpMembersInjector);

      // Caches one MapInteractor for this map component.
      this.provideMapActivityInteractorProvider =
          DoubleCheck.provider(
              MapActivityModule_ProvideMapActivityInteractorFactory.create(
                  mapActivityModule, mapInteractorImpProvider));

      // Built from settings data and FonSdkManager. It is unscoped until wrapped below.
      this.settingsInteractorImpProvider =
          SettingsInteractorImp_Factory.create(
              DaggerAppComponent.this.settingsDatasourceProvider, DaggerAppComponent.this.provideFonSdkManagerProvider);

      // Because this cached provider goes to both the scan use case and the presenter, inside one
      // map component they share a SettingsInteractor.
      this.provideSettingsInteractorProvider =
          DoubleCheck.provider(
              MapActivityModule_ProvideSettingsInteractorFactory.create(
                  mapActivityModule, settingsInteractorImpProvider));

      // No-op injector, with the passes service and user data as constructor inputs.
      this.getMinPriceUseCaseProvider =
          GetMinPriceUseCase_Factory.create(
              MembersInjectors.<GetMinPriceUseCase>noOp(),
              DaggerAppComponent.this.passesServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider);

      // Reads the parent's cached Google Maps Retrofit.
      this.googleMapsRoutesServiceImplMembersInjector =
          GoogleMapsRoutesServiceImpl_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitGoogleMapsProvider);

      this.googleMapsRoutesServiceImplProvider =
          GoogleMapsRoutesServiceImpl_Factory.create(googleMapsRoutesServiceImplMembersInjector);

      // One input: the routes service built just above.
      this.getMapDistancesUseCaseProvider =
          GetMapDistancesUseCase_Factory.create(
              MembersInjectors.<GetMapDistancesUseCase>noOp(), googleMapsRoutesServiceImplProvider);

      // Seven providers, six from the parent and this component's settings interactor.
      this.getScanUseCaseProvider =
          GetScanUseCase_Factory.create(
              MembersInjectors.<GetScanUseCase>noOp(),
              DaggerAppComponent.this.provideFonNetworkManagerProvider,
              DaggerAppComponent.this.provideFonSdkManagerProvider,
              DaggerAppComponent.this.provideInitSdkSubscriberManagerProvider,
              DaggerAppComponent.this.provideStateChangeSubscriberManagerProvider,
              provideSettingsInteractorProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              DaggerAppComponent.this.provideNetworkAnalyticsManagerProvider);

      // Unscoped MapPresenter with a members injector and eleven providers. Each MapFragment
      // injection gets a new presenter sharing the cached view and interactors.
      this.mapPresenterProvider =
          MapPresenter_Factory.create(
              mapPresenterMembersInjector,
              provideMapViewProvider,
              provideMapActivityInteractorProvider,
              DaggerAppComponent.this.provideCheckLocationInteractorProvider,
              provideSettingsInteractorProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              getMinPriceUseCaseProvider,
              DaggerAppComponent.this.getPromoPassUseCaseProvider,
              getMapDistancesUseCaseProvider,
              getScanUseCaseProvider,
              DaggerAppComponent.this.activatePassUseCaseProvider,
              DaggerAppComponent.this.provideFonSdkManagerProvider);

      // The fragment gets the presenter, map repository, user data, analytics and Resources.
      this.mapFragmentMembersInjector =
          MapFragment_MembersInjector.create(
              mapPresenterProvider,
              DaggerAppComponent.this.provideMapRepositoryProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              DaggerAppComponent.this.provideResourcesProvider);
    }

    /**
     * Injects one MapFragment instance.
     */
    @Override
    public void inject(MapFragment mapFragment) {
      mapFragmentMembersInjector.injectMembers(mapFragment);
    }
  }

  /**
   * Map-coverage component; view, interactor and presenter are each cached per instance.
   */
  private final class MapCoverageActivityComponentImpl implements MapCoverageActivityComponent {
    private final MapCoverageActivityModule mapCoverageActivityModule;

    /**
     * Holds the cached MapCoverageView built from the module alone.
     */
    private Provider<MapCoverageView> provideMapCOverageViewProvider;

    private MembersInjector<MapInteractorImp> mapInteractorImpMembersInjector;

    private Provider<MapInteractorImp> mapInteractorImpProvider;

    private Provider<MapInteractor> provideMapCoverageActivityInteractorProvider;

    private Provider<MapCoveragePresenterImp> mapCoveragePresenterImpProvider;

    private Provider<MapCoveragePresenter> provideMapCoveragePresenterProvider;

    private MembersInjector<MapCoverageFragment> mapCoverageFragmentMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private MapCoverageActivityComponentImpl(MapCoverageActivityModule mapCoverageActivityModule) {
      this.mapCoverageActivityModule = checkNotNull(mapCoverageActivityModule);
      initialize(mapCoverageActivityModule);
    }

    /**
     * The view and the interactor come first because the presenter implementation takes them in
     * that order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MapCoverageActivityModule mapCoverageActivityModule) {

      this.provideMapCOverageViewProvider =
          DoubleCheck.provider(
              MapCoverageActivityModule_ProvideMapCOverageViewFactory.create(mapCoverageActivityModule));

      // Same eight-provider MapInteractorImp injector as the map component, but a separate chain.
      this.mapInteractorImpMembersInjector =
          MapInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.providesNetworkConnectionInfoProvider,
              DaggerAppComponent.this.provideMapRepositoryProvider,
              DaggerAppComponent.this.providesRetrofitGsonProvider,
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.providePlacesRepositoryProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.mapInteractorImpProvider = MapInteractorImp_Factory.create(mapInteractorImpMembersInjector);

      this.provideMapCoverageActivityInteractorProvider =
          DoubleCheck.provider(
              MapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory.create(
                  mapCoverageActivityModule, mapInteractorImpProvider));

      // Two inputs, both cached, so every presenter built here shares them.
      this.mapCoveragePresenterImpProvider =
          MapCoveragePresenterImp_Factory.create(
              provideMapCOverageViewProvider, provideMapCoverageActivityInteractorProvider);

      // Caches one MapCoveragePresenter per component.
      this.provideMapCoveragePresenterProvider =
          DoubleCheck.provider(
              MapCoverageActivityModule_ProvideMapCoveragePresenterFactory.create(
                  mapCoverageActivityModule, mapCoveragePresenterImpProvider));

      // Injects the cached presenter and four parent providers into the fragment.
      this.mapCoverageFragmentMembersInjector =
          MapCoverageFragment_MembersInjector.create(
              provideMapCoveragePresenterProvider,
              DaggerAppComponent.this.provideMapRepositoryProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideResourcesProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one MapCoverageFragment instance.
     */
    @Override
    public void inject(MapCoverageFragment mapCoverageFragment) {
      mapCoverageFragmentMembersInjector.injectMembers(mapCoverageFragment);
    }
  }

  /**
   * Pass-map-coverage component; it adds a boundary use case on top of the coverage wiring.
   */
  private final class PassMapCoverageActivityComponentImpl
      implements PassMapCoverageActivityComponent {
    private final PassMapCoverageActivityModule passMapCoverageActivityModule;

    private Provider<PassMapCoverageView> providePassMapCOverageViewProvider;

    private MembersInjector<MapInteractorImp> mapInteractorImpMembersInjector;

    private Provider<MapInteractorImp> mapInteractorImpProvider;

    private Provider<MapInteractor> provideMapCoverageActivityInteractorProvider;

    /**
     * Unscoped datasource over the Application and the scalars Retrofit.
     */
    private Provider<MapDataSource> mapDataSourceProvider;

    private Provider<GetBoundaryUseCase> getBoundaryUseCaseProvider;

    private Provider<PassMapCoveragePresenterImpl> passMapCoveragePresenterImplProvider;

    private Provider<PassMapCoveragePresenter> providePassMapCoveragePresenterProvider;

    private MembersInjector<PassMapCoverageActivity> passMapCoverageActivityMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private PassMapCoverageActivityComponentImpl(
        PassMapCoverageActivityModule passMapCoverageActivityModule) {
      this.passMapCoverageActivityModule = checkNotNull(passMapCoverageActivityModule);
      initialize(passMapCoverageActivityModule);
    }

    /**
     * The view, interactor and boundary use case must all exist before the presenter
     * implementation that takes them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PassMapCoverageActivityModule passMapCoverageActivityModule) {

      this.providePassMapCOverageViewProvider =
          DoubleCheck.provider(
              PassMapCoverageActivityModule_ProvidePassMapCOverageViewFactory.create(
                  passMapCoverageActivityModule));

      // Third copy of the MapInteractorImp injector list, kept independent of the other two map
      // components.
      this.mapInteractorImpMembersInjector =
          MapInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.providesNetworkConnectionInfoProvider,
              DaggerAppComponent.this.provideMapRepositoryProvider,
              DaggerAppComponent.this.providesRetrofitGsonProvider,
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.providePlacesRepositoryProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.mapInteractorImpProvider = MapInteractorImp_Factory.create(mapInteractorImpMembersInjector);

      this.provideMapCoverageActivityInteractorProvider =
          DoubleCheck.provider(
              PassMapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory.create(
                  passMapCoverageActivityModule, mapInteractorImpProvider));

      // Uses the parent's scalars Retrofit, not the Gson one.
      this.mapDataSourceProvider =
          MapDataSource_Factory.create(
              DaggerAppComponent.this.provideApplicationProvider, DaggerAppComponent.this.providesRetrofitScalarsProvider);

      // No-op injector with the map datasource and configuration as inputs.
      this.getBoundaryUseCaseProvider =
          GetBoundaryUseCase_Factory.create(
              MembersInjectors.<GetBoundaryUseCase>noOp(),
              mapDataSourceProvider,
              DaggerAppComponent.this.configurationDataSourceProvider);

      // No-op injector; the view, interactor and boundary use case go to the constructor.
      this.passMapCoveragePresenterImplProvider =
          PassMapCoveragePresenterImpl_Factory.create(
              MembersInjectors.<PassMapCoveragePresenterImpl>noOp(),
              providePassMapCOverageViewProvider,
              provideMapCoverageActivityInteractorProvider,
              getBoundaryUseCaseProvider);

      // Caches the PassMapCoveragePresenter for this component.
      this.providePassMapCoveragePresenterProvider =
          DoubleCheck.provider(
              PassMapCoverageActivityModule_ProvidePassMapCoveragePresenterFactory.create(
                  passMapCoverageActivityModule, passMapCoveragePresenterImplProvider));

      // The activity gets the cached presenter plus map repository, user data, analytics and
      // Resources.
      this.passMapCoverageActivityMembersInjector =
          PassMapCoverageActivity_MembersInjector.create(
              providePassMapCoveragePresenterProvider,
              DaggerAppComponent.this.provideMapRepositoryProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              DaggerAppComponent.this.provideResourcesProvider);
    }

    /**
     * Injects one PassMapCoverageActivity instance.
     */
    @Override
    public void inject(PassMapCoverageActivity passMapCoverageActivity) {
      passMapCoverageActivityMembersInjector.injectMembers(passMapCoverageActivity);
    }
  }

  /**
   * Drawer component. It caches view, drawer interactor, user interactor, settings interactor and
   * presenter per instance.
   */
  private final class DrawerActivityComponentImpl implements DrawerActivityComponent {
    private final DrawerActivityModule drawerActivityModule;

    private Provider<DrawerView> provideDrawerViewProvider;

    private Provider<DrawerInteractorImp> drawerInteractorImpProvider;

    private Provider<DrawerInteractor> provideDrawerActivityInteractorProvider;

    private MembersInjector<UserInteractorImp> userInteractorImpMembersInjector;

    private Provider<UserInteractorImp> userInteractorImpProvider;

    private Provider<UserInteractor> providesUserInteractorProvider;

    private Provider<SettingsInteractorImp> settingsInteractorImpProvider;

    private Provider<SettingsInteractor> providesSettingsInteractorProvider;

    private Provider<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseProvider;

    private Provider<DrawerPresenterImp> drawerPresenterImpProvider;

    private Provider<DrawerPresenter> provideDrawerPresenterProvider;

    private MembersInjector<DrawerActivity> drawerActivityMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private DrawerActivityComponentImpl(DrawerActivityModule drawerActivityModule) {
      this.drawerActivityModule = checkNotNull(drawerActivityModule);
      initialize(drawerActivityModule);
    }

    /**
     * All four interactor and use-case providers are assigned before DrawerPresenterImp, which
     * takes eight inputs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DrawerActivityModule drawerActivityModule) {

      this.provideDrawerViewProvider =
          DoubleCheck.provider(DrawerActivityModule_ProvideDrawerViewFactory.create(drawerActivityModule));

      // The implementation depends only on FonSdkManager.
      this.drawerInteractorImpProvider =
          DrawerInteractorImp_Factory.create(DaggerAppComponent.this.provideFonSdkManagerProvider);

      this.provideDrawerActivityInteractorProvider =
          DoubleCheck.provider(
              DrawerActivityModule_ProvideDrawerActivityInteractorFactory.create(
                  drawerActivityModule, drawerInteractorImpProvider));

      this.userInteractorImpMembersInjector =
          UserInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.userInteractorImpProvider = UserInteractorImp_Factory.create(userInteractorImpMembersInjector);

      // Cached UserInteractor for the drawer, separate from those of splash, login and signup.
      this.providesUserInteractorProvider =
          DoubleCheck.provider(
              DrawerActivityModule_ProvidesUserInteractorFactory.create(
                  drawerActivityModule, userInteractorImpProvider));

      this.settingsInteractorImpProvider =
          SettingsInteractorImp_Factory.create(
              DaggerAppComponent.this.settingsDatasourceProvider, DaggerAppComponent.this.provideFonSdkManagerProvider);

      // A cached SettingsInteractor for this drawer, distinct from the map screen's.
      this.providesSettingsInteractorProvider =
          DoubleCheck.provider(
              DrawerActivityModule_ProvidesSettingsInteractorFactory.create(
                  drawerActivityModule, settingsInteractorImpProvider));

      // No-op use case reading configuration.
      this.getShareTheAppStatusUseCaseProvider =
          GetShareTheAppStatusUseCase_Factory.create(
              MembersInjectors.<GetShareTheAppStatusUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider);

      // Eight providers. The notification and places preference datasources come straight from the
      // parent, while the four interactor-type inputs are this component's cached ones.
      this.drawerPresenterImpProvider =
          DrawerPresenterImp_Factory.create(
              MembersInjectors.<DrawerPresenterImp>noOp(),
              provideDrawerViewProvider,
              provideDrawerActivityInteractorProvider,
              providesUserInteractorProvider,
              providesSettingsInteractorProvider,
              DaggerAppComponent.this.notificationDatasourceProvider,
              DaggerAppComponent.this.placesPreferencesDataSourceProvider,
              DaggerAppComponent.this.provideFonSdkManagerProvider,
              getShareTheAppStatusUseCaseProvider);

      // Caches one DrawerPresenter for this component.
      this.provideDrawerPresenterProvider =
          DoubleCheck.provider(
              DrawerActivityModule_ProvideDrawerPresenterFactory.create(
                  drawerActivityModule, drawerPresenterImpProvider));

      // The activity gets analytics, the cached presenter, Resources, user data and remote config.
      this.drawerActivityMembersInjector =
          DrawerActivity_MembersInjector.create(
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              provideDrawerPresenterProvider,
              DaggerAppComponent.this.provideResourcesProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideFirebaseRemoteConfigManagerProvider);
    }

    /**
     * Injects one DrawerActivity instance.
     */
    @Override
    public void inject(DrawerActivity drawerActivity) {
      drawerActivityMembersInjector.injectMembers(drawerActivity);
    }
  }

  /**
   * Account component. It caches nothing of its own, so each fragment injection builds a new
   * AccountPresenter.
   */
  private final class AccountActivityComponentImpl implements AccountActivityComponent {
    private final AccountActivityModule accountActivityModule;

    private MembersInjector<AccountPresenter> accountPresenterMembersInjector;

    private Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider;

    private Provider<GetShowRateAppCardUseCase> getShowRateAppCardUseCaseProvider;

    private Provider<RateAppCompletedUseCase> rateAppCompletedUseCaseProvider;

    private Provider<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseProvider;

    private Provider<AccountPresenter> accountPresenterProvider;

    private MembersInjector<AccountFragment> accountFragmentMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private AccountActivityComponentImpl(AccountActivityModule accountActivityModule) {
      this.accountActivityModule = checkNotNull(accountActivityModule);
      initialize(accountActivityModule);
    }

    /**
     * The presenter's members injector and its four local use cases are assigned before the
     * presenter factory that takes them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AccountActivityModule accountActivityModule) {

      // Sets AccountPresenter's Resources field after construction.
      this.accountPresenterMembersInjector =
          AccountPresenter_MembersInjector.create(DaggerAppComponent.this.provideResourcesProvider);

      this.getApplicabilitiesUseCaseProvider =
          GetApplicabilitiesUseCase_Factory.create(
              MembersInjectors.<GetApplicabilitiesUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider);

      // Reads user data to decide on the rate-app card; no-op injector.
      this.getShowRateAppCardUseCaseProvider =
          GetShowRateAppCardUseCase_Factory.create(
              MembersInjectors.<GetShowRateAppCardUseCase>noOp(),
              DaggerAppComponent.this.userDatasourceProvider);

      // No-op use case over user data.
      this.rateAppCompletedUseCaseProvider =
          RateAppCompletedUseCase_Factory.create(
              MembersInjectors.<RateAppCompletedUseCase>noOp(), DaggerAppComponent.this.userDatasourceProvider);

      this.getShareTheAppStatusUseCaseProvider =
          GetShareTheAppStatusUseCase_Factory.create(
              MembersInjectors.<GetShareTheAppStatusUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider);

      // Two of its use cases, passes and activation, come from the parent; the other four are
      // local to this component.
      this.accountPresenterProvider =
          AccountPresenter_Factory.create(
              accountPresenterMembersInjector,
              DaggerAppComponent.this.getPassesUseCaseProvider,
              DaggerAppComponent.this.activatePassUseCaseProvider,
              getApplicabilitiesUseCaseProvider,
              getShowRateAppCardUseCaseProvider,
              rateAppCompletedUseCaseProvider,
              getShareTheAppStatusUseCaseProvider);

      // Takes all three widget providers. Because they are unscoped, each injection gets fresh
      // layout managers and a fresh snap helper.
      this.accountFragmentMembersInjector =
          AccountFragment_MembersInjector.create(
              accountPresenterProvider,
              DaggerAppComponent.this.provideLinearLayoutManagerHorizontalProvider,
              DaggerAppComponent.this.provideLinearLayoutManagerVerticalProvider,
              DaggerAppComponent.this.provideLinearSnapHelperProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.provideFirebaseRemoteConfigManagerProvider);
    }

    /**
     * Injects one AccountFragment instance.
     */
    @Override
    public void inject(AccountFragment accountFragment) {
      accountFragmentMembersInjector.injectMembers(accountFragment);
    }
  }

  /**
   * How-it-works component with an unscoped presenter that has no dependencies.
   */
  private final class HowItWorksActivityComponentImpl implements HowItWorksActivityComponent {
    private final HowItWorksActivityModule howItWorksActivityModule;

    private Provider<HowItWorksPresenter> howItWorksPresenterProvider;

    private MembersInjector<HowItWorksFragment> howItWorksFragmentMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private HowItWorksActivityComponentImpl(HowItWorksActivityModule howItWorksActivityModule) {
      this.howItWorksActivityModule = checkNotNull(howItWorksActivityModule);
      initialize(howItWorksActivityModule);
    }

    /**
     * The presenter factory takes only a no-op injector, so HowItWorksPresenter is built with no
     * inputs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HowItWorksActivityModule howItWorksActivityModule) {

      this.howItWorksPresenterProvider =
          HowItWorksPresenter_Factory.create(MembersInjectors.<HowItWorksPresenter>noOp());

      // The fragment gets a new presenter and the shared analytics manager.
      this.howItWorksFragmentMembersInjector =
          HowItWorksFragment_MembersInjector.create(
              howItWorksPresenterProvider, DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one HowItWorksFragment instance.
     */
    @Override
    public void inject(HowItWorksFragment howItWorksFragment) {
      howItWorksFragmentMembersInjector.injectMembers(howItWorksFragment);
    }
  }

  /**
   * Pass component whose only job is supplying analytics to PassFragment.
   */
  private final class PassActivityComponentImpl implements PassActivityComponent {
    private final PassActivityModule passActivityModule;

    private MembersInjector<PassFragment> passFragmentMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private PassActivityComponentImpl(PassActivityModule passActivityModule) {
      this.passActivityModule = checkNotNull(passActivityModule);
      initialize(passActivityModule);
    }

    /**
     * Assigns the single injector this component needs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PassActivityModule passActivityModule) {

      this.passFragmentMembersInjector =
          PassFragment_MembersInjector.create(DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects analytics into one PassFragment instance.
     */
    @Override
    public void inject(PassFragment passFragment) {
      passFragmentMembersInjector.injectMembers(passFragment);
    }
  }

  /**
   * Available-pass component. Its view is cached, its presenter is not.
   */
  private final class PassAvailableActivityComponentImpl
      implements PassAvailableActivityComponent {
    private final PassAvailableActivityModule passAvailableActivityModule;

    private MembersInjector<PassAvailablePresenter> passAvailablePresenterMembersInjector;

    private Provider<PassAvailableView> providePassAvailableViewProvider;

    private Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider;

    private Provider<DownloadInvoiceUseCase> downloadInvoiceUseCaseProvider;

    private Provider<CheckExternalStorageUseCase> checkExternalStorageUseCaseProvider;

    private Provider<PassAvailablePresenter> passAvailablePresenterProvider;

    private MembersInjector<PassAvailableFragment> passAvailableFragmentMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private PassAvailableActivityComponentImpl(
        PassAvailableActivityModule passAvailableActivityModule) {
      this.passAvailableActivityModule = checkNotNull(passAvailableActivityModule);
      initialize(passAvailableActivityModule);
    }

    /**
     * The presenter's injector, the view and three local use cases must be assigned before the
     * presenter factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PassAvailableActivityModule passAvailableActivityModule) {

      // Sets the presenter's Resources field after construction.
      this.passAvailablePresenterMembersInjector =
          PassAvailablePresenter_MembersInjector.create(DaggerAppComponent.this.provideResourcesProvider);

      this.providePassAvailableViewProvider =
          DoubleCheck.provider(
              PassAvailableActivityModule_ProvidePassAvailableViewFactory.create(
                  passAvailableActivityModule));

      this.getApplicabilitiesUseCaseProvider =
          GetApplicabilitiesUseCase_Factory.create(
              MembersInjectors.<GetApplicabilitiesUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider);

      // No-op use case over the passes service and user data.
      this.downloadInvoiceUseCaseProvider =
          DownloadInvoiceUseCase_Factory.create(
              MembersInjectors.<DownloadInvoiceUseCase>noOp(),
              DaggerAppComponent.this.passesServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider);

      // No-op use case that takes the parent's cached PermissionsManager.
      this.checkExternalStorageUseCaseProvider =
          CheckExternalStorageUseCase_Factory.create(
              MembersInjectors.<CheckExternalStorageUseCase>noOp(),
              DaggerAppComponent.this.providePermissionsManagerProvider);

      // Unscoped: each fragment injection builds a new presenter that shares the cached view and
      // the parent's pass use cases.
      this.passAvailablePresenterProvider =
          PassAvailablePresenter_Factory.create(
              passAvailablePresenterMembersInjector,
              providePassAvailableViewProvider,
              DaggerAppComponent.this.getPassesUseCaseProvider,
              DaggerAppComponent.this.activatePassUseCaseProvider,
              getApplicabilitiesUseCaseProvider,
              downloadInvoiceUseCaseProvider,
              checkExternalStorageUseCaseProvider);

      // Vertical layout manager first, then presenter, analytics and user data, in injector
      // parameter order.
      this.passAvailableFragmentMembersInjector =
          PassAvailableFragment_MembersInjector.create(
              DaggerAppComponent.this.provideLinearLayoutManagerVerticalProvider,
              passAvailablePresenterProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              DaggerAppComponent.this.userDatasourceProvider);
    }

    /**
     * Injects one PassAvailableFragment instance.
     */
    @Override
    public void inject(PassAvailableFragment passAvailableFragment) {
      passAvailableFragmentMembersInjector.injectMembers(passAvailableFragment);
    }
  }

  /**
   * Used-pass component. Unlike the available-pass one, its presenter is wrapped by the module and
   * cached.
   */
  private final class PassUsedActivityComponentImpl implements PassUsedActivityComponent {
    private final PassUsedActivityModule passUsedActivityModule;

    private MembersInjector<PassUsedPresenterImp> passUsedPresenterImpMembersInjector;

    private Provider<PassUsedView> providePassUsedViewProvider;

    private Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider;

    private Provider<DownloadInvoiceUseCase> downloadInvoiceUseCaseProvider;

    private Provider<CheckExternalStorageUseCase> checkExternalStorageUseCaseProvider;

    private Provider<PassUsedPresenterImp> passUsedPresenterImpProvider;

    private Provider<PassUsedPresenter> providePassUsedPresenterProvider;

    private MembersInjector<PassUsedFragment> passUsedFragmentMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private PassUsedActivityComponentImpl(PassUsedActivityModule passUsedActivityModule) {
      this.passUsedActivityModule = checkNotNull(passUsedActivityModule);
      initialize(passUsedActivityModule);
    }

    /**
     * The implementation factory needs its injector, the view and three local use cases first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PassUsedActivityModule passUsedActivityModule) {

      // Sets the implementation's Resources field after construction.
      this.passUsedPresenterImpMembersInjector =
          PassUsedPresenterImp_MembersInjector.create(DaggerAppComponent.this.provideResourcesProvider);

      this.providePassUsedViewProvider =
          DoubleCheck.provider(
              PassUsedActivityModule_ProvidePassUsedViewFactory.create(passUsedActivityModule));

      this.getApplicabilitiesUseCaseProvider =
          GetApplicabilitiesUseCase_Factory.create(
              MembersInjectors.<GetApplicabilitiesUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider);

      this.downloadInvoiceUseCaseProvider =
          DownloadInvoiceUseCase_Factory.create(
              MembersInjectors.<DownloadInvoiceUseCase>noOp(),
              DaggerAppComponent.this.passesServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider);

      this.checkExternalStorageUseCaseProvider =
          CheckExternalStorageUseCase_Factory.create(
              MembersInjectors.<CheckExternalStorageUseCase>noOp(),
              DaggerAppComponent.this.providePermissionsManagerProvider);

      // Five providers plus the injector. It has no activation use case, unlike the available-pass
      // presenter.
      this.passUsedPresenterImpProvider =
          PassUsedPresenterImp_Factory.create(
              passUsedPresenterImpMembersInjector,
              providePassUsedViewProvider,
              DaggerAppComponent.this.getPassesUseCaseProvider,
              getApplicabilitiesUseCaseProvider,
              downloadInvoiceUseCaseProvider,
              checkExternalStorageUseCaseProvider);

      // Caches one PassUsedPresenter for this component.
      this.providePassUsedPresenterProvider =
          DoubleCheck.provider(
              PassUsedActivityModule_ProvidePassUsedPresenterFactory.create(
                  passUsedActivityModule, passUsedPresenterImpProvider));

      // The fragment gets a fresh vertical layout manager on each injection and the cached
      // presenter.
      this.passUsedFragmentMembersInjector =
          PassUsedFragment_MembersInjector.create(
              DaggerAppComponent.this.provideLinearLayoutManagerVerticalProvider,
              providePassUsedPresenterProvider,
              DaggerAppComponent.this.provideResourcesProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one PassUsedFragment instance.
     */
    @Override
    public void inject(PassUsedFragment passUsedFragment) {
      passUsedFragmentMembersInjector.injectMembers(passUsedFragment);
    }
  }

  /**
   * Settings component; its view field carries a Signup name but holds SettingsView.
   */
  private final class SettingsActivityComponentImpl implements SettingsActivityComponent {
    private final SettingsActivityModule settingsActivityModule;

    private Provider<SettingsView> provideSignupViewProvider;

    private Provider<SettingsInteractorImp> settingsInteractorImpProvider;

    private Provider<SettingsInteractor> provideSettingsInteractorProvider;

    private Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider;

    private Provider<SettingsPresenterImp> settingsPresenterImpProvider;

    private Provider<SettingsPresenter> provideSettingsPresenterProvider;

    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private SettingsActivityComponentImpl(SettingsActivityModule settingsActivityModule) {
      this.settingsActivityModule = checkNotNull(settingsActivityModule);
      initialize(settingsActivityModule);
    }

    /**
     * View, settings interactor and terms-URL use case come before the presenter implementation
     * that takes all three.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SettingsActivityModule settingsActivityModule) {

      this.provideSignupViewProvider =
          DoubleCheck.provider(SettingsActivityModule_ProvideSignupViewFactory.create(settingsActivityModule));

      // A third SettingsInteractorImp chain, independent of the map and drawer ones.
      this.settingsInteractorImpProvider =
          SettingsInteractorImp_Factory.create(
              DaggerAppComponent.this.settingsDatasourceProvider, DaggerAppComponent.this.provideFonSdkManagerProvider);

      this.provideSettingsInteractorProvider =
          DoubleCheck.provider(
              SettingsActivityModule_ProvideSettingsInteractorFactory.create(
                  settingsActivityModule, settingsInteractorImpProvider));

      // Reads the parent's scalars Retrofit for terms URLs.
      this.loadTermsAndConditionsUrlsUseCaseProvider =
          LoadTermsAndConditionsUrlsUseCase_Factory.create(
              MembersInjectors.<LoadTermsAndConditionsUrlsUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider,
              DaggerAppComponent.this.providesRetrofitScalarsProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider);

      // No-op injector; the three providers above are its constructor inputs.
      this.settingsPresenterImpProvider =
          SettingsPresenterImp_Factory.create(
              MembersInjectors.<SettingsPresenterImp>noOp(),
              provideSignupViewProvider,
              provideSettingsInteractorProvider,
              loadTermsAndConditionsUrlsUseCaseProvider);

      // Caches one SettingsPresenter for this component.
      this.provideSettingsPresenterProvider =
          DoubleCheck.provider(
              SettingsActivityModule_ProvideSettingsPresenterFactory.create(
                  settingsActivityModule, settingsPresenterImpProvider));

      // The fragment gets the cached presenter and analytics.
      this.settingsFragmentMembersInjector =
          SettingsFragment_MembersInjector.create(
              provideSettingsPresenterProvider, DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one SettingsFragment instance.
     */
    @Override
    public void inject(SettingsFragment settingsFragment) {
      settingsFragmentMembersInjector.injectMembers(settingsFragment);
    }
  }

  /**
   * Present component. Its PromocodeInteractor is cached, its PresentPresenter is not.
   */
  private final class PresentActivityComponentImpl implements PresentActivityComponent {
    private final PresentActivityModule presentActivityModule;

    private MembersInjector<PromocodeServiceImpl> promocodeServiceImplMembersInjector;

    private Provider<PromocodeServiceImpl> promocodeServiceImplProvider;

    private Provider<PromocodeInteractorImp> promocodeInteractorImpProvider;

    private Provider<PromocodeInteractor> providePromocodeInteractorProvider;

    private Provider<PresentPresenter> presentPresenterProvider;

    private MembersInjector<PresentFragment> presentFragmentMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private PresentActivityComponentImpl(PresentActivityModule presentActivityModule) {
      this.presentActivityModule = checkNotNull(presentActivityModule);
      initialize(presentActivityModule);
    }

    /**
     * The service injector, the service and the interactor are assigned before the presenter that
     * takes the cached interactor.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PresentActivityModule presentActivityModule) {

      // Gives PromocodeServiceImpl the Gson Retrofit and Resources.
      this.promocodeServiceImplMembersInjector =
          PromocodeServiceImpl_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitGsonProvider, DaggerAppComponent.this.provideResourcesProvider);

      this.promocodeServiceImplProvider =
          PromocodeServiceImpl_Factory.create(promocodeServiceImplMembersInjector);

      // Four constructor providers: user data, this component's service, the device repository and
      // configuration.
      this.promocodeInteractorImpProvider =
          PromocodeInteractorImp_Factory.create(
              DaggerAppComponent.this.userDatasourceProvider,
              promocodeServiceImplProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider,
              DaggerAppComponent.this.configurationDataSourceProvider);

      // Caches one PromocodeInteractor per present component.
      this.providePromocodeInteractorProvider =
          DoubleCheck.provider(
              PresentActivityModule_ProvidePromocodeInteractorFactory.create(
                  presentActivityModule, promocodeInteractorImpProvider));

      // Unscoped presenter whose only input is the cached interactor.
      this.presentPresenterProvider =
          PresentPresenter_Factory.create(
              MembersInjectors.<PresentPresenter>noOp(), providePromocodeInteractorProvider);

      // The fragment gets a new PresentPresenter and analytics.
      this.presentFragmentMembersInjector =
          PresentFragment_MembersInjector.create(
              presentPresenterProvider, DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one PresentFragment instance.
     */
    @Override
    public void inject(PresentFragment presentFragment) {
      presentFragmentMembersInjector.injectMembers(presentFragment);
    }
  }

  /**
   * Promocode component; view, interactor and presenter are all cached per instance.
   */
  private final class PromocodeActivityComponentImpl implements PromocodeActivityComponent {
    private final PromocodeActivityModule promocodeActivityModule;

    private Provider<PromocodeView> providePromocodeViewProvider;

    private MembersInjector<PromocodeServiceImpl> promocodeServiceImplMembersInjector;

    private Provider<PromocodeServiceImpl> promocodeServiceImplProvider;

    private Provider<PromocodeInteractorImp> promocodeInteractorImpProvider;

    private Provider<PromocodeInteractor> providePromocodeInteractorProvider;

    private Provider<PromocodePresenterImp> promocodePresenterImpProvider;

    private Provider<PromocodePresenter> providePromocodePresenterProvider;

    private MembersInjector<PromocodeFragment> promocodeFragmentMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private PromocodeActivityComponentImpl(PromocodeActivityModule promocodeActivityModule) {
      this.promocodeActivityModule = checkNotNull(promocodeActivityModule);
      initialize(promocodeActivityModule);
    }

    /**
     * Same service and interactor chain as the present component, plus a cached view and
     * presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PromocodeActivityModule promocodeActivityModule) {

      this.providePromocodeViewProvider =
          DoubleCheck.provider(
              PromocodeActivityModule_ProvidePromocodeViewFactory.create(promocodeActivityModule));

      // Separate PromocodeServiceImpl injector from the present component's.
      this.promocodeServiceImplMembersInjector =
          PromocodeServiceImpl_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitGsonProvider, DaggerAppComponent.this.provideResourcesProvider);

      this.promocodeServiceImplProvider =
          PromocodeServiceImpl_Factory.create(promocodeServiceImplMembersInjector);

      // Same four inputs as in the present component, but a separate provider.
      this.promocodeInteractorImpProvider =
          PromocodeInteractorImp_Factory.create(
              DaggerAppComponent.this.userDatasourceProvider,
              promocodeServiceImplProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider,
              DaggerAppComponent.this.configurationDataSourceProvider);

      this.providePromocodeInteractorProvider =
          DoubleCheck.provider(
              PromocodeActivityModule_ProvidePromocodeInteractorFactory.create(
                  promocodeActivityModule, promocodeInteractorImpProvider));

      // Built from the cached view and interactor.
      this.promocodePresenterImpProvider =
          PromocodePresenterImp_Factory.create(
              providePromocodeViewProvider, providePromocodeInteractorProvider);

      // Caches one PromocodePresenter for this component.
      this.providePromocodePresenterProvider =
          DoubleCheck.provider(
              PromocodeActivityModule_ProvidePromocodePresenterFactory.create(
                  promocodeActivityModule, promocodePresenterImpProvider));

      // The fragment gets the cached presenter, Resources and analytics.
      this.promocodeFragmentMembersInjector =
          PromocodeFragment_MembersInjector.create(
              providePromocodePresenterProvider,
              DaggerAppComponent.this.provideResourcesProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one PromocodeFragment instance.
     */
    @Override
    public void inject(PromocodeFragment promocodeFragment) {
      promocodeFragmentMembersInjector.injectMembers(promocodeFragment);
    }
  }

  /**
   * Help component. It builds its own datasource chain, so it does not share one with the splash
   * component.
   */
  private final class HelpActivityComponentImpl implements HelpActivityComponent {
    private final HelpActivityModule helpActivityModule;

    private Provider<HelpView> provideHelpViewProvider;

    private MembersInjector<HelpInteractorImpl> helpInteractorImplMembersInjector;

    private MembersInjector<ZendeskDataSource> zendeskDataSourceMembersInjector;

    private Provider<ZendeskDataSource> zendeskDataSourceProvider;

    private Provider<HelpInteractorImpl> helpInteractorImplProvider;

    private Provider<HelpInteractor> provideHelpInteractorProvider;

    private Provider<HelpPresenterImp> helpPresenterImpProvider;

    private Provider<HelpPresenter> provideHelpPresenterProvider;

    private MembersInjector<HelpFragment> helpFragmentMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private HelpActivityComponentImpl(HelpActivityModule helpActivityModule) {
      this.helpActivityModule = checkNotNull(helpActivityModule);
      initialize(helpActivityModule);
    }

    /**
     * Both injectors and the datasource must exist before the help interactor implementation,
     * which takes them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HelpActivityModule helpActivityModule) {

      this.provideHelpViewProvider =
          DoubleCheck.provider(HelpActivityModule_ProvideHelpViewFactory.create(helpActivityModule));

      // Sets HelpInteractorImpl's Resources field after construction.
      this.helpInteractorImplMembersInjector =
          HelpInteractorImpl_MembersInjector.create(DaggerAppComponent.this.provideResourcesProvider);

      // Same inputs as the splash component's datasource injector, as an independent copy.
      this.zendeskDataSourceMembersInjector =
          ZendeskDataSource_MembersInjector.create(
              DaggerAppComponent.this.provideApplicationProvider, DaggerAppComponent.this.providesRetrofitGsonProvider);

      this.zendeskDataSourceProvider = ZendeskDataSource_Factory.create(zendeskDataSourceMembersInjector);

      // Takes its injector, the datasource and the device repository.
      this.helpInteractorImplProvider =
          HelpInteractorImpl_Factory.create(
              helpInteractorImplMembersInjector,
              zendeskDataSourceProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider);

      // Caches one HelpInteractor per component.
      this.provideHelpInteractorProvider =
          DoubleCheck.provider(
              HelpActivityModule_ProvideHelpInteractorFactory.create(
                  helpActivityModule, helpInteractorImplProvider));

      // Built from the cached view and interactor.
      this.helpPresenterImpProvider =
          HelpPresenterImp_Factory.create(provideHelpViewProvider, provideHelpInteractorProvider);

      // Caches one HelpPresenter per component.
      this.provideHelpPresenterProvider =
          DoubleCheck.provider(
              HelpActivityModule_ProvideHelpPresenterFactory.create(
                  helpActivityModule, helpPresenterImpProvider));

      // The fragment gets the cached presenter and analytics.
      this.helpFragmentMembersInjector =
          HelpFragment_MembersInjector.create(
              provideHelpPresenterProvider, DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one HelpFragment instance.
     */
    @Override
    public void inject(HelpFragment helpFragment) {
      helpFragmentMembersInjector.injectMembers(helpFragment);
    }
  }

  /**
   * Pass-buy-list component; its presenter reuses the app-wide products use case and
   * CheckLocationInteractor.
   */
  private final class PassBuyListActivityComponentImpl implements PassBuyListActivityComponent {
    private final PassBuyListActivityModule passBuyListActivityModule;

    private MembersInjector<PassBuyListPresenterImp> passBuyListPresenterImpMembersInjector;

    private Provider<PassBuyListView> providePassBuyListViewProvider;

    private Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider;

    private Provider<PassBuyListPresenterImp> passBuyListPresenterImpProvider;

    private Provider<PassBuyListPresenter> providePassBuyListPresenterProvider;

    private MembersInjector<PassBuyListActivity> passBuyListActivityMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private PassBuyListActivityComponentImpl(PassBuyListActivityModule passBuyListActivityModule) {
      this.passBuyListActivityModule = checkNotNull(passBuyListActivityModule);
      initialize(passBuyListActivityModule);
    }

    /**
     * Injector, view and applicabilities use case come before the presenter implementation.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PassBuyListActivityModule passBuyListActivityModule) {

      // Sets the presenter's device repository field after construction.
      this.passBuyListPresenterImpMembersInjector =
          PassBuyListPresenterImp_MembersInjector.create(DaggerAppComponent.this.providesDeviceRepositoryProvider);

      this.providePassBuyListViewProvider =
          DoubleCheck.provider(
              PassBuyListActivityModule_ProvidePassBuyListViewFactory.create(passBuyListActivityModule));

      this.getApplicabilitiesUseCaseProvider =
          GetApplicabilitiesUseCase_Factory.create(
              MembersInjectors.<GetApplicabilitiesUseCase>noOp(),
              DaggerAppComponent.this.configurationDataSourceProvider);

      // Five inputs. Two of them, products and check-location, are the parent's, so the interactor
      // is the app-wide cached one.
      this.passBuyListPresenterImpProvider =
          PassBuyListPresenterImp_Factory.create(
              passBuyListPresenterImpMembersInjector,
              providePassBuyListViewProvider,
              DaggerAppComponent.this.getProductsUseCaseProvider,
              getApplicabilitiesUseCaseProvider,
              DaggerAppComponent.this.provideCheckLocationInteractorProvider);

      // Caches one PassBuyListPresenter per component.
      this.providePassBuyListPresenterProvider =
          DoubleCheck.provider(
              PassBuyListActivityModule_ProvidePassBuyListPresenterFactory.create(
                  passBuyListActivityModule, passBuyListPresenterImpProvider));

      // The activity gets a fresh vertical layout manager, the cached presenter, analytics and
      // remote config.
      this.passBuyListActivityMembersInjector =
          PassBuyListActivity_MembersInjector.create(
              DaggerAppComponent.this.provideLinearLayoutManagerVerticalProvider,
              providePassBuyListPresenterProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider,
              DaggerAppComponent.this.provideFirebaseRemoteConfigManagerProvider);
    }

    /**
     * Injects one PassBuyListActivity instance.
     */
    @Override
    public void inject(PassBuyListActivity passBuyListActivity) {
      passBuyListActivityMembersInjector.injectMembers(passBuyListActivity);
    }
  }

  /**
   * Purchase component; its fields carry Redirect names but hold the Purchase view, interactor and
   * presenter.
   */
  private final class PurchaseActivityComponentImpl implements PurchaseActivityComponent {
    private final PurchaseActivityModule purchaseActivityModule;

    private Provider<PurchaseView> providePurchaseRedirectViewProvider;

    private MembersInjector<PurchaseInteractorImp> purchaseInteractorImpMembersInjector;

    private Provider<PurchaseInteractorImp> purchaseInteractorImpProvider;

    private Provider<PurchaseInteractor> providePurchaseRedirectInteractorProvider;

    private Provider<PurchasePresenterImp> purchasePresenterImpProvider;

    private Provider<PurchasePresenter> providePurchaseRedirectPresenterProvider;

    private MembersInjector<PurchaseActivity> purchaseActivityMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private PurchaseActivityComponentImpl(PurchaseActivityModule purchaseActivityModule) {
      this.purchaseActivityModule = checkNotNull(purchaseActivityModule);
      initialize(purchaseActivityModule);
    }

    /**
     * The view and the interactor must be assigned before the presenter implementation that takes
     * them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PurchaseActivityModule purchaseActivityModule) {

      this.providePurchaseRedirectViewProvider =
          DoubleCheck.provider(
              PurchaseActivityModule_ProvidePurchaseRedirectViewFactory.create(purchaseActivityModule));

      // Gives PurchaseInteractorImp user data and the passes service.
      this.purchaseInteractorImpMembersInjector =
          PurchaseInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.userDatasourceProvider, DaggerAppComponent.this.passesServiceImplProvider);

      this.purchaseInteractorImpProvider = PurchaseInteractorImp_Factory.create(purchaseInteractorImpMembersInjector);

      // Caches one PurchaseInteractor for this component.
      this.providePurchaseRedirectInteractorProvider =
          DoubleCheck.provider(
              PurchaseActivityModule_ProvidePurchaseRedirectInteractorFactory.create(
                  purchaseActivityModule, purchaseInteractorImpProvider));

      // Built from the cached view and interactor.
      this.purchasePresenterImpProvider =
          PurchasePresenterImp_Factory.create(
              providePurchaseRedirectViewProvider, providePurchaseRedirectInteractorProvider);

      // Caches one PurchasePresenter for this component.
      this.providePurchaseRedirectPresenterProvider =
          DoubleCheck.provider(
              PurchaseActivityModule_ProvidePurchaseRedirectPresenterFactory.create(
                  purchaseActivityModule, purchasePresenterImpProvider));

      // The activity gets the cached presenter and analytics.
      this.purchaseActivityMembersInjector =
          PurchaseActivity_MembersInjector.create(
              providePurchaseRedirectPresenterProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one PurchaseActivity instance.
     */
    @Override
    public void inject(PurchaseActivity purchaseActivity) {
      purchaseActivityMembersInjector.injectMembers(purchaseActivity);
    }
  }

  /**
   * Google Play purchase component. Its presenter combines two cached interactors, one specific to
   * Google Play and one shared purchase type.
   */
  private final class PurchaseGooglePlayActivityComponentImpl
      implements PurchaseGooglePlayActivityComponent {
    private final PurchaseGooglePlayActivityModule purchaseGooglePlayActivityModule;

    private MembersInjector<PurchaseGooglePlayPresenterImp> purchaseGooglePlayPresenterImpMembersInjector;

    private Provider<PurchaseGooglePlayView> providePurchaseGooglePlayViewProvider;

    private MembersInjector<PurchaseGooglePlayInteractorImp> purchaseGooglePlayInteractorImpMembersInjector;

    private Provider<PurchaseGooglePlayInteractorImp> purchaseGooglePlayInteractorImpProvider;

    private Provider<PurchaseGooglePlayInteractor> providePurchaseGooglePlayInteractorProvider;

    private MembersInjector<PurchaseInteractorImp> purchaseInteractorImpMembersInjector;

    private Provider<PurchaseInteractorImp> purchaseInteractorImpProvider;

    private Provider<PurchaseInteractor> providePurchaseInteractorProvider;

    private Provider<PurchaseGooglePlayPresenterImp> purchaseGooglePlayPresenterImpProvider;

    private Provider<PurchaseGooglePlayPresenter> providePurchaseGooglePlayPresenterProvider;

    private MembersInjector<PurchaseGooglePlayActivity> purchaseGooglePlayActivityMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private PurchaseGooglePlayActivityComponentImpl(
        PurchaseGooglePlayActivityModule purchaseGooglePlayActivityModule) {
      this.purchaseGooglePlayActivityModule = checkNotNull(purchaseGooglePlayActivityModule);
      initialize(purchaseGooglePlayActivityModule);
    }

    /**
     * Both interactors and the view have to be cached before the presenter implementation, which
     * takes all three.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PurchaseGooglePlayActivityModule purchaseGooglePlayActivityModule) {

      // Sets the presenter implementation's Context field after construction.
      this.purchaseGooglePlayPresenterImpMembersInjector =
          PurchaseGooglePlayPresenterImp_MembersInjector.create(
              DaggerAppComponent.this.provideContextProvider);

      this.providePurchaseGooglePlayViewProvider =
          DoubleCheck.provider(
              PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayViewFactory.create(
                  purchaseGooglePlayActivityModule));

      // Gives the Google Play interactor the passes service, user data and Gson Retrofit.
      this.purchaseGooglePlayInteractorImpMembersInjector =
          PurchaseGooglePlayInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.passesServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.providesRetrofitGsonProvider);

      this.purchaseGooglePlayInteractorImpProvider =
          PurchaseGooglePlayInteractorImp_Factory.create(purchaseGooglePlayInteractorImpMembersInjector);

      // Caches one PurchaseGooglePlayInteractor for this component.
      this.providePurchaseGooglePlayInteractorProvider =
          DoubleCheck.provider(
              PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayInteractorFactory.create(
                  purchaseGooglePlayActivityModule, purchaseGooglePlayInteractorImpProvider));

      // Same wiring as the purchase component's interactor, but a separate chain and object.
      this.purchaseInteractorImpMembersInjector =
          PurchaseInteractorImp_MembersInjector.create(
              DaggerAppComponent.this.userDatasourceProvider, DaggerAppComponent.this.passesServiceImplProvider);

      this.purchaseInteractorImpProvider = PurchaseInteractorImp_Factory.create(purchaseInteractorImpMembersInjector);

      // Caches one PurchaseInteractor for this component.
      this.providePurchaseInteractorProvider =
          DoubleCheck.provider(
              PurchaseGooglePlayActivityModule_ProvidePurchaseInteractorFactory.create(
                  purchaseGooglePlayActivityModule, purchaseInteractorImpProvider));

      // Takes its injector, the view and both cached interactors.
      this.purchaseGooglePlayPresenterImpProvider =
          PurchaseGooglePlayPresenterImp_Factory.create(
              purchaseGooglePlayPresenterImpMembersInjector,
              providePurchaseGooglePlayViewProvider,
              providePurchaseGooglePlayInteractorProvider,
              providePurchaseInteractorProvider);

      // Caches one PurchaseGooglePlayPresenter for this component.
      this.providePurchaseGooglePlayPresenterProvider =
          DoubleCheck.provider(
              PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayPresenterFactory.create(
                  purchaseGooglePlayActivityModule, purchaseGooglePlayPresenterImpProvider));

      // The activity gets the cached presenter and analytics.
      this.purchaseGooglePlayActivityMembersInjector =
          PurchaseGooglePlayActivity_MembersInjector.create(
              providePurchaseGooglePlayPresenterProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one PurchaseGooglePlayActivity instance.
     */
    @Override
    public void inject(PurchaseGooglePlayActivity purchaseGooglePlayActivity) {
      purchaseGooglePlayActivityMembersInjector.injectMembers(purchaseGooglePlayActivity);
    }
  }

  /**
   * Cuca component. The view, interactor and presenter are cached, and the interactor also uses
   * the app-wide CheckLocationInteractor.
   */
  private final class CucaActivityComponentImpl implements CucaActivityComponent {
    private final CucaActivityModule cucaActivityModule;

    private Provider<CucaView> provideCucaViewProvider;

    private MembersInjector<CucaDatasource> cucaDatasourceMembersInjector;

    private Provider<CucaDatasource> cucaDatasourceProvider;

    private Provider<CucaInteractorImpl> cucaInteractorImplProvider;

    private Provider<CucaInteractor> provideCucaActivityInteractorProvider;

    private Provider<CucaPresenterImpl> cucaPresenterImplProvider;

    private Provider<CucaPresenter> provideCucaPresenterProvider;

    private MembersInjector<CucaFormActivity> cucaFormActivityMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private CucaActivityComponentImpl(CucaActivityModule cucaActivityModule) {
      this.cucaActivityModule = checkNotNull(cucaActivityModule);
      initialize(cucaActivityModule);
    }

    /**
     * Datasource first, then interactor, then presenter, each taking the one before.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CucaActivityModule cucaActivityModule) {

      this.provideCucaViewProvider =
          DoubleCheck.provider(CucaActivityModule_ProvideCucaViewFactory.create(cucaActivityModule));

      // Gives CucaDatasource the Gson Retrofit and analytics.
      this.cucaDatasourceMembersInjector =
          CucaDatasource_MembersInjector.create(
              DaggerAppComponent.this.providesRetrofitGsonProvider, DaggerAppComponent.this.provideAnalyticsManagerProvider);

      this.cucaDatasourceProvider = CucaDatasource_Factory.create(cucaDatasourceMembersInjector);

      // Four inputs: this component's datasource and three parent providers, including the shared
      // check-location interactor.
      this.cucaInteractorImplProvider =
          CucaInteractorImpl_Factory.create(
              cucaDatasourceProvider, DaggerAppComponent.this.userDatasourceProvider, DaggerAppComponent.this.providesDeviceRepositoryProvider, DaggerAppComponent.this.provideCheckLocationInteractorProvider);

      // Caches one CucaInteractor per component.
      this.provideCucaActivityInteractorProvider =
          DoubleCheck.provider(
              CucaActivityModule_ProvideCucaActivityInteractorFactory.create(
                  cucaActivityModule, cucaInteractorImplProvider));

      // Built from the cached view and interactor.
      this.cucaPresenterImplProvider =
          CucaPresenterImpl_Factory.create(
              provideCucaViewProvider, provideCucaActivityInteractorProvider);

      // Caches one CucaPresenter per component.
      this.provideCucaPresenterProvider =
          DoubleCheck.provider(
              CucaActivityModule_ProvideCucaPresenterFactory.create(
                  cucaActivityModule, cucaPresenterImplProvider));

      // The activity receives only the cached presenter.
      this.cucaFormActivityMembersInjector =
          CucaFormActivity_MembersInjector.create(provideCucaPresenterProvider);
    }

    /**
     * Injects one CucaFormActivity instance.
     */
    @Override
    public void inject(CucaFormActivity cucaFormActivity) {
      cucaFormActivityMembersInjector.injectMembers(cucaFormActivity);
    }
  }

  /**
   * WhyFon component, which supplies only analytics.
   */
  private final class WhyFonActivityComponentImpl implements WhyFonActivityComponent {
    private final WhyFonActivityModule whyFonActivityModule;

    private MembersInjector<WhyFonActivity> whyFonActivityMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private WhyFonActivityComponentImpl(WhyFonActivityModule whyFonActivityModule) {
      this.whyFonActivityModule = checkNotNull(whyFonActivityModule);
      initialize(whyFonActivityModule);
    }

    /**
     * Assigns the single injector this component needs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final WhyFonActivityModule whyFonActivityModule) {

      this.whyFonActivityMembersInjector =
          WhyFonActivity_MembersInjector.create(DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects analytics into one WhyFonActivity instance.
     */
    @Override
    public void inject(WhyFonActivity whyFonActivity) {
      whyFonActivityMembersInjector.injectMembers(whyFonActivity);
    }
  }

  /**
   * Share-app component; its presenter is cached and gets a referral-code use case.
   */
  private final class ShareAppActivityComponentImpl implements ShareAppActivityComponent {
    private final ShareAppActivityModule shareAppActivityModule;

    private MembersInjector<ShareAppPresenterImp> shareAppPresenterImpMembersInjector;

    private Provider<ShareAppView> provideShareAppViewProvider;

    private Provider<GetReferralCodeUseCase> getReferralCodeUseCaseProvider;

    private Provider<ShareAppPresenterImp> shareAppPresenterImpProvider;

    private Provider<ShareAppPresenter> provideShareAppPresenterProvider;

    private MembersInjector<ShareActivity> shareActivityMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private ShareAppActivityComponentImpl(ShareAppActivityModule shareAppActivityModule) {
      this.shareAppActivityModule = checkNotNull(shareAppActivityModule);
      initialize(shareAppActivityModule);
    }

    /**
     * Injector, view and use case are assigned before the presenter implementation.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ShareAppActivityModule shareAppActivityModule) {

      // Sets the presenter implementation's Context field after construction.
      this.shareAppPresenterImpMembersInjector =
          ShareAppPresenterImp_MembersInjector.create(DaggerAppComponent.this.provideContextProvider);

      this.provideShareAppViewProvider =
          DoubleCheck.provider(
              ShareAppActivityModule_ProvideShareAppViewFactory.create(shareAppActivityModule));

      // No-op use case over the passes service, user data and device repository.
      this.getReferralCodeUseCaseProvider =
          GetReferralCodeUseCase_Factory.create(
              MembersInjectors.<GetReferralCodeUseCase>noOp(),
              DaggerAppComponent.this.passesServiceImplProvider,
              DaggerAppComponent.this.userDatasourceProvider,
              DaggerAppComponent.this.providesDeviceRepositoryProvider);

      // Takes its injector, the cached view and the referral use case.
      this.shareAppPresenterImpProvider =
          ShareAppPresenterImp_Factory.create(
              shareAppPresenterImpMembersInjector,
              provideShareAppViewProvider,
              getReferralCodeUseCaseProvider);

      // Caches one ShareAppPresenter per component.
      this.provideShareAppPresenterProvider =
          DoubleCheck.provider(
              ShareAppActivityModule_ProvideShareAppPresenterFactory.create(
                  shareAppActivityModule, shareAppPresenterImpProvider));

      // The activity gets the cached presenter and analytics.
      this.shareActivityMembersInjector =
          ShareActivity_MembersInjector.create(
              provideShareAppPresenterProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one ShareActivity instance.
     */
    @Override
    public void inject(ShareActivity shareActivity) {
      shareActivityMembersInjector.injectMembers(shareActivity);
    }
  }

  /**
   * Tutorial component with a single injector for analytics and user data.
   */
  private final class ActivatedPassTutorialActivityComponentImpl
      implements ActivatedPassTutorialActivityComponent {
    private final ActivatedPassTutorialActivityModule activatedPassTutorialActivityModule;

    private MembersInjector<ActivatedPassTutorialActivity> activatedPassTutorialActivityMembersInjector;

    /**
     * Null module is rejected before wiring.
     */
    private ActivatedPassTutorialActivityComponentImpl(
        ActivatedPassTutorialActivityModule activatedPassTutorialActivityModule) {
      this.activatedPassTutorialActivityModule = checkNotNull(activatedPassTutorialActivityModule);
      initialize(activatedPassTutorialActivityModule);
    }

    /**
     * Assigns the one injector this component holds.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final ActivatedPassTutorialActivityModule activatedPassTutorialActivityModule) {

      this.activatedPassTutorialActivityMembersInjector =
          ActivatedPassTutorialActivity_MembersInjector.create(
              DaggerAppComponent.this.provideAnalyticsManagerProvider, DaggerAppComponent.this.userDatasourceProvider);
    }

    /**
     * Injects analytics and user data into one ActivatedPassTutorialActivity.
     */
    @Override
    public void inject(ActivatedPassTutorialActivity activatedPassTutorialActivity) {
      activatedPassTutorialActivityMembersInjector.injectMembers(activatedPassTutorialActivity);
    }
  }

  /**
   * Check-location component. Its presenter pairs the app-wide CheckLocationInteractor with a view
   * cached per component.
   */
  private final class CheckLocationActivityComponentImpl
      implements CheckLocationActivityComponent {
    private final CheckLocationActivityModule checkLocationActivityModule;

    private Provider<CheckLocationView> provideCheckLocationProvider;

    private Provider<CheckLocationPresenterImp> checkLocationPresenterImpProvider;

    private Provider<CheckLocationPresenter> provideCheckLocationPresenterProvider;

    private MembersInjector<CheckLocationActivity> checkLocationActivityMembersInjector;

    /**
     * Null module is rejected with NullPointerException.
     */
    private CheckLocationActivityComponentImpl(
        CheckLocationActivityModule checkLocationActivityModule) {
      this.checkLocationActivityModule = checkNotNull(checkLocationActivityModule);
      initialize(checkLocationActivityModule);
    }

    /**
     * The view must be cached before the presenter implementation, which takes the interactor
     * first and the view second.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CheckLocationActivityModule checkLocationActivityModule) {

      // Holds the cached CheckLocationView from the module.
      this.provideCheckLocationProvider =
          DoubleCheck.provider(
              CheckLocationActivityModule_ProvideCheckLocationFactory.create(checkLocationActivityModule));

      // The interactor argument is the parent's DoubleCheck provider, so every check-location
      // screen shares the same interactor.
      this.checkLocationPresenterImpProvider =
          CheckLocationPresenterImp_Factory.create(
              DaggerAppComponent.this.provideCheckLocationInteractorProvider, provideCheckLocationProvider);

      // Caches one CheckLocationPresenter per component.
      this.provideCheckLocationPresenterProvider =
          DoubleCheck.provider(
              CheckLocationActivityModule_ProvideCheckLocationPresenterFactory.create(
                  checkLocationActivityModule, checkLocationPresenterImpProvider));

      // The activity gets the cached presenter and analytics.
      this.checkLocationActivityMembersInjector =
          CheckLocationActivity_MembersInjector.create(
              provideCheckLocationPresenterProvider,
              DaggerAppComponent.this.provideAnalyticsManagerProvider);
    }

    /**
     * Injects one CheckLocationActivity instance.
     */
    @Override
    public void inject(CheckLocationActivity checkLocationActivity) {
      checkLocationActivityMembersInjector.injectMembers(checkLocationActivity);
    }
  }

  /**
   * Collects module instances before the component is built. Each setter rejects null with
   * NullPointerException, and build() fills every module left unset except AppModule.
   */
  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private AppModule appModule;

    private MapModule mapModule;

    private NetModule netModule;

    private PermissionModule permissionModule;

    private UtilsModule utilsModule;

    private WidgetUtilsModule widgetUtilsModule;

    /**
     * Private, so a Builder is obtained only through DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Example: builder().appModule(m).build() leaves six modules unset, so build() creates each
     * with its no-argument constructor before constructing the component. Calling build() without
     * appModule throws instead.
     */
    public AppComponent build() {
      // AppModule has no default, presumably because it must be given the Application; an unset
      // one fails here rather than later inside initialize().
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each remaining module gets a default instance only when the caller did not set one. A
      // module passed through its setter is kept as is.
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (permissionModule == null) {
        this.permissionModule = new PermissionModule();
      }
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      if (widgetUtilsModule == null) {
        this.widgetUtilsModule = new WidgetUtilsModule();
      }
      // Hands the filled Builder to the private constructor, whose initialize() reads these
      // fields. Calling build() again creates a separate component with its own cached objects.
      return new DaggerAppComponent(this);
    }

    /**
     * Required module. checkNotNull throws NullPointerException on null, and the setter returns
     * this for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = checkNotNull(appModule);
      return this;
    }

    /**
     * Optional. A non-null module replaces the default that build() would otherwise create.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = checkNotNull(netModule);
      return this;
    }

    /**
     * Optional. It supplies the HTTP manager, map repository and places repository bindings.
     */
    public Builder mapModule(MapModule mapModule) {
      this.mapModule = checkNotNull(mapModule);
      return this;
    }

    /**
     * Optional. It supplies the cached PermissionsManager.
     */
    public Builder permissionModule(PermissionModule permissionModule) {
      this.permissionModule = checkNotNull(permissionModule);
      return this;
    }

    /**
     * Optional. It supplies the device repository binding.
     */
    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = checkNotNull(utilsModule);
      return this;
    }

    /**
     * Optional. It supplies the layout manager and snap helper bindings.
     */
    public Builder widgetUtilsModule(WidgetUtilsModule widgetUtilsModule) {
      this.widgetUtilsModule = checkNotNull(widgetUtilsModule);
      return this;
    }

    /**
     * Optional. It supplies both analytics manager bindings.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = checkNotNull(analyticsModule);
      return this;
    }
  }
}

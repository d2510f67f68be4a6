/*
 * Root Dagger graph for the app. It combines seven modules in one singleton-scoped component,
 * exposes the Application, injects members into objects that the framework creates, and creates
 * per-activity subcomponents. Singleton bindings such as FonSdkManager and the analytics managers
 * exist once per component instance, so sharing them requires keeping and reusing a single
 * component. Each plus call returns a child graph that can use these parent bindings alongside its
 * own module. The inject methods fill @Inject members of objects Dagger does not construct: the
 * application, a service, two receivers and two game screens.
 */
package com.torsarix.wifiapp.di.component;

import android.app.Application;

import com.lorsano.game.GameScreen;
import com.lorsano.game.MainMenuScreen;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.connectivity.ConnectedHotspotsIntentService;
import com.torsarix.wifiapp.di.module.AnalyticsModule;
import com.torsarix.wifiapp.di.module.AppModule;
import com.torsarix.wifiapp.di.module.MapModule;
import com.torsarix.wifiapp.di.module.NetModule;
import com.torsarix.wifiapp.di.module.PermissionModule;
import com.torsarix.wifiapp.di.module.UtilsModule;
import com.torsarix.wifiapp.di.module.WidgetUtilsModule;
import com.torsarix.wifiapp.di.subcomponent.AccountActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.AccountActivityModule;
import com.torsarix.wifiapp.di.subcomponent.ActivatedPassTutorialActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.ActivatedPassTutorialActivityModule;
import com.torsarix.wifiapp.di.subcomponent.CheckLocationActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.CheckLocationActivityModule;
import com.torsarix.wifiapp.di.subcomponent.CucaActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.CucaActivityModule;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityModule;
import com.torsarix.wifiapp.di.subcomponent.HelpActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.HelpActivityModule;
import com.torsarix.wifiapp.di.subcomponent.HowItWorksActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.HowItWorksActivityModule;
import com.torsarix.wifiapp.di.subcomponent.LoginActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.LoginActivityModule;
import com.torsarix.wifiapp.di.subcomponent.MapActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.MapActivityModule;
import com.torsarix.wifiapp.di.subcomponent.MapCoverageActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.MapCoverageActivityModule;
import com.torsarix.wifiapp.di.subcomponent.OnboardingActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.OnboardingActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassAvailableActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassAvailableActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassBuyListActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassBuyListActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassMapCoverageActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassMapCoverageActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PassUsedActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PassUsedActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PresentActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PresentActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PromocodeActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PromocodeActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PurchaseActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PurchaseActivityModule;
import com.torsarix.wifiapp.di.subcomponent.PurchaseGooglePlayActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.PurchaseGooglePlayActivityModule;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityModule;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityResultComponent;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityResultModule;
import com.torsarix.wifiapp.di.subcomponent.SettingsActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.SettingsActivityModule;
import com.torsarix.wifiapp.di.subcomponent.ShareAppActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.ShareAppActivityModule;
import com.torsarix.wifiapp.di.subcomponent.SignupActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.SignupActivityModule;
import com.torsarix.wifiapp.di.subcomponent.SplashActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.SplashActivityModule;
import com.torsarix.wifiapp.di.subcomponent.WhyFonActivityComponent;
import com.torsarix.wifiapp.di.subcomponent.WhyFonActivityModule;
import com.torsarix.wifiapp.util.BurningPassAlarmReceiver;
import com.torsarix.wifiapp.util.LocationServiceReceiver;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetModule.class, MapModule.class, PermissionModule.class, UtilsModule.class, WidgetUtilsModule.class, AnalyticsModule.class})
public interface AppComponent {

    // Provision method returning the Application bound by AppModule.provideApplication; because
    // that binding is singleton-scoped, every call returns the same instance.
    Application application();

    // Members injection: fills the @Inject members of an existing MyApp and does not create one.
    // Injected fields stay unset until this is called.
    void inject(MyApp myApp);

    // Android instantiates services, not Dagger, so the service must call this itself before
    // touching its injected fields.
    void inject(ConnectedHotspotsIntentService service);

    // Subcomponent factory: each call builds a new child graph from the given module, and that
    // graph can resolve every binding of this component. The plus methods below follow the same
    // pattern, one for each activity-named module.
    LoginActivityComponent plus(LoginActivityModule module);

    SplashActivityComponent plus(SplashActivityModule module);

    MapActivityComponent plus(MapActivityModule module);

    MapCoverageActivityComponent plus(MapCoverageActivityModule module);

    AccountActivityComponent plus(AccountActivityModule module);

    SignupActivityComponent plus(SignupActivityModule module);

    CheckLocationActivityComponent plus(CheckLocationActivityModule module);

    DrawerActivityComponent plus(DrawerActivityModule module);

    SettingsActivityComponent plus(SettingsActivityModule module);

    RecoverPasswordActivityComponent plus(RecoverPasswordActivityModule module);

    RecoverPasswordActivityResultComponent plus(RecoverPasswordActivityResultModule module);

    CucaActivityComponent plus(CucaActivityModule module);

    OnboardingActivityComponent plus(OnboardingActivityModule module);

    PassActivityComponent plus(PassActivityModule module);

    PassMapCoverageActivityComponent plus(PassMapCoverageActivityModule module);

    PassAvailableActivityComponent plus(PassAvailableActivityModule module);

    PurchaseActivityComponent plus(PurchaseActivityModule module);

    PurchaseGooglePlayActivityComponent plus(PurchaseGooglePlayActivityModule module);

    PassBuyListActivityComponent plus(PassBuyListActivityModule module);

    PresentActivityComponent plus(PresentActivityModule module);

    PassUsedActivityComponent plus(PassUsedActivityModule module);

    PromocodeActivityComponent plus(PromocodeActivityModule module);

    HelpActivityComponent plus(HelpActivityModule module);

    WhyFonActivityComponent plus(WhyFonActivityModule module);

    // Behaves like the other plus methods; only the parameter name differs.
    ShareAppActivityComponent plus(ShareAppActivityModule shareAppActivityModule);

    HowItWorksActivityComponent plus(HowItWorksActivityModule howItWorksActivityModule);

    // Last subcomponent factory; adding another child graph means adding a plus method with its
    // module type here.
    ActivatedPassTutorialActivityComponent plus(ActivatedPassTutorialActivityModule activatedPassTutorialActivityModule);

    // Game screens are created outside Dagger, so each one requests injection of its own members
    // through these two methods.
    void inject(MainMenuScreen mainMenuScreen);

    void inject(GameScreen gameScreen);

    // Receivers are instantiated by the system, so each receiver calls its inject method to obtain
    // its dependencies.
    void inject(LocationServiceReceiver locationServiceReceiver);

    void inject(BurningPassAlarmReceiver receiver);

}

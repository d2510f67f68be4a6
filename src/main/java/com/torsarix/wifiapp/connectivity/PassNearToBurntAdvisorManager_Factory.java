/*
 * A Dagger factory that builds PassNearToBurntAdvisorManager through its injectable constructor
 * and then runs a members injector on the result. It holds that injector and one provider per
 * constructor argument, all set once through create. Every get pulls values from the four
 * providers, constructs a new manager, and returns the object after it has passed through the
 * injector. It keeps no instance between calls.
 */
package com.torsarix.wifiapp.connectivity;

import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PassNearToBurntAdvisorManager_Factory implements Factory<PassNearToBurntAdvisorManager> {
  /**
   * Applied after construction, so members of the manager and of its FonsiePresenter parents that
   * are marked for injection are filled as well.
   */
  private final MembersInjector<PassNearToBurntAdvisorManager> passNearToBurntAdvisorManagerMembersInjector;

  private final Provider<GetPassesUseCase> getPassesUseCaseProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<NotificationDatasource> notificationDatasourceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PassNearToBurntAdvisorManager_Factory(
      MembersInjector<PassNearToBurntAdvisorManager> passNearToBurntAdvisorManagerMembersInjector,
      Provider<GetPassesUseCase> getPassesUseCaseProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Checked only when Java assertions are enabled; with them off, a null provider fails at the
    // first get.
    assert passNearToBurntAdvisorManagerMembersInjector != null;
    this.passNearToBurntAdvisorManagerMembersInjector = passNearToBurntAdvisorManagerMembersInjector;
    assert getPassesUseCaseProvider != null;
    this.getPassesUseCaseProvider = getPassesUseCaseProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert notificationDatasourceProvider != null;
    this.notificationDatasourceProvider = notificationDatasourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PassNearToBurntAdvisorManager get() {
    // Arguments follow the manager's constructor order: use case, user datasource, notification
    // datasource, analytics manager. That order differs from the order in which the constructor
    // assigns its fields.
    return MembersInjectors.injectMembers(
        passNearToBurntAdvisorManagerMembersInjector,
        new PassNearToBurntAdvisorManager(
            getPassesUseCaseProvider.get(),
            userDatasourceProvider.get(),
            notificationDatasourceProvider.get(),
            analyticsManagerProvider.get()));
  }

  /**
   * The static entry used to wire this factory; it only stores the arguments, and nothing is built
   * until get is called.
   */
  public static Factory<PassNearToBurntAdvisorManager> create(
      MembersInjector<PassNearToBurntAdvisorManager> passNearToBurntAdvisorManagerMembersInjector,
      Provider<GetPassesUseCase> getPassesUseCaseProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PassNearToBurntAdvisorManager_Factory(
        passNearToBurntAdvisorManagerMembersInjector,
        getPassesUseCaseProvider,
        userDatasourceProvider,
        notificationDatasourceProvider,
        analyticsManagerProvider);
  }
}

/*
 * Supplies ServiceOrchestration to Dagger from a single RemoteConfigService Provider. The provider
 * is stored at construction and read only inside get(), which hands the resolved service to
 * newInstance.
 */
package galvito.android.modules.orchestration;

import dagger.internal.Factory;

import galvito.android.modules.config.domain.RemoteConfigService;

import javax.inject.Provider;

public final class ServiceOrchestration_Factory implements Factory<ServiceOrchestration> {
  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  public ServiceOrchestration_Factory(Provider<RemoteConfigService> remoteConfigServiceProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public ServiceOrchestration get() {
    // Each call builds a new ServiceOrchestration around whatever service the provider returns at
    // that moment.
    return newInstance(remoteConfigServiceProvider.get());
  }

  public static ServiceOrchestration_Factory create(
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    return new ServiceOrchestration_Factory(remoteConfigServiceProvider);
  }

  public static ServiceOrchestration newInstance(RemoteConfigService remoteConfigService) {
    return new ServiceOrchestration(remoteConfigService);
  }
}

/*
 * Sets the two orchestration fields of an App instance from providers held by this injector. The
 * constructor, or create, only stores the providers. injectMembers asks each provider for a value
 * at call time and hands it to a static helper that writes the field directly, lifecycle before
 * service.
 */
package galvito.android;

import dagger.MembersInjector;

import galvito.android.modules.orchestration.LifecycleOrchestration;
import galvito.android.modules.orchestration.ServiceOrchestration;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<LifecycleOrchestration> lifecycleOrchestrationProvider;

  private final Provider<ServiceOrchestration> serviceOrchestrationProvider;

  public App_MembersInjector(
      Provider<LifecycleOrchestration> lifecycleOrchestrationProvider,
      Provider<ServiceOrchestration> serviceOrchestrationProvider) {
    this.lifecycleOrchestrationProvider = lifecycleOrchestrationProvider;
    this.serviceOrchestrationProvider = serviceOrchestrationProvider;
  }

  public static MembersInjector<App> create(
      Provider<LifecycleOrchestration> lifecycleOrchestrationProvider,
      Provider<ServiceOrchestration> serviceOrchestrationProvider) {
    return new App_MembersInjector(lifecycleOrchestrationProvider, serviceOrchestrationProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each call asks the providers again instead of reusing values from an earlier call. A null
    // provider fails here with NullPointerException, not in the constructor.
    injectLifecycleOrchestration(instance, lifecycleOrchestrationProvider.get());
    injectServiceOrchestration(instance, serviceOrchestrationProvider.get());
  }

  /**
   * Static, so a caller that already holds a resolved value can set the field without building an
   * injector. The value is written as given, null included.
   */
  public static void injectLifecycleOrchestration(App instance,
      LifecycleOrchestration lifecycleOrchestration) {
    instance.lifecycleOrchestration = lifecycleOrchestration;
  }

  public static void injectServiceOrchestration(App instance,
      ServiceOrchestration serviceOrchestration) {
    instance.serviceOrchestration = serviceOrchestration;
  }
}

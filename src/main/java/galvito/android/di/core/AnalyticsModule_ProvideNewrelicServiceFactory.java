/*
 * Supplies NewrelicAnalyticsService by calling AnalyticsModule with the Application taken from
 * applicationProvider. get delegates to the static provideNewrelicService, and create is a static
 * alternative to the constructor. Nothing is cached here, so each get call asks the module again.
 */
package galvito.android.di.core;

import android.app.Application;

import com.galvito.analytics.newrelic.NewrelicAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideNewrelicServiceFactory implements Factory<NewrelicAnalyticsService> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideNewrelicServiceFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewrelicAnalyticsService get() {
    // The Application is resolved on every call, not when the factory is built.
    return provideNewrelicService(module, applicationProvider.get());
  }

  public static AnalyticsModule_ProvideNewrelicServiceFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvideNewrelicServiceFactory(module, applicationProvider);
  }

  public static NewrelicAnalyticsService provideNewrelicService(AnalyticsModule instance,
      Application application) {
    // A null result from the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNewrelicService(application));
  }
}

/*
 * Supplies a Context by calling AppModule with the Application from applicationProvider. get
 * delegates to the static method, which rejects a null result, and no instance is stored, so each
 * call reaches the module.
 */
package galvito.android.di.core;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContext$app_googlePlayReleaseFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideContext$app_googlePlayReleaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is resolved on every get call rather than captured at construction.
    return provideContext$app_googlePlayRelease(module, applicationProvider.get());
  }

  public static AppModule_ProvideContext$app_googlePlayReleaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideContext$app_googlePlayReleaseFactory(module, applicationProvider);
  }

  public static Context provideContext$app_googlePlayRelease(AppModule instance,
      Application application) {
    // A null from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideContext$app_googlePlayRelease(application));
  }
}

/*
 * Supplies a String from AppModule's provideAppVersion$app_googlePlayRelease, with no input
 * besides the module. Every get call asks the module again, and a null result is rejected.
 */
package galvito.android.di.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppVersion$app_googlePlayReleaseFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideAppVersion$app_googlePlayReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAppVersion$app_googlePlayRelease(module);
  }

  public static AppModule_ProvideAppVersion$app_googlePlayReleaseFactory create(AppModule module) {
    return new AppModule_ProvideAppVersion$app_googlePlayReleaseFactory(module);
  }

  public static String provideAppVersion$app_googlePlayRelease(AppModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersion$app_googlePlayRelease());
  }
}

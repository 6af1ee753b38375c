/*
 * Supplies a CoroutineScope from AppModule, with no input besides the module. Each get call asks
 * the module again, so whether callers share one scope depends on the module or on scoping around
 * this factory.
 */
package galvito.android.di.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideScope$app_googlePlayReleaseFactory implements Factory<CoroutineScope> {
  private final AppModule module;

  public AppModule_ProvideScope$app_googlePlayReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideScope$app_googlePlayRelease(module);
  }

  public static AppModule_ProvideScope$app_googlePlayReleaseFactory create(AppModule module) {
    return new AppModule_ProvideScope$app_googlePlayReleaseFactory(module);
  }

  public static CoroutineScope provideScope$app_googlePlayRelease(AppModule instance) {
    // A null scope from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScope$app_googlePlayRelease());
  }
}

/*
 * Supplies a Locale by calling AppModule with the Context from contextProvider. Each get call
 * resolves the Context and asks the module again, and nothing is cached.
 */
package galvito.android.di.core;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class AppModule_ProvideLocale$app_googlePlayReleaseFactory implements Factory<Locale> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocale$app_googlePlayReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Locale get() {
    return provideLocale$app_googlePlayRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideLocale$app_googlePlayReleaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocale$app_googlePlayReleaseFactory(module, contextProvider);
  }

  public static Locale provideLocale$app_googlePlayRelease(AppModule instance, Context context) {
    // Unlike the neighbouring factories, this call has no Preconditions check, so whatever the
    // module returns, null included, goes straight to the caller.
    return instance.provideLocale$app_googlePlayRelease(context);
  }
}

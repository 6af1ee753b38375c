/*
 * Supplies SharedPreferencesHelper by calling AnalyticsModule with the Context from
 * contextProvider. get delegates to the static method, which rejects a null result, and no
 * instance is kept, so every get call reaches the module.
 */
package galvito.android.di.core;

import android.content.Context;

import com.galvito.store.preference.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideSharedPreferencesHelperFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // The Context is resolved on every call, not when the factory is created.
    return provideSharedPreferencesHelper(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideSharedPreferencesHelperFactory create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideSharedPreferencesHelperFactory(module, contextProvider);
  }

  public static SharedPreferencesHelper provideSharedPreferencesHelper(AnalyticsModule instance,
      Context context) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesHelper(context));
  }
}

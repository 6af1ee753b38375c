/*
 * Creates a SettingsReducer from a Context provider. Each get() asks contextProvider for a Context
 * and passes it to newInstance, so every call returns a new reducer tied to whatever Context the
 * provider supplies at that moment.
 */
package galvito.android.modules.settings.mvi;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsReducer_Factory implements Factory<SettingsReducer> {
  private final Provider<Context> contextProvider;

  public SettingsReducer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsReducer get() {
    return newInstance(contextProvider.get());
  }

  public static SettingsReducer_Factory create(Provider<Context> contextProvider) {
    return new SettingsReducer_Factory(contextProvider);
  }

  public static SettingsReducer newInstance(Context context) {
    return new SettingsReducer(context);
  }
}

/*
 * Builds SettingsReducer instances for Dagger, each taking an Android Context that get reads from
 * the stored provider at call time.
 */
package galvito.android.modules.main.intents.settings;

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

  /**
   * Returns a new factory on each call; there is no shared instance, because each factory holds
   * its own provider.
   */
  public static SettingsReducer_Factory create(Provider<Context> contextProvider) {
    return new SettingsReducer_Factory(contextProvider);
  }

  public static SettingsReducer newInstance(Context context) {
    return new SettingsReducer(context);
  }
}

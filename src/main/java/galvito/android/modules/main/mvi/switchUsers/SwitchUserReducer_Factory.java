/*
 * Supplies SwitchUserReducer objects to Dagger by reading a Context from the stored provider on
 * every get() call and handing it to newInstance, which runs the constructor.
 */
package galvito.android.modules.main.mvi.switchUsers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchUserReducer_Factory implements Factory<SwitchUserReducer> {
  private final Provider<Context> contextProvider;

  public SwitchUserReducer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SwitchUserReducer get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Both create and the public constructor only store the provider; nothing is read from it until
   * get() runs.
   */
  public static SwitchUserReducer_Factory create(Provider<Context> contextProvider) {
    return new SwitchUserReducer_Factory(contextProvider);
  }

  public static SwitchUserReducer newInstance(Context context) {
    return new SwitchUserReducer(context);
  }
}

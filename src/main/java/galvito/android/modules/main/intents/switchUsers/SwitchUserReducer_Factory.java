/*
 * Builds SwitchUserReducer instances for Dagger; get reads the Context provider once per call and
 * passes the result to newInstance.
 */
package galvito.android.modules.main.intents.switchUsers;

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

  public static SwitchUserReducer_Factory create(Provider<Context> contextProvider) {
    return new SwitchUserReducer_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context, bypassing the provider; each call returns
   * a new reducer.
   */
  public static SwitchUserReducer newInstance(Context context) {
    return new SwitchUserReducer(context);
  }
}

/*
 * Creates HistoryReducer objects for Dagger from an Android Context provider; get reads the
 * context on every call and newInstance passes it to the reducer's constructor, so each call
 * yields a new reducer.
 */
package galvito.android.modules.history.mvi;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryReducer_Factory implements Factory<HistoryReducer> {
  private final Provider<Context> contextProvider;

  public HistoryReducer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HistoryReducer get() {
    return newInstance(contextProvider.get());
  }

  public static HistoryReducer_Factory create(Provider<Context> contextProvider) {
    return new HistoryReducer_Factory(contextProvider);
  }

  public static HistoryReducer newInstance(Context context) {
    return new HistoryReducer(context);
  }
}

/*
 * Creates OfflineHistoryReducer objects for Dagger from a Context provider: create keeps the
 * provider, and each get call reads a context and hands it to newInstance, which constructs a new
 * reducer.
 */
package galvito.android.modules.history.mvi.offline;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineHistoryReducer_Factory implements Factory<OfflineHistoryReducer> {
  private final Provider<Context> contextProvider;

  public OfflineHistoryReducer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineHistoryReducer get() {
    return newInstance(contextProvider.get());
  }

  public static OfflineHistoryReducer_Factory create(Provider<Context> contextProvider) {
    return new OfflineHistoryReducer_Factory(contextProvider);
  }

  public static OfflineHistoryReducer newInstance(Context context) {
    return new OfflineHistoryReducer(context);
  }
}

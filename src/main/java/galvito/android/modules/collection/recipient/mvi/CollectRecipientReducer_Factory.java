/*
 * Supplies CollectRecipientReducer objects to Dagger by pairing a stored Context provider with the
 * reducer's constructor; create() and the constructor only store the provider.
 */
package galvito.android.modules.collection.recipient.mvi;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectRecipientReducer_Factory implements Factory<CollectRecipientReducer> {
  private final Provider<Context> contextProvider;

  public CollectRecipientReducer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CollectRecipientReducer get() {
    // Each call asks the provider again and builds a new reducer; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static CollectRecipientReducer_Factory create(Provider<Context> contextProvider) {
    return new CollectRecipientReducer_Factory(contextProvider);
  }

  public static CollectRecipientReducer newInstance(Context context) {
    return new CollectRecipientReducer(context);
  }
}

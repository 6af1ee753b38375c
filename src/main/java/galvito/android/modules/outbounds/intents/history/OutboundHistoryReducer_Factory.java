/*
 * Supplies OutboundHistoryReducer instances to Dagger: one shared factory object builds a new
 * reducer with no arguments on every get() call.
 */
package galvito.android.modules.outbounds.intents.history;

import dagger.internal.Factory;

public final class OutboundHistoryReducer_Factory implements Factory<OutboundHistoryReducer> {
  @Override
  public OutboundHistoryReducer get() {
    return newInstance();
  }

  public static OutboundHistoryReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutboundHistoryReducer newInstance() {
    return new OutboundHistoryReducer();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised on the first create() call, so the shared factory is built
     * lazily and only once.
     */
    private static final OutboundHistoryReducer_Factory INSTANCE = new OutboundHistoryReducer_Factory();
  }
}

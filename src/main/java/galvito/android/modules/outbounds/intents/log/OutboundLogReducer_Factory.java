/*
 * Supplies OutboundLogReducer instances to Dagger: one shared factory object builds a new reducer
 * with no arguments on every get() call.
 */
package galvito.android.modules.outbounds.intents.log;

import dagger.internal.Factory;

public final class OutboundLogReducer_Factory implements Factory<OutboundLogReducer> {
  @Override
  public OutboundLogReducer get() {
    return newInstance();
  }

  public static OutboundLogReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutboundLogReducer newInstance() {
    return new OutboundLogReducer();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised on the first create() call, so the shared factory is built
     * lazily and only once.
     */
    private static final OutboundLogReducer_Factory INSTANCE = new OutboundLogReducer_Factory();
  }
}

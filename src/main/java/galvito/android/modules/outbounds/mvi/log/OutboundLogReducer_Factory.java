/*
 * Supplies OutboundLogReducer objects to Dagger through one lazily created shared factory; get()
 * returns a new reducer each time, since it needs no arguments.
 */
package galvito.android.modules.outbounds.mvi.log;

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

  /**
   * The holder class delays creating INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final OutboundLogReducer_Factory INSTANCE = new OutboundLogReducer_Factory();
  }
}

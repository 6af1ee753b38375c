/*
 * Supplies OutboundLogScanReducer instances to Dagger: one shared factory object builds a new
 * reducer with no arguments on every get() call.
 */
package galvito.android.modules.outbounds.intents.log;

import dagger.internal.Factory;

public final class OutboundLogScanReducer_Factory implements Factory<OutboundLogScanReducer> {
  @Override
  public OutboundLogScanReducer get() {
    return newInstance();
  }

  public static OutboundLogScanReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutboundLogScanReducer newInstance() {
    return new OutboundLogScanReducer();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised on the first create() call, so the shared factory is built
     * lazily and only once.
     */
    private static final OutboundLogScanReducer_Factory INSTANCE = new OutboundLogScanReducer_Factory();
  }
}

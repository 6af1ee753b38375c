/*
 * Supplies SyncPollingStatus objects that need no dependencies. create always returns one shared
 * factory held in a lazily loaded holder class, while get and newInstance build a new object on
 * every call.
 */
package galvito.android.domain.workers.inbound;

import dagger.internal.Factory;

public final class SyncPollingStatus_Factory implements Factory<SyncPollingStatus> {
  @Override
  public SyncPollingStatus get() {
    return newInstance();
  }

  public static SyncPollingStatus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SyncPollingStatus newInstance() {
    return new SyncPollingStatus();
  }

  private static final class InstanceHolder {
    private static final SyncPollingStatus_Factory INSTANCE = new SyncPollingStatus_Factory();
  }
}

/*
 * Supplies ParcelTimelineDelegate, which needs no dependencies. create() returns the single
 * factory instance kept in a lazily initialised holder. Each get() call goes through newInstance
 * and so builds a new delegate with the no-argument constructor, never reusing an earlier one.
 */
package galvito.android.modules.parcels.domain;

import dagger.internal.Factory;

public final class ParcelTimelineDelegate_Factory implements Factory<ParcelTimelineDelegate> {
  @Override
  public ParcelTimelineDelegate get() {
    return newInstance();
  }

  public static ParcelTimelineDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParcelTimelineDelegate newInstance() {
    return new ParcelTimelineDelegate();
  }

  /**
   * The holder is initialised only on first use through create(), and the JVM guarantees a
   * one-time, thread-safe construction of INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ParcelTimelineDelegate_Factory INSTANCE = new ParcelTimelineDelegate_Factory();
  }
}

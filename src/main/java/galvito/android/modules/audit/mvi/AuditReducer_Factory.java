/*
 * Supplies new AuditReducer objects, which take no constructor arguments.
 */
package galvito.android.modules.audit.mvi;

import dagger.internal.Factory;

public final class AuditReducer_Factory implements Factory<AuditReducer> {
  @Override
  public AuditReducer get() {
    return newInstance();
  }

  public static AuditReducer_Factory create() {
    // The factory holds no state, so create returns one shared instance. That instance is built
    // when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static AuditReducer newInstance() {
    return new AuditReducer();
  }

  private static final class InstanceHolder {
    private static final AuditReducer_Factory INSTANCE = new AuditReducer_Factory();
  }
}

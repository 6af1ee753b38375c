/*
 * Produces DeeplinkService objects, which need no dependencies. create returns one shared
 * stateless factory, and each get() call builds a new service.
 */
package galvito.android.modules.onboarding.domain;

import dagger.internal.Factory;

public final class DeeplinkService_Factory implements Factory<DeeplinkService> {
  @Override
  public DeeplinkService get() {
    return newInstance();
  }

  public static DeeplinkService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeeplinkService newInstance() {
    return new DeeplinkService();
  }

  /**
   * Lazy holder: the factory instance is made when create is first called.
   */
  private static final class InstanceHolder {
    private static final DeeplinkService_Factory INSTANCE = new DeeplinkService_Factory();
  }
}

/*
 * Supplies a CoroutineDispatcher from DispatcherModule's provideIODispatcher. It takes no inputs,
 * stores nothing besides the module, and asks the module on every get call.
 */
package galvito.android.di.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvideIODispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIODispatcher(module);
  }

  public static DispatcherModule_ProvideIODispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvideIODispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIODispatcher(DispatcherModule instance) {
    // A null dispatcher from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideIODispatcher());
  }
}

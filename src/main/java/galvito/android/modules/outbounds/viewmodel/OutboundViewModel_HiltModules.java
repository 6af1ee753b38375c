/*
 * Registers OutboundViewModel with Hilt through two Dagger modules that use the same lazy class
 * key. BindsModule puts the view model into a map of ViewModel values, and KeyModule puts true
 * under that key in a map of Boolean values.
 */
package galvito.android.modules.outbounds.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutboundViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class from being created; it only groups the two
   * modules.
   */
  private OutboundViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OutboundViewModel.class)
    public abstract ViewModel binds(OutboundViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OutboundViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

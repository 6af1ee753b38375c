/*
 * Registers HandoffViewModel with Dagger through two map entries keyed by its class: one maps it
 * as a ViewModel, the other maps the same key to true.
 */
package galvito.android.modules.handoff.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HandoffViewModel_HiltModules {
  private HandoffViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding only: the injected HandoffViewModel itself becomes the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HandoffViewModel.class)
    public abstract ViewModel binds(HandoffViewModel viewmodel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HandoffViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

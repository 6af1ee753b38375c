/*
 * Registers OutboundHistoryViewModel in two class-keyed Dagger maps. One map holds the ViewModel
 * itself, typed as ViewModel. The other holds a true marker under the same key.
 */
package galvito.android.modules.outbounds.viewmodel.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutboundHistoryViewModel_HiltModules {
  private OutboundHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OutboundHistoryViewModel.class)
    public abstract ViewModel binds(OutboundHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the key in the map matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OutboundHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

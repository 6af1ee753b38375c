/*
 * Registers OutboundLogScanViewModel in two Dagger map multibindings keyed by its class through
 * LazyClassKey. BindsModule puts the view model into a map of ViewModel values. KeyModule puts the
 * constant true under the same class key, so both maps hold an entry for this view model.
 */
package galvito.android.modules.outbounds.viewmodel.log;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutboundLogScanViewModel_HiltModules {
  private OutboundLogScanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body because Dagger supplies the OutboundLogScanViewModel binding
     * and exposes it under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OutboundLogScanViewModel.class)
    public abstract ViewModel binds(OutboundLogScanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(OutboundLogScanViewModel.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

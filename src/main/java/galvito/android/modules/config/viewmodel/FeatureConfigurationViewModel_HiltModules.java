/*
 * Holds two Dagger modules keyed by FeatureConfigurationViewModel's class. BindsModule puts the
 * view model into a map of ViewModel bindings. KeyModule puts a true flag under the same key,
 * marking the class as bound. Private constructors keep all three classes from being instantiated.
 */
package galvito.android.modules.config.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeatureConfigurationViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeatureConfigurationViewModel.class)
    public abstract ViewModel binds(FeatureConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeatureConfigurationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  private FeatureConfigurationViewModel_HiltModules() {
  }
}

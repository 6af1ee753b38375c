/*
 * Puts SwitchUserViewModel into two Dagger map multibindings that use the same lazy class key.
 * BindsModule maps the key to the injected instance as a ViewModel. KeyModule maps the same key to
 * true.
 */
package galvito.android.modules.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SwitchUserViewModel_HiltModules {
  private SwitchUserViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SwitchUserViewModel.class)
    public abstract ViewModel binds(SwitchUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SwitchUserViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

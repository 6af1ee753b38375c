/*
 * Registers ManageUserViewModel with Dagger. BindsModule maps its class name to the ViewModel
 * binding, and KeyModule adds that name to a String set.
 */
package galvito.android.modules.manageUsers.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageUserViewModel_HiltModules {
  private ManageUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.manageUsers.viewmodels.ManageUserViewModel")
    public abstract ViewModel binds(ManageUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.manageUsers.viewmodels.ManageUserViewModel";
    }
  }
}

/*
 * Registers ManageUsersViewModel with Dagger. BindsModule places it in a String-keyed map of
 * ViewModel bindings, and KeyModule contributes the same class name to a String set.
 */
package galvito.android.modules.manageUsers.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageUsersViewModel_HiltModules {
  private ManageUsersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.manageUsers.viewmodels.ManageUsersViewModel")
    public abstract ViewModel binds(ManageUsersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.manageUsers.viewmodels.ManageUsersViewModel";
    }
  }
}

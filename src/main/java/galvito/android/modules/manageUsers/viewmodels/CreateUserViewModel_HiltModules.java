/*
 * Registers CreateUserViewModel with Dagger. BindsModule puts it into a String-keyed map of
 * ViewModel bindings, and KeyModule adds the same class-name string to a String set.
 */
package galvito.android.modules.manageUsers.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateUserViewModel_HiltModules {
  private CreateUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.manageUsers.viewmodels.CreateUserViewModel")
    public abstract ViewModel binds(CreateUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.manageUsers.viewmodels.CreateUserViewModel";
    }
  }
}

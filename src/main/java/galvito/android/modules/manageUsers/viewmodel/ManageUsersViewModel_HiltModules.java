/*
 * Registers ManageUsersViewModel with Hilt's view model lookup through two Dagger modules, both
 * held in a class that cannot be instantiated. BindsModule is installed per view model and places
 * the concrete view model into the Hilt view model map under its class key. KeyModule is installed
 * in the activity-retained component and adds the same class key to the key set with the value
 * true.
 */
package galvito.android.modules.manageUsers.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageUsersViewModel_HiltModules {
  private ManageUsersViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The entry is keyed by ManageUsersViewModel's class, so a lookup by that class returns this
     * binding upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ManageUsersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ManageUsersViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean carries no data; only the presence of an entry under this key marks the view
     * model as available.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ManageUsersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

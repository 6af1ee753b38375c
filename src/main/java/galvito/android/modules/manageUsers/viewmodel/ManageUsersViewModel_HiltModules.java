package galvito.android.modules.manageUsers.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageUsersViewModel_HiltModules {
  private ManageUsersViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a map keyed by its class, where a ViewModel factory can look it up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ManageUsersViewModel.class)
    public abstract ViewModel binds(ManageUsersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the class as present in the key map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ManageUsersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

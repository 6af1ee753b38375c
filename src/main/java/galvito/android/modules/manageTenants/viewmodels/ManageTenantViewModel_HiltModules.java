/*
 * Registers ManageTenantViewModel with Dagger through two modules. BindsModule adds the view model
 * to a String-keyed map of ViewModel bindings. KeyModule adds the same fully qualified class name
 * to a String set.
 */
package galvito.android.modules.manageTenants.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageTenantViewModel_HiltModules {
  private ManageTenantViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.manageTenants.viewmodels.ManageTenantViewModel")
    public abstract ViewModel binds(ManageTenantViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Plain literal, so renaming or moving the class does not update it.
      return "galvito.android.modules.manageTenants.viewmodels.ManageTenantViewModel";
    }
  }
}

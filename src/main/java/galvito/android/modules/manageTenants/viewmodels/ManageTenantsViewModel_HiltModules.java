/*
 * Registers ManageTenantsViewModel with Dagger. BindsModule maps its fully qualified class name to
 * the ViewModel binding, and KeyModule contributes that same name to a String set.
 */
package galvito.android.modules.manageTenants.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageTenantsViewModel_HiltModules {
  private ManageTenantsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.manageTenants.viewmodels.ManageTenantsViewModel")
    public abstract ViewModel binds(ManageTenantsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.manageTenants.viewmodels.ManageTenantsViewModel";
    }
  }
}

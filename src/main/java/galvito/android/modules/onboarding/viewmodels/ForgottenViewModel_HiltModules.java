/*
 * Registers ForgottenViewModel with Hilt's ViewModel lookup. BindsModule maps the class's full
 * name to the instance, and KeyModule adds the same name to a key set, so the two literals have to
 * match exactly for the lookup to work.
 */
package galvito.android.modules.onboarding.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgottenViewModel_HiltModules {
  private ForgottenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.onboarding.viewmodels.ForgottenViewModel")
    public abstract ViewModel binds(ForgottenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.onboarding.viewmodels.ForgottenViewModel";
    }
  }
}

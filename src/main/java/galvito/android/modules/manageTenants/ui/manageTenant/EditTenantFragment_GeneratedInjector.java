/*
 * Declares the method through which Hilt injects EditTenantFragment's dependencies.
 */
package galvito.android.modules.manageTenants.ui.manageTenant;

public interface EditTenantFragment_GeneratedInjector {
  void injectEditTenantFragment(EditTenantFragment editTenantFragment);
}

/*
 * Declares the method through which Hilt injects ManageTenantSelectionFragment's dependencies.
 */
package galvito.android.modules.manageTenants.ui.manageTenant;

public interface ManageTenantSelectionFragment_GeneratedInjector {
  void injectManageTenantSelectionFragment(ManageTenantSelectionFragment manageTenantSelectionFragment);
}

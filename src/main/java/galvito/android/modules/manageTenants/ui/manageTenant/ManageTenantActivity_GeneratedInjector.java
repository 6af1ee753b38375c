/*
 * Declares the method through which Hilt injects ManageTenantActivity's dependencies.
 */
package galvito.android.modules.manageTenants.ui.manageTenant;

public interface ManageTenantActivity_GeneratedInjector {
  void injectManageTenantActivity(ManageTenantActivity manageTenantActivity);
}

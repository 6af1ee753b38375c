/*
 * Declares the method through which Hilt injects ManageTenantsActivity's dependencies.
 */
package galvito.android.modules.manageTenants.ui;

public interface ManageTenantsActivity_GeneratedInjector {
  void injectManageTenantsActivity(ManageTenantsActivity manageTenantsActivity);
}

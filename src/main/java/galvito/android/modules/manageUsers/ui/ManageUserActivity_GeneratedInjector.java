/*
 * Declares the method through which a ManageUserActivity receives injected members.
 */
package galvito.android.modules.manageUsers.ui;

public interface ManageUserActivity_GeneratedInjector {
  void injectManageUserActivity(ManageUserActivity manageUserActivity);
}

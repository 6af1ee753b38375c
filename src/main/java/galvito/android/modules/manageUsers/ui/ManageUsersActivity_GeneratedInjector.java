/*
 * Declares the method through which a ManageUsersActivity receives injected members.
 */
package galvito.android.modules.manageUsers.ui;

public interface ManageUsersActivity_GeneratedInjector {
  void injectManageUsersActivity(ManageUsersActivity manageUsersActivity);
}

/*
 * Declares a single method that takes a ManageUsersFragment to inject into.
 */
package galvito.android.modules.manageUsers.ui;

public interface ManageUsersFragment_GeneratedInjector {
  void injectManageUsersFragment(ManageUsersFragment manageUsersFragment);
}

/*
 * Declares the Dagger component method that fills a ManageTabFragment's injected members.
 */
package galvito.android.modules.main.ui;

public interface ManageTabFragment_GeneratedInjector {
  void injectManageTabFragment(ManageTabFragment manageTabFragment);
}

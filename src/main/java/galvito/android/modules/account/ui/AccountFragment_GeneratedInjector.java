/*
 * Declares the call a Dagger component implements to inject an AccountFragment.
 */
package galvito.android.modules.account.ui;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}

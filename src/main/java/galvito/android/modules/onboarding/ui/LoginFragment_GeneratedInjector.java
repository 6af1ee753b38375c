/*
 * Declares the hook Hilt uses to inject dependencies into a LoginFragment.
 */
package galvito.android.modules.onboarding.ui;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}

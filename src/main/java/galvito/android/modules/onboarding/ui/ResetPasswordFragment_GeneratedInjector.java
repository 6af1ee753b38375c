/*
 * Declares the hook Hilt uses to inject dependencies into a ResetPasswordFragment.
 */
package galvito.android.modules.onboarding.ui;

public interface ResetPasswordFragment_GeneratedInjector {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}

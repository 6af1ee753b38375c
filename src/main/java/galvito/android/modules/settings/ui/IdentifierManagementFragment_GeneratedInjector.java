/*
 * Declares the method that supplies IdentifierManagementFragment with its injected dependencies.
 */
package galvito.android.modules.settings.ui;

public interface IdentifierManagementFragment_GeneratedInjector {
  void injectIdentifierManagementFragment(IdentifierManagementFragment identifierManagementFragment);
}

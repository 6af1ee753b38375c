/*
 * Declares a single method that takes an EditUserFragment to inject into.
 */
package galvito.android.modules.manageUsers.ui;

public interface EditUserFragment_GeneratedInjector {
  void injectEditUserFragment(EditUserFragment editUserFragment);
}

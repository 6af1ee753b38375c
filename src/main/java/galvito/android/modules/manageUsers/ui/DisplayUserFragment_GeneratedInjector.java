/*
 * Declares a single method that takes a DisplayUserFragment to inject into.
 */
package galvito.android.modules.manageUsers.ui;

public interface DisplayUserFragment_GeneratedInjector {
  void injectDisplayUserFragment(DisplayUserFragment displayUserFragment);
}

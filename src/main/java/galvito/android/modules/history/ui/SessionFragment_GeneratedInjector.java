/*
 * Declares the method Dagger implements to inject dependencies into a SessionFragment.
 */
package galvito.android.modules.history.ui;

public interface SessionFragment_GeneratedInjector {
  void injectSessionFragment(SessionFragment sessionFragment);
}

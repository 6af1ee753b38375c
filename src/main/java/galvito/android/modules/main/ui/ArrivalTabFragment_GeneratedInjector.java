/*
 * Declares the Dagger component method that fills an ArrivalTabFragment's injected members.
 */
package galvito.android.modules.main.ui;

public interface ArrivalTabFragment_GeneratedInjector {
  void injectArrivalTabFragment(ArrivalTabFragment arrivalTabFragment);
}

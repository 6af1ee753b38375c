/*
 * Declares the hook that injects dependencies into a ParcelDetailsContainerFragment.
 */
package galvito.android.modules.parcels.ui;

public interface ParcelDetailsContainerFragment_GeneratedInjector {
  void injectParcelDetailsContainerFragment(
      ParcelDetailsContainerFragment parcelDetailsContainerFragment);
}

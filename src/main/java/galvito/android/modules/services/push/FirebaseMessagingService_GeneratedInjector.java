/*
 * Declares the hook that injects dependencies into a FirebaseMessagingService instance.
 */
package galvito.android.modules.services.push;

public interface FirebaseMessagingService_GeneratedInjector {
  void injectFirebaseMessagingService(FirebaseMessagingService firebaseMessagingService);
}

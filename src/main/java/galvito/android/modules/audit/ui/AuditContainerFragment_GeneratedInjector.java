/*
 * Declares the call a Dagger component implements to inject an AuditContainerFragment.
 */
package galvito.android.modules.audit.ui;

public interface AuditContainerFragment_GeneratedInjector {
  void injectAuditContainerFragment(AuditContainerFragment auditContainerFragment);
}

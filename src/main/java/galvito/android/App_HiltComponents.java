/*
 * Declares the Dagger and Hilt component tree for the Android app: a root SingletonC with
 * ActivityRetainedC and ServiceC beneath it, ActivityC and ViewModelC beneath ActivityRetainedC,
 * FragmentC and ViewC beneath ActivityC, and ViewWithFragmentC beneath FragmentC. A parent knows a
 * child only through a small builder module whose subcomponents attribute names the child and
 * whose @Binds method exposes the child's Builder as Hilt's builder type, so the component that
 * installs that module becomes the parent. Hilt's component managers fetch those builders through
 * entry-point interfaces that each parent implements, and build children top-down as the
 * application, activities, fragments, views, services and view models appear. Bindings from a
 * component's modules reach that component and its descendants, not its parents or siblings, and
 * each injected Android class is injected through an injector interface that its component
 * implements.
 */
package galvito.android;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.galvito.data.di.DataModule;
import com.galvito.database.di.DatabaseModule;
import com.galvito.diagnostics.ui.DiagnosticsFragment_GeneratedInjector;
import com.galvito.diagnostics.viewmodel.DiagnosticsViewModel_HiltModules;
import com.galvito.imaging.di.ImageModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import galvito.android.di.core.AnalyticsModule;
import galvito.android.di.core.AppModule;
import galvito.android.di.core.DispatcherModule;
import galvito.android.di.core.NetworkModule;
import galvito.android.di.core.RepositoryModule;
import galvito.android.di.modules.outbound.OutboundModule;
import galvito.android.di.modules.tenants.TenantsModule;
import galvito.android.modules.account.ui.AccountFragment_GeneratedInjector;
import galvito.android.modules.account.viewmodel.AccountViewModel_HiltModules;
import galvito.android.modules.audit.ui.AuditContainerFragment_GeneratedInjector;
import galvito.android.modules.audit.ui.AuditSelectionFragment_GeneratedInjector;
import galvito.android.modules.audit.viewmodel.AuditViewModel_HiltModules;
import galvito.android.modules.collection.batch.ui.CollectBatchScanFragment_GeneratedInjector;
import galvito.android.modules.collection.batch.ui.CollectBatchSelectionFragment_GeneratedInjector;
import galvito.android.modules.collection.batch.viewmodel.CollectBatchViewModel_HiltModules;
import galvito.android.modules.collection.recipient.ui.CollectRecipientParcelSelectionFragment_GeneratedInjector;
import galvito.android.modules.collection.recipient.ui.CollectRecipientScanFragment_GeneratedInjector;
import galvito.android.modules.collection.recipient.viewmodel.CollectRecipientViewModel_HiltModules;
import galvito.android.modules.collection.ui.CollectOverviewFragment_GeneratedInjector;
import galvito.android.modules.collection.ui.CollectSignFragment_GeneratedInjector;
import galvito.android.modules.collection.ui.CollectionContainerFragment_GeneratedInjector;
import galvito.android.modules.config.ui.FeatureConfigurationFragment_GeneratedInjector;
import galvito.android.modules.config.viewmodel.FeatureConfigurationViewModel_HiltModules;
import galvito.android.modules.core.ui.CoreActivity_GeneratedInjector;
import galvito.android.modules.core.viewmodel.CoreViewModel_HiltModules;
import galvito.android.modules.handle.ui.HandleContainerFragment_GeneratedInjector;
import galvito.android.modules.handle.ui.HandleParcelSelectionFragment_GeneratedInjector;
import galvito.android.modules.handle.ui.HandlePickupSelectionFragment_GeneratedInjector;
import galvito.android.modules.handle.ui.HandlePickupSelectionTabFragment_GeneratedInjector;
import galvito.android.modules.handle.ui.HandleScanFragment_GeneratedInjector;
import galvito.android.modules.handle.ui.HandleSignFragment_GeneratedInjector;
import galvito.android.modules.handle.ui.HandleSummaryFragment_GeneratedInjector;
import galvito.android.modules.handle.ui.HandleTabFragment_GeneratedInjector;
import galvito.android.modules.handle.viewmodel.HandleScanViewModel_HiltModules;
import galvito.android.modules.handle.viewmodel.HandleTabViewModel_HiltModules;
import galvito.android.modules.handle.viewmodel.HandleViewModel_HiltModules;
import galvito.android.modules.handoff.ui.HandoffContainerFragment_GeneratedInjector;
import galvito.android.modules.handoff.ui.HandoffOverviewFragment_GeneratedInjector;
import galvito.android.modules.handoff.ui.HandoffScanFragment_GeneratedInjector;
import galvito.android.modules.handoff.ui.HandoffSelectionExternalTabFragment_GeneratedInjector;
import galvito.android.modules.handoff.ui.HandoffSelectionFragment_GeneratedInjector;
import galvito.android.modules.handoff.ui.HandoffSelectionInternalTabFragment_GeneratedInjector;
import galvito.android.modules.handoff.viewmodel.HandoffViewModel_HiltModules;
import galvito.android.modules.history.ui.HistoryFragment_GeneratedInjector;
import galvito.android.modules.history.ui.HistoryTabFragment_GeneratedInjector;
import galvito.android.modules.history.ui.offline.OfflineHistoryActivity_GeneratedInjector;
import galvito.android.modules.history.ui.offline.OfflineHistoryFragment_GeneratedInjector;
import galvito.android.modules.history.ui.offline.OfflineParcelFragment_GeneratedInjector;
import galvito.android.modules.history.ui.offline.OfflineSessionFragment_GeneratedInjector;
import galvito.android.modules.history.viewmodel.HistoryViewModel_HiltModules;
import galvito.android.modules.history.viewmodel.OfflineHistoryViewModel_HiltModules;
import galvito.android.modules.main.ui.ArrivalTabFragment_GeneratedInjector;
import galvito.android.modules.main.ui.CollectionTabFragment_GeneratedInjector;
import galvito.android.modules.main.ui.MainContainerFragment_GeneratedInjector;
import galvito.android.modules.main.ui.ManageTabFragment_GeneratedInjector;
import galvito.android.modules.main.ui.SwitchUserFragment_GeneratedInjector;
import galvito.android.modules.main.viewmodel.ArrivalTabViewModel_HiltModules;
import galvito.android.modules.main.viewmodel.CollectionTabViewModel_HiltModules;
import galvito.android.modules.main.viewmodel.MainViewModel_HiltModules;
import galvito.android.modules.main.viewmodel.ManageTabViewModel_HiltModules;
import galvito.android.modules.main.viewmodel.SwitchUserViewModel_HiltModules;
import galvito.android.modules.manageRecipients.ui.ManageRecipientsFragment_GeneratedInjector;
import galvito.android.modules.manageRecipients.ui.manageRecipient.ManageRecipientContainerFragment_GeneratedInjector;
import galvito.android.modules.manageRecipients.ui.manageRecipient.ManageRecipientSelectionFragment_GeneratedInjector;
import galvito.android.modules.manageRecipients.ui.manageRecipient.RecipientDetailsFragment_GeneratedInjector;
import galvito.android.modules.manageRecipients.ui.manageRecipient.RecipientFormFragment_GeneratedInjector;
import galvito.android.modules.manageRecipients.viewmodel.ManageRecipientViewModel_HiltModules;
import galvito.android.modules.manageRecipients.viewmodel.ManageRecipientsViewModel_HiltModules;
import galvito.android.modules.manageUsers.ui.DisplayUserFragment_GeneratedInjector;
import galvito.android.modules.manageUsers.ui.EditUserFragment_GeneratedInjector;
import galvito.android.modules.manageUsers.ui.ManageUsersFragment_GeneratedInjector;
import galvito.android.modules.manageUsers.viewmodel.ManageUsersViewModel_HiltModules;
import galvito.android.modules.migration.ui.MigrationFragment_GeneratedInjector;
import galvito.android.modules.migration.viewmodel.MigrationViewModel_HiltModules;
import galvito.android.modules.onboarding.ui.LoginFragment_GeneratedInjector;
import galvito.android.modules.onboarding.ui.ResetPasswordFragment_GeneratedInjector;
import galvito.android.modules.onboarding.ui.ResetPasswordSentFragment_GeneratedInjector;
import galvito.android.modules.onboarding.viewmodel.OnboardingViewModel_HiltModules;
import galvito.android.modules.outbounds.ui.OutboundFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.collect.OutboundCollectActivity_GeneratedInjector;
import galvito.android.modules.outbounds.ui.collect.OutboundCollectSelectCourierFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.collect.OutboundCollectSelectTenantParcelsFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.collect.OutboundCollectSignFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.couriers.OutboundCourierActivity_GeneratedInjector;
import galvito.android.modules.outbounds.ui.couriers.OutboundCourierCreateFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.couriers.OutboundCourierManageFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.history.OutboundHistoryActivity_GeneratedInjector;
import galvito.android.modules.outbounds.ui.history.OutboundHistoryCollectedTabFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.history.OutboundHistoryDetailsFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.history.OutboundHistoryParcelDetailsFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.history.OutboundHistoryPendingTabFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.history.OutboundHistoryTabbedFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.log.OutboundLogActivity_GeneratedInjector;
import galvito.android.modules.outbounds.ui.log.OutboundLogDestinationFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.log.OutboundLogOverviewFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.log.OutboundLogParcelFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.log.OutboundLogSelectTenantFragment_GeneratedInjector;
import galvito.android.modules.outbounds.ui.log.OutboundScanFragment_GeneratedInjector;
import galvito.android.modules.outbounds.viewmodel.OutboundViewModel_HiltModules;
import galvito.android.modules.outbounds.viewmodel.collect.OutboundCollectViewModel_HiltModules;
import galvito.android.modules.outbounds.viewmodel.courier.OutboundCourierViewModel_HiltModules;
import galvito.android.modules.outbounds.viewmodel.history.OutboundHistoryViewModel_HiltModules;
import galvito.android.modules.outbounds.viewmodel.log.OutboundLogScanViewModel_HiltModules;
import galvito.android.modules.outbounds.viewmodel.log.OutboundLogViewModel_HiltModules;
import galvito.android.modules.outbounds.viewmodel.log.OutboundSelectTenantViewModel_HiltModules;
import galvito.android.modules.parcels.ui.ExternalSenderFormFragment_GeneratedInjector;
import galvito.android.modules.parcels.ui.ParcelDetailsContainerFragment_GeneratedInjector;
import galvito.android.modules.parcels.ui.ParcelDetailsFragment_GeneratedInjector;
import galvito.android.modules.parcels.viewmodel.ParcelDetailsViewModel_HiltModules;
import galvito.android.modules.scan.ui.ScanFragment_GeneratedInjector;
import galvito.android.modules.scan.viewmodel.ScanViewModel_HiltModules;
import galvito.android.modules.services.push.FirebaseMessagingService_GeneratedInjector;
import galvito.android.modules.settings.ui.IdentifierManagementFragment_GeneratedInjector;
import galvito.android.modules.settings.ui.SettingsTabFragment_GeneratedInjector;
import galvito.android.modules.settings.viewmodel.SettingsViewModel_HiltModules;

import javax.inject.Singleton;

/**
 * Has no members of its own beyond nested types, so the class acts only as a namespace that holds
 * the whole graph declaration in one place.
 */
public final class App_HiltComponents {
  /**
   * Private and empty so no instance can ever be created; nothing needs one, because every member
   * is a nested type reached as App_HiltComponents.SomeType.
   */
  private App_HiltComponents() {
  }

  /**
   * FragmentC lists this module in its modules attribute, and that is what makes ViewWithFragmentC
   * a child of FragmentC; installing it elsewhere would change which bindings views inside a
   * fragment can see.
   */
  @Module(     subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Dagger implements this abstract method as a plain alias, so a request for
     * ViewWithFragmentComponentBuilder returns the ViewWithFragmentC.Builder made available by the
     * subcomponents attribute, with no wrapper; the FragmentC entry point for that builder type
     * relies on this binding.
     */
    @Binds
     ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, which places FragmentC under ActivityC, so every fragment
   * component can use activity-level, retained and singleton bindings.
   */
  @Module(     subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager ask for the general FragmentComponentBuilder type through
     * ActivityC's entry point and receive FragmentC.Builder, whose build() yields a FragmentC.
     */
    @Binds
     FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed by ActivityC, so ViewC is a sibling of FragmentC rather than a child of it, and
   * views built through ViewC cannot see fragment-level bindings.
   */
  @Module(     subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps the ViewComponentBuilder that ActivityC exposes through ViewComponentBuilderEntryPoint
     * onto ViewC.Builder.
     */
    @Binds
     ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so ViewModelC hangs off the retained component and not
   * off ActivityC; view models therefore never see bindings that exist only per activity or per
   * fragment.
   */
  @Module(     subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Supplies the ViewModelComponentBuilder that ActivityC hands out through its
     * ActivityCreatorEntryPoint; ActivityC can resolve it because it is a child of
     * ActivityRetainedC and inherits this binding.
     */
    @Binds
     ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, making each ActivityC a child of the retained component so a
   * recreated activity reattaches to the same retained instances.
   */
  @Module(     subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Gives ActivityComponentManager, through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint, the ActivityC.Builder it needs to build a new ActivityC
     * for each activity.
     */
    @Binds
     ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, so ActivityRetainedC is a direct child of the root and sees
   * every singleton binding.
   */
  @Module(     subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds the builder type read through SingletonC's ActivityRetainedComponentBuilderEntryPoint
     * to ActivityRetainedC.Builder; without it that entry point would have nothing to return.
     */
    @Binds
     ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also installed by SingletonC, which makes ServiceC a sibling of ActivityRetainedC, so services
   * share singleton bindings but none of the activity or view model ones.
   */
  @Module(     subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Resolves the ServiceComponentBuilder that ServiceComponentManager fetches through
     * SingletonC's ServiceComponentBuilderEntryPoint into ServiceC.Builder.
     */
    @Binds
     ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Leaf component with no modules, so a view attached through a fragment sees only what FragmentC
   * and its ancestors bind; no view injector interface is listed, so no view class is injected
   * through it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger supplies this builder's implementation; the empty body adds nothing to the setter and
     * build() methods inherited from ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Hilt builds one FragmentC for each injected fragment, and the class implements an injector
   * interface for every injectable fragment, DiagnosticsFragment from the diagnostics package
   * among them; a fragment absent from this list cannot be injected through this component.
   * FragmentEntryPoint lets a fragment obtain its default view-model factory, and
   * ViewWithFragmentComponentBuilderEntryPoint hands out the child builder that the installed
   * ViewWithFragmentCBuilderModule binds.
   */
  @Subcomponent(     modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements DiagnosticsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, AccountFragment_GeneratedInjector, AuditContainerFragment_GeneratedInjector, AuditSelectionFragment_GeneratedInjector, CollectBatchScanFragment_GeneratedInjector, CollectBatchSelectionFragment_GeneratedInjector, CollectRecipientParcelSelectionFragment_GeneratedInjector, CollectRecipientScanFragment_GeneratedInjector, CollectOverviewFragment_GeneratedInjector, CollectSignFragment_GeneratedInjector, CollectionContainerFragment_GeneratedInjector, FeatureConfigurationFragment_GeneratedInjector, HandleContainerFragment_GeneratedInjector, HandleParcelSelectionFragment_GeneratedInjector, HandlePickupSelectionFragment_GeneratedInjector, HandlePickupSelectionTabFragment_GeneratedInjector, HandleScanFragment_GeneratedInjector, HandleSignFragment_GeneratedInjector, HandleSummaryFragment_GeneratedInjector, HandleTabFragment_GeneratedInjector, HandoffContainerFragment_GeneratedInjector, HandoffOverviewFragment_GeneratedInjector, HandoffScanFragment_GeneratedInjector, HandoffSelectionExternalTabFragment_GeneratedInjector, HandoffSelectionFragment_GeneratedInjector, HandoffSelectionInternalTabFragment_GeneratedInjector, HistoryFragment_GeneratedInjector, HistoryTabFragment_GeneratedInjector, OfflineHistoryFragment_GeneratedInjector, OfflineParcelFragment_GeneratedInjector, OfflineSessionFragment_GeneratedInjector, ArrivalTabFragment_GeneratedInjector, CollectionTabFragment_GeneratedInjector, MainContainerFragment_GeneratedInjector, ManageTabFragment_GeneratedInjector, SwitchUserFragment_GeneratedInjector, ManageRecipientsFragment_GeneratedInjector, ManageRecipientContainerFragment_GeneratedInjector, ManageRecipientSelectionFragment_GeneratedInjector, RecipientDetailsFragment_GeneratedInjector, RecipientFormFragment_GeneratedInjector, DisplayUserFragment_GeneratedInjector, EditUserFragment_GeneratedInjector, ManageUsersFragment_GeneratedInjector, MigrationFragment_GeneratedInjector, LoginFragment_GeneratedInjector, ResetPasswordFragment_GeneratedInjector, ResetPasswordSentFragment_GeneratedInjector, OutboundFragment_GeneratedInjector, OutboundCollectSelectCourierFragment_GeneratedInjector, OutboundCollectSelectTenantParcelsFragment_GeneratedInjector, OutboundCollectSignFragment_GeneratedInjector, OutboundCourierCreateFragment_GeneratedInjector, OutboundCourierManageFragment_GeneratedInjector, OutboundHistoryCollectedTabFragment_GeneratedInjector, OutboundHistoryDetailsFragment_GeneratedInjector, OutboundHistoryParcelDetailsFragment_GeneratedInjector, OutboundHistoryPendingTabFragment_GeneratedInjector, OutboundHistoryTabbedFragment_GeneratedInjector, OutboundLogDestinationFragment_GeneratedInjector, OutboundLogOverviewFragment_GeneratedInjector, OutboundLogParcelFragment_GeneratedInjector, OutboundLogSelectTenantFragment_GeneratedInjector, OutboundScanFragment_GeneratedInjector, ExternalSenderFormFragment_GeneratedInjector, ParcelDetailsContainerFragment_GeneratedInjector, ParcelDetailsFragment_GeneratedInjector, ScanFragment_GeneratedInjector, IdentifierManagementFragment_GeneratedInjector, SettingsTabFragment_GeneratedInjector {
    // Handed out by ActivityC through FragmentComponentBuilderEntryPoint; Hilt passes in the
    // fragment before build(), so each FragmentC belongs to one fragment instance.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views that are not tied to a fragment; with no modules, it sees only
   * activity-level and higher bindings, and no view injector interface is listed here.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached from ActivityC through ViewComponentBuilderEntryPoint and bound to
     * ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds the per-view-model bindings: each BindsModule contributes one view model's provider to
   * the map that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. OutboundModule
   * and TenantsModule are installed only here, so their bindings reach view models but not
   * activities, fragments or services. Each of the 33 view models with a KeyModule in
   * ActivityRetainedC has its BindsModule here, and the two lists must be kept in step when a view
   * model is added or removed.
   */
  @Subcomponent(     modules = {
      AccountViewModel_HiltModules.BindsModule.class,
      ArrivalTabViewModel_HiltModules.BindsModule.class,
      AuditViewModel_HiltModules.BindsModule.class,
      CollectBatchViewModel_HiltModules.BindsModule.class,
      CollectRecipientViewModel_HiltModules.BindsModule.class,
      CollectionTabViewModel_HiltModules.BindsModule.class,
      CoreViewModel_HiltModules.BindsModule.class,
      DiagnosticsViewModel_HiltModules.BindsModule.class,
      FeatureConfigurationViewModel_HiltModules.BindsModule.class,
      HandleScanViewModel_HiltModules.BindsModule.class,
      HandleTabViewModel_HiltModules.BindsModule.class,
      HandleViewModel_HiltModules.BindsModule.class,
      HandoffViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HistoryViewModel_HiltModules.BindsModule.class,
      MainViewModel_HiltModules.BindsModule.class,
      ManageRecipientViewModel_HiltModules.BindsModule.class,
      ManageRecipientsViewModel_HiltModules.BindsModule.class,
      ManageTabViewModel_HiltModules.BindsModule.class,
      ManageUsersViewModel_HiltModules.BindsModule.class,
      MigrationViewModel_HiltModules.BindsModule.class,
      OfflineHistoryViewModel_HiltModules.BindsModule.class,
      OnboardingViewModel_HiltModules.BindsModule.class,
      OutboundCollectViewModel_HiltModules.BindsModule.class,
      OutboundCourierViewModel_HiltModules.BindsModule.class,
      OutboundHistoryViewModel_HiltModules.BindsModule.class,
      OutboundLogScanViewModel_HiltModules.BindsModule.class,
      OutboundLogViewModel_HiltModules.BindsModule.class,
      OutboundModule.class,
      OutboundSelectTenantViewModel_HiltModules.BindsModule.class,
      OutboundViewModel_HiltModules.BindsModule.class,
      ParcelDetailsViewModel_HiltModules.BindsModule.class,
      ScanViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class,
      SwitchUserViewModel_HiltModules.BindsModule.class,
      TenantsModule.class
  }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // A fresh ViewModelC is built from this builder for each view model the Hilt factory creates,
    // with Hilt supplying that view model's inputs before build(), so bindings here are not shared
    // between view models.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component under ActivityRetainedC; installing the FragmentC and ViewC builder
   * modules lets fragments and plain views hosted by an activity extend its graph. It implements
   * injector interfaces for six activities, CoreActivity and OfflineHistoryActivity among them,
   * and an activity missing from that list cannot be injected here. HiltWrapper_ActivityModule
   * adds activity-level bindings, and the two view-model entry points let an activity get its
   * default factory and reach the ViewModelC builder inherited from its parent.
   */
  @Subcomponent(     modules = {
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, CoreActivity_GeneratedInjector, OfflineHistoryActivity_GeneratedInjector, OutboundCollectActivity_GeneratedInjector, OutboundCourierActivity_GeneratedInjector, OutboundHistoryActivity_GeneratedInjector, OutboundLogActivity_GeneratedInjector {
    // Handed out by ActivityRetainedC through ActivityComponentBuilderEntryPoint; Hilt supplies
    // the activity before build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(     modules = {
      AccountViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      ArrivalTabViewModel_HiltModules.KeyModule.class,
      AuditViewModel_HiltModules.KeyModule.class,
      CollectBatchViewModel_HiltModules.KeyModule.class,
      CollectRecipientViewModel_HiltModules.KeyModule.class,
      CollectionTabViewModel_HiltModules.KeyModule.class,
      CoreViewModel_HiltModules.KeyModule.class,
      DiagnosticsViewModel_HiltModules.KeyModule.class,
      FeatureConfigurationViewModel_HiltModules.KeyModule.class,
      HandleScanViewModel_HiltModules.KeyModule.class,
      HandleTabViewModel_HiltModules.KeyModule.class,
      HandleViewModel_HiltModules.KeyModule.class,
      HandoffViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      HistoryViewModel_HiltModules.KeyModule.class,
      MainViewModel_HiltModules.KeyModule.class,
      ManageRecipientViewModel_HiltModules.KeyModule.class,
      ManageRecipientsViewModel_HiltModules.KeyModule.class,
      ManageTabViewModel_HiltModules.KeyModule.class,
      ManageUsersViewModel_HiltModules.KeyModule.class,
      MigrationViewModel_HiltModules.KeyModule.class,
      OfflineHistoryViewModel_HiltModules.KeyModule.class,
      OnboardingViewModel_HiltModules.KeyModule.class,
      OutboundCollectViewModel_HiltModules.KeyModule.class,
      OutboundCourierViewModel_HiltModules.KeyModule.class,
      OutboundHistoryViewModel_HiltModules.KeyModule.class,
      OutboundLogScanViewModel_HiltModules.KeyModule.class,
      OutboundLogViewModel_HiltModules.KeyModule.class,
      OutboundSelectTenantViewModel_HiltModules.KeyModule.class,
      OutboundViewModel_HiltModules.KeyModule.class,
      ParcelDetailsViewModel_HiltModules.KeyModule.class,
      ScanViewModel_HiltModules.KeyModule.class,
      SettingsViewModel_HiltModules.KeyModule.class,
      SwitchUserViewModel_HiltModules.KeyModule.class
  }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Built from the builder that SingletonC exposes through
    // ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC for services; it installs no modules, so an injected service sees only
   * singleton-level bindings, and FirebaseMessagingService_GeneratedInjector is the only service
   * injector listed.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, FirebaseMessagingService_GeneratedInjector {
    /**
     * ServiceComponentManager obtains this builder from SingletonC through
     * ServiceComponentBuilderEntryPoint, and Hilt passes in the service before build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(     modules = {
      AnalyticsModule.class,
      AppModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      ApplicationContextModule.class,
      DataModule.class,
      DatabaseModule.class,
      DispatcherModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      ImageModule.class,
      NetworkModule.class,
      RepositoryModule.class
  }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, App_GeneratedInjector {
  }
}

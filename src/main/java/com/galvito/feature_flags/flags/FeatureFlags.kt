package com.galvito.feature_flags.flags

import com.galvito.feature_flags.remote.RemoteConfigHelper
import com.galvito.store.preference.SharedPreferencesHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Because each property goes to the injected stores on every access, changes made directly in
 * those stores show up on the next read. Assigning updateRequired does nothing, since it is a
 * remote-config flag.
 */
@Singleton
class FeatureFlags @Inject constructor(
    override val sharedPreference: SharedPreferencesHelper,
    override val remoteConfig: RemoteConfigHelper
) : IFeatureFlags {

    /**
     * These strings are the storage keys themselves. Renaming one makes its property look up a
     * different entry, and values saved under the old key are no longer read.
     */
    companion object {
        // Preference Flags
        const val IS_MULTIMAILROOM_ENABLED = "config_multimailroom"

        // Remote Config Flags
        const val IS_UPDATE_REQUIRED = "config_android_is_update_required"

        // Preference Flags
        const val IS_TENANT_MANAGEMENT_ENABLED = "feature_tenant_management"
        const val IS_DROPOFF_LOCATIONS_ENABLED = "feature_dropoff_locations"
        /**
         * The config_, feature_ and pref_tag_ prefixes make no difference in this class, because
         * every key here is read the same way.
         */
        const val IS_RECIPIENT_LOCK_ENABLED = "pref_tag_recipient_lock"
        const val IS_INTERNAL_BARCODES_ENABLED = "config_internal_barcodes"
        const val IS_ADDITIONAL_PARCEL_DETAILS_ENABLED = "feature_additional_parcel_details"

        // Preference Flags (notify)
        const val IS_INBOUND_ENABLED = "config_inbound"
        /**
         * Nothing here turns the scan flags off when notifyTabEnabled is false, so each one must
         * be checked on its own.
         */
        const val IS_NOTIFY_SCAN_ENABLED = "config_inbound_scan"
        const val IS_NOTIFY_BATCH_SCAN_ENABLED = "config_inbound_batch_scan"

        // Preference Flags (collection)
        const val IS_COLLECTION_ENABLED = "config_outbound"
        /**
         * This is a separate key from "config_outbound". collectionTabEnabled and outboundEnabled
         * can differ, and they have different defaults.
         */
        const val IS_OUTBOUND_ENABLED = "feature_outbound"
        /**
         * Collection keys reuse the inbound wording, so check the literal key rather than the
         * constant name.
         */
        const val IS_COLLECTION_BATCH_ENABLED = "config_inbound_outbound_batch_scan"
        const val IS_COLLECTION_RECIPIENT_ENABLED = "config_inbound_outbound_recipient_scan"

        // Preference Flags (move)
        const val IS_MOVE_ENABLED = "config_move"

        const val IS_PARCEL_AUTO_INCREMENTER_ENABLED = "pref_tag_parcel_auto_incrementer"
        const val IS_DUPLICATION_MANAGEMENT_ENABLED = "pref_tag_duplicate_barcode"
        /**
         * Nothing links this to duplicationManagementEnabled, so it can be true while duplication
         * management is off.
         */
        const val IS_DUPLICATION_RECIPIENT_SCOPED = "config_duplication_recipient_scoped"
    }

    /**
     * The key-pair boolean that notifies when the current version of the app
     * requires to be updated by using the RemoteConfig values
     */
    var updateRequired: Boolean by value(IS_UPDATE_REQUIRED, false, FeatureFlagType.REMOTE_CONFIG)

    /**
     * The key-pair boolean that states whether multiple mail rooms are enabled.
     */
    var multimailroomEnabled: Boolean by value(IS_MULTIMAILROOM_ENABLED, false)

    /**
     * The key-pair boolean that states whether tenant management actions are enabled.
     */
    var tenantManagementEnabled: Boolean by value(IS_TENANT_MANAGEMENT_ENABLED, true)

    /**
     * The key-pair boolean that states whether dropoff location related context is enabled.
     */
    var dropoffLocationsEnabled: Boolean by value(IS_DROPOFF_LOCATIONS_ENABLED, false)

    /**
     * The key-pair boolean that states whether recipient barcode is locked/prefilled.
     */
    var recipientLockEnabled: Boolean by value(IS_RECIPIENT_LOCK_ENABLED, false)

    /**
     * The key-pair boolean that states whether internal barcodes are enabled.
     */
    var internalBarcodesEnabled: Boolean by value(IS_INTERNAL_BARCODES_ENABLED, false)

    /**
     * The key-pair boolean that states whether additional parcel details related context is enabled.
     */
    var additionalParcelDetailsEnabled: Boolean by value(
        IS_ADDITIONAL_PARCEL_DETAILS_ENABLED,
        false
    )

    /**
     * The key-pair boolean that states whether inbound screens are visible.
     */
    var notifyTabEnabled: Boolean by value(IS_INBOUND_ENABLED, true)

    /**
     * The key-pair boolean that states whether inbound scan screen is visible.
     */
    var notifyScanEnabled: Boolean by value(IS_NOTIFY_SCAN_ENABLED, true)

    /**
     * The key-pair boolean that states whether inbound batch scan screen is visible.
     */
    var batchNotifyScanEnabled: Boolean by value(IS_NOTIFY_BATCH_SCAN_ENABLED, true)

    /**
     * The key-pair boolean that states whether outbound screens are visible.
     */
    var collectionTabEnabled: Boolean by value(IS_COLLECTION_ENABLED, true)

    /**
     * The key-pair boolean that states whether outbound entry screens are visible.
     */
    var outboundEnabled: Boolean by value(IS_OUTBOUND_ENABLED, false)

    /**
     * The key-pair boolean that states whether outbound batch scan screen is visible.
     */
    var batchCollectionScanEnabled: Boolean by value(IS_COLLECTION_BATCH_ENABLED, false)

    /**
     * The key-pair boolean that states whether outbound recipient screen is visible.
     */
    var recipientCollectionScanEnabled: Boolean by value(IS_COLLECTION_RECIPIENT_ENABLED, true)

    /**
     * The key-pair boolean that states whether parcel auto increment is enabled.
     */
    var autoIncrementerEnabled: Boolean by value(IS_PARCEL_AUTO_INCREMENTER_ENABLED, false)

    /**
     * The key-pair boolean that states whether move screens are visible.
     */
    var moveTabEnabled: Boolean by value(IS_MOVE_ENABLED, true)

    /**
     * The key-pair boolean that states whether duplication management is enabled.
     */
    var duplicationManagementEnabled: Boolean by value(IS_DUPLICATION_MANAGEMENT_ENABLED, false)

    /**
     * The key-pair boolean that states whether duplication management is recipient scoped.
     */
    var isDuplicationRecipientScoped: Boolean by value(IS_DUPLICATION_RECIPIENT_SCOPED, false)
}

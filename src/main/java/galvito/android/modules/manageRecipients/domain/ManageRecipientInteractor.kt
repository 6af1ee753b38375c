/*
 * Builds the effects for a screen that creates or edits a recipient (tenant). setup reads billing,
 * sites and dropoff locations from the local database and emits a single Setup effect.
 * updateTenant and createTenant normalise the form text the same way: names are trimmed and
 * capitalised, and emails are trimmed and lowercased. They then hand the built entity to a use
 * case and emit Loading, followed by either a success effect carrying that entity or Error. The
 * one exception is createTenant with no type, which returns Error alone; update is a coroutine
 * Flow while create is an RxJava Observable.
 */
package galvito.android.modules.manageRecipients.domain

import com.galvito.core.domain.usecase.Params
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.extension.nullIfEmpty
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils
import com.hoc081098.flowext.startWith
import galvito.android.domain.interactor.tenants.UpdateTenantUseCase
import galvito.android.domain.model.mapper.TenantTypeMapper
import galvito.android.domain.model.tenants.DropoffLocationModel
import galvito.android.domain.model.tenants.RecipientType
import galvito.android.domain.model.tenants.SiteModel
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientEffect
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageTenantMode
import galvito.android.modules.manageRecipients.ui.form.ManageRecipientForm
import io.reactivex.Observable
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await

class ManageRecipientInteractor @Inject constructor(
    private val appDatabase: AppDatabase,
    private val updateTenantUseCase: UpdateTenantUseCase,
    private val createRecipientUseCase: CreateRecipientUseCase,
    private val persistentStore: PersistentStore,
    val featureFlags: FeatureFlags,
) {

    /**
     * The mode is MANAGE when a tenant is passed in and CREATE when it is null, and the same
     * tenant is echoed back in the effect.
     */
    fun setup(tenant: TenantEntity?): Flow<ManageRecipientEffect> = flow {
        val billing = appDatabase.billingDao().getBilling()

        // Null rows from the DAO are dropped before being mapped to plain id and name models; the
        // same happens for dropoff locations.
        val sites = appDatabase.siteDao().sites().filterNotNull().map {
            SiteModel(
                id = it.id,
                name = it.name
            )
        }

        val dropoffLocations =
            appDatabase.dropoffLocationDao().locations().filterNotNull().map {
                DropoffLocationModel(
                    id = it.id,
                    name = it.name
                )
            }

        // A missing billing row counts as SMS disabled.
        emit(
            ManageRecipientEffect.Setup(
                isSmsEnabled = billing?.smsEnabled ?: false,
                isMultimailroom = featureFlags.multimailroomEnabled,
                isDropoffLocationsEnabled = featureFlags.dropoffLocationsEnabled,
                mode = if (tenant != null) ManageTenantMode.MANAGE else ManageTenantMode.CREATE,
                tenant = tenant,
                dropoffLocations = dropoffLocations,
                sites = sites
            )
        )
    }.catch {
        // Any failure in the three reads lands here. The screen still gets a Setup with the flags,
        // mode and tenant, but with SMS off and empty site and location lists, so it can render.
        reportError(it)
        emit(
            ManageRecipientEffect.Setup(
                isSmsEnabled = false,
                isMultimailroom = featureFlags.multimailroomEnabled,
                isDropoffLocationsEnabled = featureFlags.dropoffLocationsEnabled,
                mode = if (tenant != null) ManageTenantMode.MANAGE else ManageTenantMode.CREATE,
                dropoffLocations = emptyList(),
                tenant = tenant,
                sites = emptyList()
            )
        )
    }

    fun updateTenant(
        form: ManageRecipientForm,
        recipient: TenantModel,
        dropoffLocation: String?,
        sites: List<Int>,
        additionalEmails: List<String>
    ): Flow<ManageRecipientEffect> = flow<ManageRecipientEffect> {
        // If no row exists for the recipient's id, the flow emits Error after Loading and writes
        // nothing.
        val tenant = appDatabase.tenantDao().tenant(recipient.id)

        if (tenant == null) {
            emit(ManageRecipientEffect.Error)
            return@flow
        }

        // Fields not on the form, such as id, type, developmentId and createdAt, carry over from
        // the stored row. The mode comes from both toggles, as in createTenant.
        val tenantToUpdate = tenant.copy(
            firstName = form.firstName.trim().capital(),
            lastName = form.lastName.trim().capital(),
            alias = form.alias?.nullIfEmpty()?.trim()?.capital(),
            email = form.email.trim().lowercase(),
            additionalEmails = additionalEmails.map { it.trim().lowercase() },
            phone = form.mobile?.trim(),
            developmentIds = sites,
            room = form.location.trim(),
            dropoffLocation = dropoffLocation,
            notificationOptions = if (form.enableEmail && form.enableSms) 2 else if (form.enableEmail && !form.enableSms) 0 else if (form.enableSms && !form.enableEmail) 1 else null
        )

        // Update tenant
        updateTenantUseCase.run(
            Params.create().putObject("param_tenant", tenantToUpdate)
        ).await()

        // Reached only once the use case's await has completed; a failure there skips this emit
        // and goes to catch.
        emit(ManageRecipientEffect.RecipientUpdated(tenantToUpdate))
    }.startWith(ManageRecipientEffect.Loading).catch {
        // Because catch sits after startWith, Error arrives after the Loading already emitted.
        reportError(it)
        emit(ManageRecipientEffect.Error)
    }

    /**
     * The notification code depends only on the two toggles: email alone gives 0, SMS alone gives
     * 1, both give 2 and neither gives null.
     */
    fun createTenant(
        form: ManageRecipientForm,
        tenantType: RecipientType?,
        dropoffLocation: String?,
        sites: List<Int>,
        additionalEmails: List<String>
    ): Observable<ManageRecipientEffect> {
        // Without a type, TenantTypeMapper has nothing to map, so no entity is built and the
        // caller gets Error without a preceding Loading.
        if (tenantType == null) return Observable.just(ManageRecipientEffect.Error)

        // The id is a fresh random UUID. developmentID comes from the persistent store, while
        // developmentIds holds the sites picked on the form, and recordModified is stamped with
        // the current instant.
        val tenant = TenantEntity(
            id = UUID.randomUUID().toString(),
            firstName = form.firstName.trim().capital(),
            lastName = form.lastName.trim().capital(),
            alias = form.alias?.nullIfEmpty()?.trim()?.capital(),
            type = TenantTypeMapper.mapToSource(tenantType),
            email = form.email.trim().lowercase(),
            additionalEmails = additionalEmails.map { it.trim().lowercase() },
            phone = form.mobile?.trim(),
            developmentID = persistentStore.developmentId,
            developmentIds = sites,
            room = form.location.trim(),
            dropoffLocation = dropoffLocation,
            notificationOptions = if (form.enableEmail && form.enableSms) 2 else if (form.enableEmail && !form.enableSms) 0 else if (form.enableSms && !form.enableEmail) 1 else null,
            recordModified = DateUtils.instant
        )

        // Whatever the use case emits is replaced by RecipientCreated carrying the locally built
        // tenant, not any value returned from the use case.
        return createRecipientUseCase.run(
            Params.create().putObject("param_tenant", tenant)
        ).toObservable()
            .map<ManageRecipientEffect> { ManageRecipientEffect.RecipientCreated(tenant) }
            .startWith(ManageRecipientEffect.Loading)
            .onErrorReturn {
                // An error reports once and ends the stream with a single Error, after Loading.
                reportError(it)
                ManageRecipientEffect.Error
            }
    }
}

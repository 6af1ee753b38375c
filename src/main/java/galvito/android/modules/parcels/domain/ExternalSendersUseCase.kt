/*
 * Builds the choices for a sender search selector. It looks up the currently chosen sender and a
 * list of senders matching the query, each through an in-memory Store cache whose entries expire
 * 120 seconds after being written. Each model becomes a two-line selector item, with the chosen
 * sender placed first and marked selected. runSuspend drives the whole flow, and clear empties
 * both caches so the next call fetches again.
 */
package galvito.android.modules.parcels.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.api.service.GalvitoApiService
import com.galvito.core.domain.usecase.UseCase
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.extension.nullIfEmpty
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import galvito.android.modules.parcels.model.ExternalSenderModel
import galvito.android.modules.parcels.model.mapper.ExternalSenderModelMapper
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.impl.extensions.get

class ExternalSendersUseCase @Inject constructor(
    private val client: GalvitoApiService,
    private val persistentStore: PersistentStore,
    analyticsService: AnalyticsService,
) : UseCase<ExternalSendersUseCaseParams, List<SearchSelectorItem>>(
    analyticsService = analyticsService
) {

    /**
     * Built lazily on first use. get serves a cached model for an equal request until 120 seconds
     * after it was written, then calls the fetcher again.
     */
    private val externalSender: Store<GetExternalSenderRequest, ExternalSenderModel> by lazy {
        StoreBuilder
            .from<GetExternalSenderRequest, ExternalSenderModel>(
                fetcher = Fetcher.of { request: GetExternalSenderRequest ->
                    val dto = client.getExternalSenderSearch(request.senderId)
                    ExternalSenderModelMapper.mapToTarget(dto)
                },
            )
            .cachePolicy(
                memoryPolicy = MemoryPolicy
                    .builder<GetExternalSenderRequest, ExternalSenderModel>()
                    .setExpireAfterWrite(120.toDuration(DurationUnit.SECONDS))
                    .build(),
            )
            .build()
    }

    /**
     * Caches search results per request, expiring 120 seconds after each write, the same as the
     * single-sender cache.
     */
    private val externalSenderSearch: Store<SearchExternalSenderRequest, List<ExternalSenderModel>> by lazy {
        StoreBuilder
            .from<SearchExternalSenderRequest, List<ExternalSenderModel>>(
                fetcher = Fetcher.of { request: SearchExternalSenderRequest ->
                    try {
                        client.getExternalSenderSearch(persistentStore.clientId, 6, request.query)
                            .map { ExternalSenderModelMapper.mapToTarget(it) }
                    } catch (throwable: Throwable) {
                        reportError(throwable)
                        throw throwable
                    }
                },
            )
            .cachePolicy(
                memoryPolicy = MemoryPolicy
                    .builder<SearchExternalSenderRequest, List<ExternalSenderModel>>()
                    .setExpireAfterWrite(120.toDuration(DurationUnit.SECONDS))
                    .build(),
            )
            .build()
    }

    override suspend fun runSuspend(params: ExternalSendersUseCaseParams?): List<SearchSelectorItem> {
        // Null params give an empty list without touching either cache.
        params ?: return emptyList()
        return try {
            // The inner try means a failed lookup of the chosen sender only drops that entry and
            // still lets the search results come back.
            val selected = if (params.currentSenderId != null) {
                try {
                    val senderModel = externalSender.get(GetExternalSenderRequest(params.currentSenderId))
                    senderModelToSearchSelector(senderModel, true)
                } catch (throwable: Throwable) {
                    reportError(throwable)
                    null
                }
            } else null

            // Search hits with the chosen id are removed so the sender is not listed twice. If the
            // chosen sender's lookup failed, that sender is missing from the result entirely.
            val all = externalSenderSearch.get(SearchExternalSenderRequest(params.query))
                .filter { it.id != params.currentSenderId }
                .map { senderModelToSearchSelector(it, false) }

            // Example: chosen A with search results [A, B] gives [A (selected), B].
            selected?.let { listOf(it) + all } ?: all
        } catch (throwable: Throwable) {
            // Any failure in the search path is reported and turned into an empty list.
            reportError(throwable)
            emptyList()
        }
    }

    override fun run(params: ExternalSendersUseCaseParams?): List<SearchSelectorItem> = TODO("Not yet implemented")

    /**
     * listOfNotNull drops null parts, so no blank lines appear. City with state, and postcode with
     * uppercased country name, each share one line joined by ", ". Example: city Leeds, state
     * null, postcode LS1 and country named gb give the lines "Leeds" and "LS1, GB".
     */
    private fun senderModelToSearchSelector(senderModel: ExternalSenderModel, selectedValue: Boolean): SearchSelectorItem {
        return SearchSelectorItem(
            id = senderModel.id,
            line1 = listOfNotNull(
                senderModel.name.capital().trim(),
                senderModel.email.nullIfEmpty(),
            ).joinToString("\n"),
            line2 = listOfNotNull(
                senderModel.addressLineOne?.nullIfEmpty(),
                senderModel.addressLineTwo?.nullIfEmpty(),
                listOfNotNull(
                    senderModel.city?.nullIfEmpty(),
                    senderModel.state?.nullIfEmpty(),
                ).joinToString(", ").nullIfEmpty(),
                listOfNotNull(
                    senderModel.postCode?.nullIfEmpty(),
                    senderModel.country?.name?.uppercase().nullIfEmpty(),
                ).joinToString(", ").nullIfEmpty(),
            ).joinToString("\n"),
            isSelected = selectedValue,
        )
    }

    /**
     * Suspending because Store.clear suspends. It empties both caches, so the next get calls the
     * API again.
     */
    suspend fun clear() {
        externalSender.clear()
        externalSenderSearch.clear()
    }
}

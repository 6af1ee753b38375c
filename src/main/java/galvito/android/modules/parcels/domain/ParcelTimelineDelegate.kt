/*
 * Builds the display timeline for a parcel from its history DTOs. A first pass turns each entry
 * into a row and marks it past, current or future from its own status and the next entry's active
 * flag. It also copies over the actor, tenant and dispatch details. When no entry has COLLECTED
 * status, a placeholder collection row is appended. A second pass copies every row so that its
 * connecting line follows the next row's item type and its icon follows its own type. The private
 * mappers convert API enums into timeline enums through exhaustive `when` expressions.
 */
package galvito.android.modules.parcels.domain

import com.galvito.api.dto.parcels.HistoryItemDto
import com.galvito.api.dto.parcels.ParcelStateDto
import com.galvito.api.dto.parcels.ReceiverTypeDto
import com.galvito.sync.date.DateUtils

import galvito.android.modules.parcels.model.timeline.IParcelHistoryItemDispatchData
import galvito.android.modules.parcels.model.timeline.IParcelHistoryItemTenantData
import galvito.android.modules.parcels.model.timeline.ParcelHistoryItemData
import galvito.android.modules.parcels.model.timeline.ParcelTimelineEventItem
import galvito.android.modules.parcels.model.timeline.ReceiverType
import galvito.android.modules.parcels.model.timeline.TimelineEventType
import galvito.android.modules.parcels.model.timeline.TimelineIconColor
import galvito.android.modules.parcels.model.timeline.TimelineIconType
import galvito.android.modules.parcels.model.timeline.TimelineItemType
import galvito.android.modules.parcels.model.timeline.TimelineLineType

import javax.inject.Inject

/**
 * Has no fields and an empty injected constructor, so calls share no state.
 */
internal class ParcelTimelineDelegate @Inject constructor() {

    /**
     * Example: ACCEPTED active, TRANSITING active, EXPECTED inactive, with no COLLECTED entry.
     * This yields rows PAST, CURRENT, FUTURE and a placeholder. The lines are Solid, Halfway,
     * Dotted and None, and the icons are Large, LargeDotted, Default and Large.
     */
    fun createHistoryItems(history: List<HistoryItemDto>): List<ParcelTimelineEventItem> {
        val mutableHistory: MutableList<ParcelTimelineEventItem> = history
            .mapIndexed { index: Int, item: HistoryItemDto ->
                val nextItem: HistoryItemDto? = if (history.size- 1 == index) {
                    null
                } else history[index + 1]
                val itemType: TimelineItemType =
                    if (item.isActive && (nextItem == null || !nextItem.isActive)) {
                        TimelineItemType.CURRENT
                    } else {
                        // Rows that are not current are classified by status alone. These five
                        // states are PAST, and EXPECTED, TRANSITING and COLLECTED fall through to
                        // FUTURE.
                        val isPast: Boolean = listOf(
                            ParcelStateDto.ACCEPTED,
                            ParcelStateDto.DEPARTED,
                            ParcelStateDto.RETRIEVED,
                            ParcelStateDto.DATA_CHANGE,
                            ParcelStateDto.DISPATCHED,
                        ).contains(item.status)

                        if (isPast) {
                            TimelineItemType.PAST
                        } else {
                            TimelineItemType.FUTURE
                        }
                    }

                // The id is the list position as a string. The line and icon types here are
                // placeholders that the second pass replaces. Top-level username, tenantName and
                // tenantLocation take precedence over the nested data values.
                ParcelTimelineEventItem(
                    id = index.toString(),
                    itemType = itemType,
                    eventType = mapParcelState(item),
                    lineType = TimelineLineType.None,
                    iconType = TimelineIconType.Default,
                    iconColor = if (listOf(
                            TimelineItemType.PAST,
                            TimelineItemType.CURRENT
                        ).contains(itemType)
                    ) {
                        // Past and current rows use the default colour, and future rows are
                        // subdued.
                        TimelineIconColor.Default
                    } else {
                        TimelineIconColor.Subdued
                    },
                    dateTime = item.timestamp?.let { DateUtils.dateToDisplayDateMinutes(it) },
                    data = ParcelHistoryItemData(
                        mailroom = item.mailroom,
                        actorId = item.data?.actorId,
                        actorName = item.username ?: item.data?.actorName,
                        tenant = IParcelHistoryItemTenantData(
                            previousId = item.data?.tenant?.previousId,
                            previousId2 = item.data?.tenant?.previousId2,
                            previousName = item.data?.tenant?.previousName,
                            previousLocation = item.data?.tenant?.previousLocation,
                            id = item.data?.tenant?.currentId,
                            id2 = item.data?.tenant?.currentId2,
                            name = item.tenantName ?: item.data?.tenant?.currentName,
                            location = item.tenantLocation ?: item.data?.tenant?.currentLocation,
                        ),
                        dispatch = IParcelHistoryItemDispatchData(
                            senderId = item.data?.dispatchedParcel?.senderId,
                            senderName = item.data?.dispatchedParcel?.senderName,
                            receiverId = item.data?.dispatchedParcel?.receiverId,
                            receiverName = item.data?.dispatchedParcel?.receiverName,
                            receiverLocation = item.data?.dispatchedParcel?.receiverLocation,
                            receiverType = item.data?.dispatchedParcel?.receiverType?.let { mapReceiverType(it) },
                        ),
                    ),
                )
            }.toMutableList()

        // The check covers every entry regardless of position or active flag, so any COLLECTED
        // entry suppresses the placeholder.
        val isCollected: Boolean = history.any { it.status == ParcelStateDto.COLLECTED }

        if (isCollected.not()) {
            // The id is size + 1, so after three rows the placeholder gets "4". That keeps it
            // distinct from the index-based ids 0 to 2.
            mutableHistory.add(
                element = ParcelTimelineEventItem(
                    id = (mutableHistory.size + 1).toString(),
                    itemType = TimelineItemType.FUTURE_RECEIVED,
                    eventType = TimelineEventType.COLLECTED,
                    lineType = TimelineLineType.None,
                    iconType = TimelineIconType.Large,
                    iconColor = TimelineIconColor.Subdued,
                    dateTime = null,
                    data = null,
                )
            )
        }

        // The line below a row is styled by the row that follows it. Icons come from the row's own
        // type, except that the first row is always Large.
        return mutableHistory.mapIndexed(transform = { index, value ->
            val nextItem = if (index == mutableHistory.size - 1) {
                null
            } else mutableHistory[index + 1]

            value.copy(
                lineType = nextItem?.itemType?.let {
                    // The final row has no successor, so it draws no line.
                    mapItemTypeToLineType(itemType = it)
                } ?: TimelineLineType.None,
                iconType = if (index == 0) TimelineIconType.Large else mapItemTypeToIconType(itemType = value.itemType),
            )
        })
    }

    /**
     * Solid leads into past or current rows, Halfway into future rows, and Dotted into the
     * collection placeholder.
     */
    private fun mapItemTypeToLineType(itemType: TimelineItemType): TimelineLineType {
        return when (itemType) {
            TimelineItemType.CURRENT -> TimelineLineType.Solid
            TimelineItemType.PAST -> TimelineLineType.Solid
            TimelineItemType.FUTURE -> TimelineLineType.Halfway
            TimelineItemType.FUTURE_RECEIVED -> TimelineLineType.Dotted
        }
    }

    /**
     * Only CURRENT rows get the dotted large icon. Past and future rows look the same here and
     * differ only in colour.
     */
    private fun mapItemTypeToIconType(itemType: TimelineItemType): TimelineIconType {
        return when (itemType) {
            TimelineItemType.CURRENT -> TimelineIconType.LargeDotted
            TimelineItemType.PAST -> TimelineIconType.Default
            TimelineItemType.FUTURE -> TimelineIconType.Default
            TimelineItemType.FUTURE_RECEIVED -> TimelineIconType.Large
        }
    }

    private fun mapParcelState(item: HistoryItemDto): TimelineEventType {
        // A DATA_CHANGE entry that carries tenant data is shown as a recipient change. Without
        // tenant data it stays a plain data change.
        return if (item.status == ParcelStateDto.DATA_CHANGE) {
            if (item.data?.tenant != null) {
                TimelineEventType.RECIPIENT_CHANGE
            } else {
                TimelineEventType.DATA_CHANGE
            }
        } else {
            when (item.status) {
                ParcelStateDto.EXPECTED -> TimelineEventType.EXPECTED
                ParcelStateDto.ACCEPTED -> TimelineEventType.ACCEPTED
                ParcelStateDto.TRANSITING -> TimelineEventType.TRANSITING
                ParcelStateDto.DISPATCHED -> TimelineEventType.DISPATCHED
                ParcelStateDto.COLLECTED -> TimelineEventType.COLLECTED
                ParcelStateDto.DEPARTED -> TimelineEventType.DEPARTED
                ParcelStateDto.RETRIEVED -> TimelineEventType.RETRIEVED
                ParcelStateDto.DATA_CHANGE -> TimelineEventType.DATA_CHANGE
            }
        }
    }

    private fun mapReceiverType(receiverType: ReceiverTypeDto): ReceiverType {
        return when (receiverType) {
            ReceiverTypeDto.INTERNAL -> ReceiverType.INTERNAL
            ReceiverTypeDto.EXTERNAL -> ReceiverType.EXTERNAL
        }
    }

}

/*
 * Shows a parcel's event history as a vertical timeline in a RecyclerView, one row per
 * ParcelTimelineEventItem in list order. Each row's view type comes from its position in the list.
 * The holder keeps that type from creation so it can shape the marker's connecting lines for a
 * first, middle, last or lone row. bindTo styles the line and marker and fills the heading,
 * timestamp, location and actor texts. It also fills up to six label/value pairs in a collapsible
 * details panel for the event types that have details. Every bind sets the visibility of each
 * optional view again, because recycled rows would otherwise keep another event's state.
 */
package galvito.android.modules.parcels.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.image.ImageUtils
import com.github.vipulasri.timelineview.TimelineView
import galvito.android.R
import galvito.android.databinding.ItemTimelineParcelBinding
import galvito.android.modules.parcels.model.timeline.ParcelTimelineEventItem
import galvito.android.modules.parcels.model.timeline.TimelineEventType
import galvito.android.modules.parcels.model.timeline.TimelineIconColor
import galvito.android.modules.parcels.model.timeline.TimelineIconType
import galvito.android.modules.parcels.model.timeline.TimelineItemType
import galvito.android.modules.parcels.model.timeline.TimelineLineType

/**
 * Positions and counts are read straight from this list, and the adapter has no way to replace it,
 * so the view types derived from positions always refer to this one list.
 */
class TimeLineAdapter(private val timeline: List<ParcelTimelineEventItem>) :
    RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder>() {

    /**
     * The type depends on position and total count, not on the item. With 3 items, position 0 gets
     * the start type, 1 the normal type and 2 the end type, and a single item gets the only-one
     * type. RecyclerView reuses a holder only for rows of the same type, so the viewType a holder
     * stores stays correct for any row it is later bound to.
     */
    override fun getItemViewType(position: Int): Int {
        return TimelineView.getTimeLineViewType(position, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLineViewHolder {
        // attachToParent is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params from the row's XML are applied.
        val binding = ItemTimelineParcelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Only onCreateViewHolder receives viewType, so it is stored in the holder for bindTo to
        // use on every later bind.
        return TimeLineViewHolder(binding, viewType)
    }

    override fun onBindViewHolder(holder: TimeLineViewHolder, position: Int) {
        // position stays below timeline.size because getItemCount reports that same size.
        holder.bindTo(timeline[position])
    }

    override fun getItemCount(): Int {
        return timeline.size
    }

    /**
     * Binds one event to the row's views. The view type fixed at creation decides which line
     * segments the marker gets.
     */
    inner class TimeLineViewHolder(private val binding: ItemTimelineParcelBinding, private val viewType: Int) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets every view the row owns, in this order: timeline line and marker, heading and basic
         * fields, details arrow and its click handler, then the details panel rows for the event
         * type.
         */
        fun bindTo(item: ParcelTimelineEventItem) {
            val context = binding.root.context

            binding.timeline.apply {
                // Prepares the line segments for this row's position type. The colour setters
                // below take the same viewType so their colours apply to the segments this row
                // draws.
                initLine(viewType)
                // Keeps the marker centred between the start and end line segments.
                setMarkerInCenter(true)

                // line style 0 is solid, 1 is dotted
                when (item.lineType) {
                    // Every line type sets a style and then the same colour on both segments. The
                    // None and Solid branches give the same solid primaryMid line.
                    TimelineLineType.None -> {
                        //set line to solid
                        setLineStyle(0)

                        //set line color
                        val lineColor = ResourcesCompat.getColor(context.resources, R.color.primaryMid, null)
                        setStartLineColor(lineColor, viewType)
                        setEndLineColor(lineColor, viewType)
                    }

                    TimelineLineType.Solid -> {
                        // set line to solid
                        setLineStyle(0)

                        // set line color
                        val lineColor = ResourcesCompat.getColor(context.resources, R.color.primaryMid, null)
                        setStartLineColor(lineColor, viewType)
                        setEndLineColor(lineColor, viewType)
                    }

                    // Dotted and Halfway both give a dotted primaryMid line.
                    TimelineLineType.Dotted -> {
                        setLineStyle(1)

                        // set line color
                        val lineColor = ResourcesCompat.getColor(context.resources, R.color.primaryMid, null)
                        setStartLineColor(lineColor, viewType)
                        setEndLineColor(lineColor, viewType)
                    }

                    TimelineLineType.Halfway -> {
                        setLineStyle(1)

                        // set line color
                        val lineColor = ResourcesCompat.getColor(context.resources, R.color.primaryMid, null)
                        setStartLineColor(lineColor, viewType)
                        setEndLineColor(lineColor, viewType)
                    }

                    // This is the only line type coloured secondaryDark, the same resource a
                    // Subdued icon uses.
                    TimelineLineType.LightSolid -> {
                        setLineStyle(0)

                        // set line color
                        val lineColor = ResourcesCompat.getColor(context.resources, R.color.secondaryDark, null)
                        setStartLineColor(lineColor, viewType)
                        setEndLineColor(lineColor, viewType)
                    }
                }

                // select the color for the icon in the middle of the timeline
                val iconColor = when (item.iconColor) {
                    // Holds a colour resource id, not a resolved colour. The id is handed to
                    // ImageUtils.getDrawable below.
                    TimelineIconColor.Subdued -> R.color.secondaryDark
                    TimelineIconColor.Default -> R.color.primaryMid
                }

                // select the drawable
                val iconDrawable = when (item.iconType) {
                    // Default and Large use the inactive marker drawable, and only LargeDotted
                    // uses the active one. Each is requested with the iconColor chosen above.
                    TimelineIconType.Default -> ImageUtils.getDrawable(
                        context,
                        R.drawable.ic_timeline_marker_inactive,
                        iconColor
                    )
                    TimelineIconType.Large -> ImageUtils.getDrawable(
                        context,
                        R.drawable.ic_timeline_marker_inactive,
                        iconColor
                    )
                    TimelineIconType.LargeDotted -> ImageUtils.getDrawable(
                        context,
                        R.drawable.ic_timeline_marker_active,
                        iconColor
                    )
                }

                // The marker is replaced on every bind, so a recycled row never keeps the previous
                // event's icon.
                setMarker(iconDrawable)

                // Runs after the lineType branch, so this is the last style applied. CURRENT and
                // PAST end solid and FUTURE and FUTURE_RECEIVED end dotted, whatever lineType
                // chose, while the colour set by lineType remains.
                when (item.itemType) {
                    TimelineItemType.CURRENT -> setLineStyle(0)
                    TimelineItemType.PAST -> setLineStyle(0)
                    TimelineItemType.FUTURE -> setLineStyle(1)
                    TimelineItemType.FUTURE_RECEIVED -> setLineStyle(1)
                }
            }

            // Used as an expression, this when must cover every TimelineEventType, so a new event
            // type will not compile until it has a heading string here.
            val eventName = when (item.eventType) {
                TimelineEventType.DISPATCHED -> R.string.parcel_timeline_item_dispatched
                TimelineEventType.ACCEPTED -> R.string.parcel_timeline_item_accepted
                TimelineEventType.TRANSITING -> R.string.parcel_timeline_item_transiting
                TimelineEventType.EXPECTED -> R.string.parcel_timeline_item_expected
                TimelineEventType.DEPARTED -> R.string.parcel_timeline_item_departed
                TimelineEventType.COLLECTED -> R.string.parcel_timeline_item_collected
                TimelineEventType.RETRIEVED -> R.string.parcel_timeline_item_retrieved
                TimelineEventType.RECIPIENT_CHANGE -> R.string.parcel_timeline_item_recipient_change
                TimelineEventType.DATA_CHANGE -> R.string.parcel_timeline_item_data_change
            }
            binding.textViewHeadingType.text = context.resources.getString(eventName)

            // Null data or a null mailroom both give empty text, so the previous row's mailroom is
            // never left showing.
            binding.textViewHeadingMailroom.text = item.data?.mailroom?.capital() ?: ""

            // Label and value are hidden together when there is no timestamp. The text below is
            // still reset to empty.
            binding.textViewTimestampLabel.visibility = if (item.timestamp != null) View.VISIBLE else View.GONE
            binding.textViewTimestamp.visibility = if (item.timestamp != null) View.VISIBLE else View.GONE

            binding.textViewTimestamp.text = item.timestamp ?: ""

            // Show recipient location except for a recipient change and if location is available
            // If recipient change, the original information is in the additional fields below
            val shouldShowRecipientLocation = (item.eventType != TimelineEventType.RECIPIENT_CHANGE)
                    && (item.data?.tenant?.location != null)

            // Example: a RECIPIENT_CHANGE event with a tenant location hides both views here, and
            // that location appears instead as the sixth detail row.
            binding.textViewRecipientLocationLabel.visibility =
                if (shouldShowRecipientLocation) View.VISIBLE else View.GONE
            binding.textViewRecipientLocation.visibility = if (shouldShowRecipientLocation) View.VISIBLE else View.GONE

            binding.textViewRecipientLocation.text = item.data?.tenant?.location ?: ""

            // Visibility depends only on actorName being non-null, so an empty name still shows
            // the label.
            binding.textViewActorLabel.visibility = if (item.data?.actorName != null) View.VISIBLE else View.GONE
            binding.textViewActor.visibility = if (item.data?.actorName != null) View.VISIBLE else View.GONE

            binding.textViewActor.text = item.data?.actorName.capital()

            // Event types to show pull down arrow for additional details. Keep up to date
            val eventTypesWithDetails =
                listOf(TimelineEventType.RECIPIENT_CHANGE, TimelineEventType.DISPATCHED)

            // Example: DISPATCHED and RECIPIENT_CHANGE show the arrow and the more-details text.
            // ACCEPTED hides both, and the else branch below closes its panel.
            val shouldShowArrow = eventTypesWithDetails.contains(item.eventType)

            binding.textViewMoreDetails.visibility = if (shouldShowArrow) View.VISIBLE else View.GONE
            binding.viewArrow.visibility = if (shouldShowArrow) View.VISIBLE else View.GONE

            // Each bind sets a new listener that replaces the old one. It captures this holder's
            // binding, so it toggles this row's panel. Rotating to 180 turns the arrow over while
            // the panel is open, and rotating to 0 restores it when the panel closes.
            binding.viewArrow.setOnClickListener {
                // The panel's own expanded state picks the direction, so arrow and panel stay in
                // step as long as only this listener and the else branch below change them.
                if (binding.expandableLayoutDetails.isExpanded) {
                    binding.viewArrow.animate().rotation(0f)
                    binding.expandableLayoutDetails.collapse()
                } else {
                    binding.viewArrow.animate().rotation(180f)
                    binding.expandableLayoutDetails.expand()
                }
            }

            // Each detail branch sets text only for values that are present, but it sets the
            // visibility of all six rows every time. A row reused from another event therefore
            // hides the slots it does not fill instead of showing stale text.
            when (item.eventType) { // The fields are filled in for each event type
                // Dispatch details use rows 1 to 3 and hide rows 4 to 6. Example: with senderName
                // and receiverName present and receiverLocation null, the sender and recipient
                // rows show and rows 3 to 6 are gone.
                TimelineEventType.DISPATCHED -> {

                    val senderName = item.data?.dispatch?.senderName
                    senderName?.let {
                        binding.textViewAdditionalLabel1.text =
                            context.resources.getString(R.string.parcel_timeline_item_additional_dispatch_sender)

                        binding.textViewAdditional1.text = senderName
                    }
                    // This checks the same field as the let above, so the pair is visible exactly
                    // when its text was just set.
                    binding.textViewAdditionalLabel1.visibility =
                        if (item.data?.dispatch?.senderName != null) View.VISIBLE else View.GONE
                    binding.textViewAdditional1.visibility =
                        if (item.data?.dispatch?.senderName != null) View.VISIBLE else View.GONE

                    val recipientName = item.data?.dispatch?.receiverName
                    recipientName?.let {
                        binding.textViewAdditionalLabel2.text =
                            context.resources.getString(R.string.parcel_timeline_item_additional_dispatch_recipient)

                        binding.textViewAdditional2.text = recipientName
                    }
                    binding.textViewAdditionalLabel2.visibility =
                        if (item.data?.dispatch?.receiverName != null) View.VISIBLE else View.GONE
                    binding.textViewAdditional2.visibility =
                        if (item.data?.dispatch?.receiverName != null) View.VISIBLE else View.GONE

                    val recipientLocation = item.data?.dispatch?.receiverLocation
                    recipientLocation?.let {
                        binding.textViewAdditionalLabel3.text =
                            context.resources.getString(R.string.parcel_timeline_item_additional_dispatch_address)
                        binding.textViewAdditional3.text = recipientLocation
                    }
                    binding.textViewAdditionalLabel3.visibility =
                        if (item.data?.dispatch?.receiverLocation != null) View.VISIBLE else View.GONE
                    binding.textViewAdditional3.visibility =
                        if (item.data?.dispatch?.receiverLocation != null) View.VISIBLE else View.GONE

                    // The RECIPIENT_CHANGE branch fills rows 4 to 6, so dispatch hides them
                    // explicitly.
                    binding.textViewAdditionalLabel4.visibility = View.GONE
                    binding.textViewAdditional4.visibility = View.GONE

                    binding.textViewAdditionalLabel5.visibility = View.GONE
                    binding.textViewAdditional5.visibility = View.GONE

                    binding.textViewAdditionalLabel6.visibility = View.GONE
                    binding.textViewAdditional6.visibility = View.GONE
                }

                // Rows 1 to 3 show the previous recipient's id, name and location, and rows 4 to 6
                // show the assigned ones. Each pair is hidden when its value is null.
                TimelineEventType.RECIPIENT_CHANGE -> {

                    val previousId = item.data?.tenant?.previousId2
                    previousId?.let {
                        binding.textViewAdditionalLabel1.text =
                            context.resources.getString(R.string.parcel_timeline_item_additional_previous_recipient_id)

                        binding.textViewAdditional1.text = previousId
                    }
                    binding.textViewAdditionalLabel1.visibility =
                        if (item.data?.tenant?.previousId2 != null) View.VISIBLE else View.GONE
                    binding.textViewAdditional1.visibility =
                        if (item.data?.tenant?.previousId2 != null) View.VISIBLE else View.GONE

                    val previousRecipient = item.data?.tenant?.previousName
                    previousRecipient?.let {
                        binding.textViewAdditionalLabel2.text =
                            context.resources.getString(R.string.parcel_timeline_item_additional_previous_recipient)

                        binding.textViewAdditional2.text = previousRecipient
                    }
                    binding.textViewAdditionalLabel2.visibility =
                        if (item.data?.tenant?.previousName != null) View.VISIBLE else View.GONE
                    binding.textViewAdditional2.visibility =
                        if (item.data?.tenant?.previousName != null) View.VISIBLE else View.GONE

                    val previousLocation = item.data?.tenant?.previousLocation
                    previousLocation?.let {
                        binding.textViewAdditionalLabel3.text =
                            context.resources.getString(R.string.parcel_timeline_item_additional_previous_recipient_location)
                        binding.textViewAdditional3.text = previousLocation
                    }
                    binding.textViewAdditionalLabel3.visibility =
                        if (item.data?.tenant?.previousLocation != null) View.VISIBLE else View.GONE
                    binding.textViewAdditional3.visibility =
                        if (item.data?.tenant?.previousLocation != null) View.VISIBLE else View.GONE

                    val currentId = item.data?.tenant?.id2
                    currentId?.let {
                        binding.textViewAdditionalLabel4.text =
                            context.resources.getString(R.string.parcel_timeline_item_additional_assigned_recipient_id)

                        binding.textViewAdditional4.text = currentId
                    }
                    binding.textViewAdditionalLabel4.visibility =
                        if (item.data?.tenant?.id2 != null) View.VISIBLE else View.GONE
                    binding.textViewAdditional4.visibility =
                        if (item.data?.tenant?.id2 != null) View.VISIBLE else View.GONE

                    val currentRecipient = item.data?.tenant?.name
                    currentRecipient?.let {
                        binding.textViewAdditionalLabel5.text =
                            context.resources.getString(R.string.parcel_timeline_item_additional_assigned_recipient)

                        binding.textViewAdditional5.text = currentRecipient
                    }
                    binding.textViewAdditionalLabel5.visibility =
                        if (item.data?.tenant?.name != null) View.VISIBLE else View.GONE
                    binding.textViewAdditional5.visibility =
                        if (item.data?.tenant?.name != null) View.VISIBLE else View.GONE

                    // This is the same tenant location that the main recipient-location field
                    // leaves hidden for this event type.
                    val currentLocation = item.data?.tenant?.location
                    currentLocation?.let {
                        binding.textViewAdditionalLabel6.text =
                            context.resources.getString(R.string.parcel_timeline_item_additional_assigned_recipient_location)

                        binding.textViewAdditional6.text = currentLocation
                    }
                    binding.textViewAdditionalLabel6.visibility =
                        if (item.data?.tenant?.location != null) View.VISIBLE else View.GONE
                    binding.textViewAdditional6.visibility =
                        if (item.data?.tenant?.location != null) View.VISIBLE else View.GONE
                }

                else -> {
                    // No details for this type, so a panel left open by a recycled row is closed.
                    if (binding.expandableLayoutDetails.isExpanded) {
                        // Collapses only if the panel is open, so a row that is already closed is
                        // left alone.
                        binding.expandableLayoutDetails.collapse()
                    }
                    // Cancels any rotation still animating from an earlier toggle, then sets the
                    // rotation directly. The hidden arrow is then back at 0 when this row is
                    // reused for an event with details.
                    binding.viewArrow.animate().cancel()
                    binding.viewArrow.rotation = 0f
                }
            }
        }
    }

}

/*
 * A navigation drawer that lets the user narrow the parcel history by status checkboxes, by
 * check-in and check-out date ranges, and by sort field and direction. All choices live in one
 * ParcelHistorySearchModel, historyState, which is replaced by a fresh copy on each accepted
 * change and then passed to listener. setupView must run first: it builds the filter and sort
 * groups, the adapter and the drawer layout, and it subscribes each group to publisher. Whenever
 * historyState is replaced as a whole (reset, setState, restore), publisher emits so the groups
 * re-read their item states from it, and destroy ends those subscriptions. The model itself is
 * what the view saves and restores as its instance state.
 */
package galvito.android.modules.history.ui

import android.content.Context
import android.os.Parcelable
import android.view.AbsSavedState
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.galvito.core.ui.molecules.ExtendedNavigationView
import com.galvito.sync.date.DateUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import galvito.android.R
import galvito.android.databinding.HistoryDrawerContentBinding
import galvito.android.domain.model.SortDirectionModel
import galvito.android.modules.history.model.ParcelHistorySearchByModel
import galvito.android.modules.history.model.ParcelHistorySearchModel
import galvito.android.modules.history.model.ParcelHistorySearchStatusModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class HistoryFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ExtendedNavigationView(context, attrs) {

    /**
     * Handles the positive button of the check-in range picker. Both UTC millis are turned into
     * local date-times, and the range is kept only when the start is strictly before the end. A
     * selection with equal start and end values changes nothing and does not notify listener.
     */
    private val onCheckInDateSet = MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
        Timber.i("New check-in date range selected ${it.first} ${it.second}")
        val dateFrom = with(DateUtils) { it.first.toLocalDateTime() }
        val dateTo = with(DateUtils) { it.second.toLocalDateTime() }
        if (dateFrom < dateTo) {
            drawerBinding.textViewCheckedInFrom.text =
                DateUtils.dateToDisplayLocaleDate(dateFrom)
            drawerBinding.textViewCheckedInTo.text =
                DateUtils.dateToDisplayLocaleDate(dateTo)
            // The raw millis are stored, not the local dates, so setupDates can format them again
            // and preselect them in the picker.
            historyState = historyState.copy(
                checkedInFromMilliUtc = it.first,
                checkedInToMilliUtc = it.second
            )
            listener?.invoke(historyState)
        }
    }
    /**
     * Same steps as onCheckInDateSet, but it updates the check-out labels and the checkedOut
     * fields.
     */
    private val onCheckOutDateSet = MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
        Timber.i("New check-out date range selected ${it.first} ${it.second}")
        val dateFrom = with(DateUtils) { it.first.toLocalDateTime() }
        val dateTo = with(DateUtils) { it.second.toLocalDateTime() }
        if (dateFrom < dateTo) {
            drawerBinding.textViewCheckedOutFrom.text =
                DateUtils.dateToDisplayLocaleDate(dateFrom)
            drawerBinding.textViewCheckedOutTo.text =
                DateUtils.dateToDisplayLocaleDate(dateTo)
            historyState = historyState.copy(
                checkedOutFromMilliUtc = it.first,
                checkedOutToMilliUtc = it.second
            )
            listener?.invoke(historyState)
        }
    }
    /**
     * Null until setupView runs, so the groups use null-safe calls when they notify it.
     */
    private var adapter: Adapter? = null
    private var groups: List<Group>? = null
    /**
     * Receives the whole model after each user change or reset; setState and restore do not call
     * it.
     */
    var listener: ((ParcelHistorySearchModel) -> Unit)? = null
    /**
     * Date fields use 0 to mean no selection; each date check below tests both ends against 0.
     */
    var historyState: ParcelHistorySearchModel = ParcelHistorySearchModel()
    /**
     * Signal with no payload that tells each group to re-sync its items from historyState.
     */
    var publisher: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Holds the groups' publisher subscriptions so destroy can end them together.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Set in setupView; onRestoreInstanceState checks isInitialized because a restore can come
     * before setup.
     */
    lateinit var drawerBinding: HistoryDrawerContentBinding

    fun setupView(isMultimailroom: Boolean) {
        // Overwrites any state set earlier, so setState should be called after this, not before.
        historyState = ParcelHistorySearchModel(isMultimailroom = isMultimailroom)
        // FilterGroup reads historyState.isMultimailroom while it is built, so historyState has to
        // be assigned first.
        groups = listOf(FilterGroup(), SortGroup())
        adapter = Adapter(groups?.flatMap { it.createItems() } ?: emptyList())
        recycler.adapter = adapter
        // Runs after the adapter is attached, so the first setupModels in each group can notify a
        // real adapter.
        groups?.forEach { it.initModels() }
        val inflater = LayoutInflater.from(context)
        drawerBinding =
            HistoryDrawerContentBinding.inflate(inflater, this, false)
        (drawerBinding.root.getChildAt(3) as ViewGroup).addView(recycler)
        addView(drawerBinding.root)
        drawerBinding.textViewTitle.text =
            context.getString(R.string.history_list_drawer_filters_title)
        setupDates()
        // Reset restores the defaults: no dates, all four statuses, sorted by last modified,
        // descending.
        drawerBinding.buttonReset.setOnClickListener {
            historyState = historyState.copy(
                checkedInFromMilliUtc = 0,
                checkedInToMilliUtc = 0,
                checkedOutFromMilliUtc = 0,
                checkedOutToMilliUtc = 0,
                statues = listOf(
                    ParcelHistorySearchStatusModel.COLLECTED,
                    ParcelHistorySearchStatusModel.EXPECTED,
                    ParcelHistorySearchStatusModel.HELD,
                    ParcelHistorySearchStatusModel.RETRIEVED
                ),
                sortedBy = ParcelHistorySearchByModel.LAST_MODIFIED,
                sort = SortDirectionModel.DESC,
            )
            listener?.invoke(historyState)
            drawerBinding.textViewCheckedInFrom.text =
                resources.getString(R.string.generic_no_selection)
            drawerBinding.textViewCheckedInTo.text =
                resources.getString(R.string.generic_no_selection)
            drawerBinding.textViewCheckedOutFrom.text =
                resources.getString(R.string.generic_no_selection)
            drawerBinding.textViewCheckedOutTo.text =
                resources.getString(R.string.generic_no_selection)
            // Makes both groups re-read the reset statuses and sort state, because their items
            // still show the old choices.
            publisher.onNext(Unit)
        }
    }

    /**
     * For each range, both labels show formatted dates only when both ends are non-zero; otherwise
     * both show the no-selection text. It then rebinds the click listeners, which capture the
     * millis current at this moment.
     */
    private fun setupDates() {
        if (historyState.checkedInFromMilliUtc != 0L && historyState.checkedInToMilliUtc != 0L) {
            drawerBinding.textViewCheckedInFrom.text = DateUtils.dateToDisplayLocaleDate(
                DateUtils.getInstant(historyState.checkedInFromMilliUtc)
            )
            drawerBinding.textViewCheckedInTo.text = DateUtils.dateToDisplayLocaleDate(
                DateUtils.getInstant(historyState.checkedInToMilliUtc)
            )
        } else {
            drawerBinding.textViewCheckedInFrom.text =
                context.resources.getString(R.string.generic_no_selection)
            drawerBinding.textViewCheckedInTo.text =
                context.resources.getString(R.string.generic_no_selection)
        }

        if (historyState.checkedOutFromMilliUtc != 0L && historyState.checkedOutToMilliUtc != 0L) {
            drawerBinding.textViewCheckedOutFrom.text = DateUtils.dateToDisplayLocaleDate(
                DateUtils.getInstant(historyState.checkedOutFromMilliUtc)
            )
            drawerBinding.textViewCheckedOutTo.text = DateUtils.dateToDisplayLocaleDate(
                DateUtils.getInstant(historyState.checkedOutToMilliUtc)
            )
        } else {
            drawerBinding.textViewCheckedOutFrom.text =
                context.resources.getString(R.string.generic_no_selection)
            drawerBinding.textViewCheckedOutTo.text =
                context.resources.getString(R.string.generic_no_selection)
        }
        drawerBinding.constraintLayoutCheckedIn.setDateChangeListener(
            historyState.checkedInFromMilliUtc,
            historyState.checkedInToMilliUtc,
            onCheckInDateSet
        )
        drawerBinding.constraintLayoutCheckedOut.setDateChangeListener(
            historyState.checkedOutFromMilliUtc,
            historyState.checkedOutToMilliUtc,
            onCheckOutDateSet
        )
    }

    /**
     * Opens a Material date-range picker when the layout is clicked. dateFrom and dateTo are fixed
     * when the listener is bound, not read at click time.
     */
    private fun ConstraintLayout.setDateChangeListener(
        dateFrom: Long,
        dateTo: Long,
        onChange: MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>
    ) {
        setOnClickListener {
            // A range is preselected only when both ends are set; a half-set range opens the
            // picker empty.
            val hasDefaultDates = dateFrom != 0L && dateTo != 0L
            val datePicker =
                MaterialDatePicker.Builder.dateRangePicker()
                    .run {
                        if (hasDefaultDates) {
                            setSelection(Pair(dateFrom, dateTo))
                                .setPositiveButtonText("Update")
                        } else {
                            this
                        }
                    }
                    .build()
            datePicker.addOnPositiveButtonClickListener(onChange)
            // The dialog is shown through the child fragment manager of the fragment that hosts
            // this view. findFragment throws if the view is not inside a fragment.
            datePicker.show(
                this@HistoryFilterView.findFragment<Fragment>().childFragmentManager,
                "Datepickerdialog"
            )
        }
    }

    /**
     * The parent's saved state is dropped, and the model itself becomes this view's saved state.
     */
    override fun onSaveInstanceState(): Parcelable {
        super.onSaveInstanceState()
        return historyState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // When the state is the model, the parent gets the empty AbsSavedState in its place,
        // because the parent did not save one of its own.
        super.onRestoreInstanceState(
            if (state is ParcelHistorySearchModel) AbsSavedState.EMPTY_STATE else state
        )
        (state as? ParcelHistorySearchModel)?.let {
            historyState = it
            // Only redraws the date labels if setupView has already inflated the binding.
            if (::drawerBinding.isInitialized) setupDates()
            // Makes the groups' checkboxes and sort items match the restored model.
            publisher.onNext(Unit)
        }
    }

    /**
     * Sends a click to the group of the clicked item; items that are not GroupedItem, such as
     * headers, are ignored.
     */
    inner class Adapter(items: List<Item>) : ExtendedNavigationView.Adapter(items) {
        override fun onItemClicked(item: Item) {
            (item as? GroupedItem)?.group?.onItemClicked(item)
        }
    }

    /**
     * Status filter section. Each checkbox maps to one ParcelHistorySearchStatusModel value in
     * historyState.statues.
     */
    inner class FilterGroup : Group {
        override val header = Item.Header(R.string.history_list_drawer_filter_title)
        override var items: List<Item>
        override val footer = Item.Separator()
        /**
         * The initial checked value is taken from historyState when the group is built inside
         * setupView.
         */
        private val heldCheckbox = Item.CheckboxGroup(
            R.string.history_list_drawer_filter_held,
            this,
            historyState.statues.contains(ParcelHistorySearchStatusModel.HELD)
        )
        private val collectedCheckbox = Item.CheckboxGroup(
            R.string.history_list_drawer_filter_collected,
            this,
            historyState.statues.contains(ParcelHistorySearchStatusModel.COLLECTED)
        )
        private val retrievedCheckbox = Item.CheckboxGroup(
            R.string.history_list_drawer_filter_retrieved,
            this,
            historyState.statues.contains(ParcelHistorySearchStatusModel.RETRIEVED)
        )
        private val expectedCheckbox = Item.CheckboxGroup(
            R.string.history_list_drawer_filter_expected,
            this,
            historyState.statues.contains(ParcelHistorySearchStatusModel.EXPECTED)
        )

        /**
         * Expected and retrieved appear only for multimailroom. For example, without it the list
         * is [held, collected]; with it the list is [expected, held, collected, retrieved].
         */
        init {
            val data = mutableListOf<Item>()
            if (historyState.isMultimailroom)
                data.add(expectedCheckbox)
            data.add(heldCheckbox)
            data.add(collectedCheckbox)
            if (historyState.isMultimailroom)
                data.add(retrievedCheckbox)
            items = data
        }

        /**
         * Syncs once now, then again on every publisher emission until destroy disposes the
         * subscription.
         */
        override fun initModels() {
            setupModels()
            compositeDisposable += publisher.subscribe {
                setupModels()
            }
        }

        /**
         * All four checkboxes are set, including ones hidden when not multimailroom, so their
         * state stays in line with statues.
         */
        private fun setupModels() {
            (collectedCheckbox).checked =
                historyState.statues.contains(ParcelHistorySearchStatusModel.COLLECTED)
            (heldCheckbox).checked =
                historyState.statues.contains(ParcelHistorySearchStatusModel.HELD)
            (retrievedCheckbox).checked =
                historyState.statues.contains(ParcelHistorySearchStatusModel.RETRIEVED)
            (expectedCheckbox).checked =
                historyState.statues.contains(ParcelHistorySearchStatusModel.EXPECTED)
            adapter?.notifyItemChanged(collectedCheckbox)
            adapter?.notifyItemChanged(heldCheckbox)
            adapter?.notifyItemChanged(retrievedCheckbox)
            adapter?.notifyItemChanged(expectedCheckbox)
        }

        /**
         * Flips the clicked checkbox, then toggles its status in a copy of the list. For example,
         * clicking held with statues [HELD, COLLECTED] gives [COLLECTED].
         */
        override fun onItemClicked(item: Item) {
            (item as Item.CheckboxGroup).checked = !item.checked
            val newStatuses = historyState.statues.toMutableList()
            when (item) {
                collectedCheckbox -> {
                    if (newStatuses.contains(ParcelHistorySearchStatusModel.COLLECTED)) {
                        newStatuses.remove(ParcelHistorySearchStatusModel.COLLECTED)
                    } else {
                        newStatuses.add(ParcelHistorySearchStatusModel.COLLECTED)
                    }
                }
                heldCheckbox -> {
                    if (newStatuses.contains(ParcelHistorySearchStatusModel.HELD)) {
                        newStatuses.remove(ParcelHistorySearchStatusModel.HELD)
                    } else {
                        newStatuses.add(ParcelHistorySearchStatusModel.HELD)
                    }
                }
                retrievedCheckbox -> {
                    if (newStatuses.contains(ParcelHistorySearchStatusModel.RETRIEVED)) {
                        newStatuses.remove(ParcelHistorySearchStatusModel.RETRIEVED)
                    } else {
                        newStatuses.add(ParcelHistorySearchStatusModel.RETRIEVED)
                    }
                }
                expectedCheckbox -> {
                    if (newStatuses.contains(ParcelHistorySearchStatusModel.EXPECTED)) {
                        newStatuses.remove(ParcelHistorySearchStatusModel.EXPECTED)
                    } else {
                        newStatuses.add(ParcelHistorySearchStatusModel.EXPECTED)
                    }
                }
            }
            // A new list goes into a copy of the model rather than changing the old list in place.
            historyState = historyState.copy(statues = newStatuses)
            adapter?.notifyItemChanged(item)
            listener?.invoke(historyState)
        }
    }

    /**
     * Sort section. Only one of its two items is non-zero at a time, and that item's value encodes
     * the direction.
     */
    inner class SortGroup : Group {
        override val header = Item.Header(R.string.history_list_drawer_sort_title)
        override var items: List<Item>
        override val footer = Item.Separator()
        private val alphabetically = Item.MultiSort(R.string.history_list_drawer_sort_alpha, this)
        private val lastUpdated = Item.MultiSort(R.string.history_list_drawer_sort_updated, this)

        init {
            items = listOf(alphabetically, lastUpdated)
        }

        override fun initModels() {
            setupModels()
            compositeDisposable += publisher.subscribe {
                setupModels()
            }
        }

        // Sort item states: 0 = not set, 1 = ascending, 2 = descending
        private fun setupModels() {
            // Example: the reset defaults of LAST_MODIFIED with DESC give alphabetically 0 and
            // lastUpdated 2.
            val defaultState =
                if (historyState.sort == SortDirectionModel.ASC) 1 else 2
            alphabetically.state =
                if (historyState.sortedBy == ParcelHistorySearchByModel.RECIPIENT_NAME) defaultState else 0
            lastUpdated.state =
                if (historyState.sortedBy == ParcelHistorySearchByModel.LAST_MODIFIED) defaultState else 0
            adapter?.notifyItemChanged(alphabetically)
            adapter?.notifyItemChanged(lastUpdated)
        }

        /**
         * Clears every item in the group to 0, then advances only the clicked one, so the other
         * sort option always ends unset.
         */
        override fun onItemClicked(item: Item) {
            item as Item.MultiStateGroup
            val currentState = item.state
            // Reset all to default
            item.group.items.forEach {
                (it as Item.MultiStateGroup).state = 0
            }
            // Computed from the state held before the reset. An unset item starts ascending, and
            // each later click alternates: 0 to 1, 1 to 2, 2 to 1.
            item.state = when (currentState) {
                0 -> 1
                1 -> 2
                2 -> 1
                else -> throw Exception("Unknown state")
            }
            // Any item that is neither field falls back to sorting by last modified.
            historyState =
                when (item) {
                    alphabetically -> historyState.copy(sortedBy = ParcelHistorySearchByModel.RECIPIENT_NAME)
                    lastUpdated -> historyState.copy(sortedBy = ParcelHistorySearchByModel.LAST_MODIFIED)
                    else -> historyState.copy(sortedBy = ParcelHistorySearchByModel.LAST_MODIFIED)
                }
            // State 1 means ascending and anything else means descending. For example, clicking
            // lastUpdated while it is at 2 gives 1, so the sort becomes ASC.
            historyState =
                if (item.state == 1) {
                    historyState.copy(sort = SortDirectionModel.ASC)
                } else {
                    historyState.copy(sort = SortDirectionModel.DESC)
                }
            listener?.invoke(historyState)
            // Every item in the group is redrawn, because the reset above may have cleared the one
            // that was active before.
            item.group.items.forEach {
                adapter?.notifyItemChanged(it)
            }
        }
    }

    /**
     * Replaces the model and lets the groups re-sync. It does not call listener, so a state pushed
     * in from outside is not sent back.
     */
    fun setState(newState: ParcelHistorySearchModel) {
        historyState = newState
        publisher.onNext(Unit)
    }

    /**
     * Once disposed, the CompositeDisposable disposes anything added to it later, so a new
     * setupView would not get working subscriptions.
     */
    fun destroy() {
        compositeDisposable.dispose()
    }
}

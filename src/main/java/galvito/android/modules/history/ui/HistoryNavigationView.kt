/*
 * Keeps a drawer of history search options in step with one shared ParcelHistorySearchModel,
 * historyState. The options are a date range chosen in a range picker, collected and not-collected
 * checkboxes, and a sort method with a direction. FilterGroup and SortGroup each build items for
 * one shared adapter and write clicks into historyState; every accepted change then passes
 * historyState to listener. setupView must run before the drawer is used: it adds the layout,
 * syncs the groups and wires the buttons. Reset writes default values and emits on publisher,
 * which both groups subscribe to so they redraw their items; destroy disposes those subscriptions.
 */
package galvito.android.modules.history.ui

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import com.borax12.materialdaterangepicker.date.DatePickerDialog
import galvito.android.R
import galvito.android.domain.models.ParcelHistorySearchModel
import galvito.android.utils.DateUtils
import galvito.android.utils.ui.ExtendedNavigationView
import galvito.android.utils.ui.inflate
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.history_drawer_content.view.*
import timber.log.Timber
import java.util.Calendar

class HistoryNavigationView : ExtendedNavigationView {
	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

	private val groups = listOf(FilterGroup(), SortGroup())
	private val adapter: Adapter
	private var onDateSet: DatePickerDialog.OnDateSetListener

	var listener: ((ParcelHistorySearchModel) -> Unit)? = null
	var historyState = ParcelHistorySearchModel()
	var publisher = PublishSubject.create<Unit>()
	var compositeDisposable = CompositeDisposable()
	var activity: Activity? = null

	init {
		// Items come from the filter group first, then the sort group, in one flat list.
		adapter = Adapter(groups.map { it.createItems() }.flatten())

		onDateSet =
			com.borax12.materialdaterangepicker.date.DatePickerDialog.OnDateSetListener { view, mYearStart, mMonthStart, mDayStart, mYearEnd, mMonthEnd, mDayEnd ->
				Timber.i("New date range selected $mDayStart/$mMonthStart/$mYearStart $mDayEnd/$mMonthEnd/$mYearEnd")
				// The picker gives zero-based months, so adding 1 turns month 0 into January for
				// createDate.
				val dateStart = DateUtils.createDate(mYearStart, mMonthStart + 1, mDayStart)
				// The end is set to 23:59, so a range on a single day still passes the check below
				// and covers that whole day.
				val dateEnd = DateUtils.createDate(mYearEnd, mMonthEnd + 1, mDayEnd, 23, 59)
				// If the start is not before the end, the selection is dropped: the labels, the
				// state and listener all stay as they were.
				if (dateStart < dateEnd) {
					// persist date range
					textView_date_from.text = DateUtils.dateToStringShort(dateStart)
					textView_date_to.text = DateUtils.dateToStringShort(dateEnd)

					val dateStartMillis = DateUtils.toMillisUtc(dateStart)
					// A null conversion keeps the previous bound rather than writing a partial
					// value.
					if (dateStartMillis != null) {
						historyState.fromMilli = dateStartMillis
					}
					val dateEndMillis = DateUtils.toMillisUtc(dateEnd)
					if (dateEndMillis != null) {
						historyState.toMilli = dateEndMillis
					}
					listener?.invoke(historyState)
				}
			}
	}

	fun setupView() {
		recycler.adapter = adapter
		// Each group reads historyState here, so its checkboxes and sort states reflect the state
		// at the moment this runs.
		groups.forEach { it.initModels() }
		val drawer = inflate(R.layout.history_drawer_content) as ViewGroup
		(drawer.getChildAt(1) as ViewGroup).addView(recycler)
		addView(drawer)
		textView_title.text = context.getString(R.string.history_list_drawer_filters_title)
		setupDates()

		button_reset.setOnClickListener {
			// The defaults are no date range (0 for both bounds), both kinds included, sort method
			// 1 (last updated) and descending order.
			historyState.run {
				fromMilli = 0
				toMilli = 0
				includeNotCollected = true
				includeCollected = true
				sortMethod = 1
				orderAsc = false
			}
			listener?.invoke(historyState)
			textView_date_from.text = ""
			textView_date_to.text = ""

			// This emission makes both groups rerun setupModels, so their items match the reset
			// state.
			publisher.onNext(Unit)
		}
	}

	private fun setupDates() {
		// A bound of 0 means unset, so the labels are filled only when both bounds exist.
		if (historyState.fromMilli != 0.toLong() && historyState.toMilli != 0.toLong()) {
			textView_date_from.text =
				DateUtils.dateToStringShort(DateUtils.toDateFormattedUtc(historyState.fromMilli))
			textView_date_to.text =
				DateUtils.dateToStringShort(DateUtils.toDateFormattedUtc(historyState.toMilli))
		}
		button_dates.setOnClickListener {
			val calendar = Calendar.getInstance()
			// With no stored range the picker opens on today; otherwise it opens on the stored
			// range, and monthValue - 1 converts back to the picker's zero-based months.
			if (historyState.fromMilli == 0.toLong() && historyState.toMilli == 0.toLong()) {
				val datePickerDialog = DatePickerDialog.newInstance(
					onDateSet,
					calendar.get(Calendar.YEAR),
					calendar.get(
						Calendar.MONTH
					),
					calendar.get(Calendar.DAY_OF_MONTH)
				)
				datePickerDialog.show(activity?.fragmentManager, "Datepickerdialog")
			} else {
				val dateFrom = DateUtils.toDateFormattedUtc(historyState.fromMilli)
				val dateTo = DateUtils.toDateFormattedUtc(historyState.toMilli)
				val datePickerDialog = DatePickerDialog.newInstance(
					onDateSet,
					dateFrom.year,
					dateFrom.monthValue - 1,
					dateFrom.dayOfMonth,
					dateTo.year,
					dateTo.monthValue - 1,
					dateTo.dayOfMonth
				)

				datePickerDialog.show(activity?.fragmentManager, "Datepickerdialog")
			}
		}
	}

	/**
	 * Returns historyState in place of the superclass state, which is not kept.
	 */
	override fun onSaveInstanceState(): Parcelable? {
		super.onSaveInstanceState()
		return historyState
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		super.onRestoreInstanceState(state)
		if (state != null) {
			// A restored state of any other type leaves historyState unchanged.
			val fragmentParcelable = state as? ParcelHistorySearchModel
			if (fragmentParcelable != null) {
				historyState = fragmentParcelable
			}

		}
	}

	fun destroy() {
		compositeDisposable.dispose()
	}

	inner class Adapter(items: List<Item>) : ExtendedNavigationView.Adapter(items) {
		/**
		 * Only a GroupedItem is sent on to its group; clicks on any other item do nothing.
		 */
		override fun onItemClicked(item: Item) {
			(item as? GroupedItem)?.group?.onItemClicked(item)
		}
	}

	inner class FilterGroup : Group {
		private val collected = Item.CheckboxGroup(
			title = R.string.history_list_drawer_filter_collected,
			group = this
		)
		private val notCollected = Item.CheckboxGroup(
			title = R.string.history_list_drawer_filter_not_collected,
			group = this
		)

		override val items = listOf(
			collected,
			notCollected
		)

		override val header = Item.Header(R.string.history_list_drawer_filter_title)
		override val footer = Item.Separator()

		override fun initModels() {
			setupModels()
			val publisherDisposable = publisher.subscribe {
				setupModels()
			}
			compositeDisposable += publisherDisposable
		}

		private fun setupModels() {
			// If both flags are false they are set back to true, because the checkboxes always
			// keep at least one kind included.
			if (!historyState.includeCollected && !historyState.includeNotCollected) {
				historyState.includeCollected = true
				historyState.includeNotCollected = true
			}
			collected.checked = historyState.includeCollected
			notCollected.checked = historyState.includeNotCollected
			adapter.notifyItemChanged(collected)
			adapter.notifyItemChanged(notCollected)
		}

		override fun onItemClicked(item: Item) {
			item as Item.CheckboxGroup

			when (item) {
				collected -> {
					// An item toggles only while the other one is checked, so clicking the last
					// checked box changes nothing; it is still redrawn and listener is still
					// called.
					if (notCollected.checked) {
						item.checked = !item.checked
						historyState.includeCollected = item.checked
					}
				}

				notCollected -> {
					if (collected.checked) {
						item.checked = !item.checked
						historyState.includeNotCollected = item.checked
					}
				}
			}
			adapter.notifyItemChanged(item)
			listener?.invoke(historyState)
		}
	}

	inner class SortGroup : Group {
		private val alphabetically = Item.MultiSort(
			title = R.string.history_list_drawer_sort_alpha,
			group = this
		)

		private val lastUpdated = Item.MultiSort(
			title = R.string.history_list_drawer_sort_updated,
			group = this
		)

		override val items = listOf(
			alphabetically,
			lastUpdated
		)

		override val header = Item.Header(R.string.history_list_drawer_sort_title)
		override val footer = Item.Separator()

		override fun initModels() {
			setupModels()
			val publisherDisposable = publisher.subscribe {
				setupModels()
			}
			compositeDisposable += publisherDisposable
		}

		// Item states: 0 = not selected, 1 = ascending, 2 = descending
		private fun setupModels() {
			val order = if (historyState.orderAsc) {
				1
			} else {
				2
			}
			// sortMethod 0 marks alphabetically and 1 marks lastUpdated; any other value leaves
			// both items at 0.
			alphabetically.state = if (historyState.sortMethod == 0) order else 0
			lastUpdated.state = if (historyState.sortMethod == 1) order else 0
			adapter.notifyItemChanged(alphabetically)
			adapter.notifyItemChanged(lastUpdated)
		}

		override fun onItemClicked(item: Item) {
			item as Item.MultiStateGroup
			val currentState = item.state
			// Every item in the group is cleared first, so only the clicked item keeps a
			// direction.
			item.group.items.forEach { (it as Item.MultiStateGroup).state = 0 }
			// The old state chooses the next one: 0 becomes 1 (ascending) and 1 and 2 swap. For
			// example, clicking lastUpdated while it shows 2 sets it to 1.
			item.state = when (currentState) {
				0 -> 1
				1 -> 2
				2 -> 1
				else -> throw Exception("Unknown state")
			}
			when (item) {
				alphabetically -> historyState.sortMethod = 0

				lastUpdated -> historyState.sortMethod = 1

				else -> throw Exception("Unknown sorting")
			}
			// The state derived above decides the direction, so state 1 means ascending and state
			// 2 means descending.
			historyState.orderAsc = item.state == 1

			listener?.invoke(historyState)
			// The whole group is redrawn because the other item may just have been cleared.
			item.group.items.forEach { adapter.notifyItemChanged(it) }
		}
	}
}

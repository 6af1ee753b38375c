// Replacement for epoxy-paging3 (not served): an EpoxyController that builds one model per item of
// the submitted PagingData, kept in step by an AsyncPagingDataDiffer as the library does.
package com.airbnb.epoxy.paging3

import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow

abstract class PagingDataEpoxyController<T : Any>(
    private val modelBuildingHandler: Handler,
    diffingHandler: Handler
) : EpoxyController(modelBuildingHandler, diffingHandler) {

    // One slot per item; null until built. Touched only on the model building thread, where the
    // differ also delivers its list updates.
    private val models = ArrayList<EpoxyModel<*>?>()

    private val differ = AsyncPagingDataDiffer<T>(
        diffCallback = itemDiffCallback(),
        updateCallback = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                models.addAll(position, List(count) { null })
                requestModelBuild()
            }

            override fun onRemoved(position: Int, count: Int) {
                models.subList(position, position + count).clear()
                requestModelBuild()
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                models.add(toPosition, models.removeAt(fromPosition))
                requestModelBuild()
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                for (i in position until position + count) models[i] = null
                requestModelBuild()
            }
        },
        mainDispatcher = modelBuildingHandler.asCoroutineDispatcher(),
        workerDispatcher = diffingHandler.asCoroutineDispatcher()
    )

    val loadStateFlow: Flow<CombinedLoadStates> get() = differ.loadStateFlow

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    /** Adds the item models; override to add others around them. */
    open fun addModels(models: List<EpoxyModel<*>>) {
        super.add(models)
    }

    final override fun buildModels() {
        // peek reads an item without triggering a page load.
        val built = models.indices.map { i -> models[i] ?: buildItemModel(i, differ.peek(i)).also { models[i] = it } }
        addModels(built)
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        // Reading the bound item tells paging where the user is, so it loads further pages.
        modelBuildingHandler.post {
            if (differ.itemCount > 0) differ.getItem(position.coerceIn(0, differ.itemCount - 1))
        }
    }

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) = differ.submitData(lifecycle, pagingData)

    fun retry() = differ.retry()

    fun refresh() = differ.refresh()

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    private companion object {
        /** The library's default: items compare with equals. */
        @SuppressLint("DiffUtilEquals")
        fun <T : Any> itemDiffCallback() = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
        }
    }
}

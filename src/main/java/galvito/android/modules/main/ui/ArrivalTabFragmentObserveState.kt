package galvito.android.modules.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import com.galvito.mobile_utils.ui.SimpleCountingIdlingResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 提交数据项(PagingData)给PagingData Adapter
 *
 * @param data 类型为[PagingData<ListItem>]
 */
internal suspend inline fun ArrivalTabFragment.submitPagingData(data: PagingData<ListItem>){
    // Runs even when controller is null, so the idling count is still released. submitData
    // suspends until the data is replaced, so this runs before it.
    SimpleCountingIdlingResource.endIdleProcess()
    controller?.submitData(data)
}

/**
 * 监听分页数据的更新，并把变化提交给PagingData Adapter
 *
 * @param owner 类型为[LifecycleOwner]
 * @param state 类型为[Lifecycle.State]
 */
internal suspend inline fun ArrivalTabFragment.collectPagingData(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<PagingData<ListItem>>
){
    // repeatOnLifecycle stops collecting below state and restarts on re-entry; collectLatest
    // cancels a pending submit when newer data arrives.
    owner.repeatOnLifecycle(state){ flow.collectLatest { submitPagingData(it) } }
}


/**
 * 显示首页中心统计信息
 */
internal inline fun ArrivalTabFragment.showCenterStat(count: Int){
    binding.textViewStat.text = generateCenterSpannableText(count)
}

/**
 * 监听首页中心统计信息的更新
 */
internal suspend inline fun ArrivalTabFragment.collectCenterStat(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Int>
){
    owner.repeatOnLifecycle(state){ flow.collectLatest { showCenterStat(it) } }
}

/**
 * 显示底部部门邮件签收统计信息
 */
internal inline fun ArrivalTabFragment.showRecipientsStat(count: Int){
    // Shown as plain decimal digits, without grouping separators.
    binding.statRecipients.setStatistic(count.toString())
}

/**
 * 监听底部部门邮件签收统计信息变化
 */
internal suspend inline fun ArrivalTabFragment.collectRecipientsStat(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Int>
){
    owner.repeatOnLifecycle(state){ flow.collectLatest { showRecipientsStat(it) } }
}

/*
 * Translates the history sort option between the UI model and the API DTO. The model's
 * RECIPIENT_NAME corresponds to the DTO's TENANT_NAME, and LAST_MODIFIED keeps its name on both
 * sides.
 */
package galvito.android.domain.model.mapper

import com.galvito.api.dto.history.ParcelHistorySortByDto
import com.galvito.mobile_utils.mapper.Mapper

import galvito.android.modules.history.model.ParcelHistorySearchByModel

object HistorySortByMapper : Mapper<ParcelHistorySearchByModel, ParcelHistorySortByDto> {
  /**
   * Both whens are exhaustive expressions without an else branch, so a constant added to either
   * enum stops compilation until it is paired here.
   */
  override fun mapToSource(target: ParcelHistorySearchByModel): ParcelHistorySortByDto =
      when (target) {
        ParcelHistorySearchByModel.RECIPIENT_NAME -> ParcelHistorySortByDto.TENANT_NAME
        ParcelHistorySearchByModel.LAST_MODIFIED -> ParcelHistorySortByDto.LAST_MODIFIED
      }

  override fun mapToTarget(source: ParcelHistorySortByDto): ParcelHistorySearchByModel =
      when (source) {
        ParcelHistorySortByDto.TENANT_NAME -> ParcelHistorySearchByModel.RECIPIENT_NAME
        ParcelHistorySortByDto.LAST_MODIFIED -> ParcelHistorySearchByModel.LAST_MODIFIED
      }
}

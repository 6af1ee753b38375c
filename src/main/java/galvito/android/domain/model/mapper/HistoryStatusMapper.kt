/*
 * Converts the history status filter between the UI search model and the API DTO one-to-one.
 * COLLECTED, HELD, EXPECTED and RETRIEVED each map to the constant of the same name in both
 * directions, so mapToSource followed by mapToTarget returns the original value.
 */
package galvito.android.domain.model.mapper

import com.galvito.api.dto.history.ParcelHistoryStatusDto
import com.galvito.mobile_utils.mapper.Mapper

import galvito.android.modules.history.model.ParcelHistorySearchStatusModel

object HistoryStatusMapper :
    Mapper<ParcelHistorySearchStatusModel, ParcelHistoryStatusDto> {
  /**
   * The when has no else branch, so a new status constant on either side must be mapped here
   * before the module compiles.
   */
  override fun mapToSource(target: ParcelHistorySearchStatusModel): ParcelHistoryStatusDto =
      when (target) {
        ParcelHistorySearchStatusModel.COLLECTED -> ParcelHistoryStatusDto.COLLECTED
        ParcelHistorySearchStatusModel.HELD -> ParcelHistoryStatusDto.HELD
        ParcelHistorySearchStatusModel.EXPECTED -> ParcelHistoryStatusDto.EXPECTED
        ParcelHistorySearchStatusModel.RETRIEVED -> ParcelHistoryStatusDto.RETRIEVED
      }

  override fun mapToTarget(source: ParcelHistoryStatusDto): ParcelHistorySearchStatusModel =
      when (source) {
        ParcelHistoryStatusDto.COLLECTED -> ParcelHistorySearchStatusModel.COLLECTED
        ParcelHistoryStatusDto.HELD -> ParcelHistorySearchStatusModel.HELD
        ParcelHistoryStatusDto.EXPECTED -> ParcelHistorySearchStatusModel.EXPECTED
        ParcelHistoryStatusDto.RETRIEVED -> ParcelHistorySearchStatusModel.RETRIEVED
      }
}

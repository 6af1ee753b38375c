/*
 * Maps the sort direction between the domain SortDirectionModel and the API SortDirectionDto,
 * pairing ASC with ASC and DESC with DESC in both directions.
 */
package galvito.android.domain.model.mapper

import com.galvito.api.dto.paged.SortDirectionDto
import com.galvito.mobile_utils.mapper.Mapper

import galvito.android.domain.model.SortDirectionModel

object SortDirectionMapper : Mapper<SortDirectionModel, SortDirectionDto> {
  /**
   * This is an exhaustive when without else, so a new direction constant fails compilation until
   * it is handled in both methods.
   */
  override fun mapToSource(target: SortDirectionModel): SortDirectionDto =
      when (target) {
        SortDirectionModel.ASC -> SortDirectionDto.ASC
        SortDirectionModel.DESC -> SortDirectionDto.DESC
      }

  override fun mapToTarget(source: SortDirectionDto): SortDirectionModel =
      when (source) {
        SortDirectionDto.ASC -> SortDirectionModel.ASC
        SortDirectionDto.DESC -> SortDirectionModel.DESC
      }
}

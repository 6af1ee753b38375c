/*
 * Contract for use cases that expose their result as LiveData built from Params.
 */
package galvito.android.domain.interactors.base

import androidx.lifecycle.LiveData
import com.galvito.core.domain.usecase.Params

interface BaseUseCaseLiveData<T> {
    fun getLiveData(params: Params) : LiveData<T>
}

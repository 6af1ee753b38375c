/*
 * Gives subclasses one CompositeDisposable, which is disposed along with its subscriptions when
 * the view model is cleared.
 */
package galvito.android.modules.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    protected val mCompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        mCompositeDisposable.dispose()
        super.onCleared()
    }
}

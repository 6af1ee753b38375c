/*
 * ViewModel base that holds one CompositeDisposable for subclasses and disposes it when the
 * ViewModel is cleared.
 */
package com.galvito.core.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    protected val mCompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        mCompositeDisposable.dispose()
        super.onCleared()

    }
}

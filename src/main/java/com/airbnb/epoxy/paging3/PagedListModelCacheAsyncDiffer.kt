package com.airbnb.epoxy.paging3

import androidx.paging.AsyncPagedListDiffer
import androidx.recyclerview.widget.AsyncDifferConfig
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.util.concurrent.Executor

/**
 * Paged list differ for [PagedListModelCache]. When the cache builds models on a handler other
 * than Epoxy's default one, list updates are posted to that handler as well.
 */
class PagedListModelCacheAsyncDiffer(
    cache: PagedListModelCache,
    updatecallback: PagedListModelCacheUpdateCallback,
    config: AsyncDifferConfig
) : AsyncPagedListDiffer<EpoxyModel<*>>(updatecallback, config) {
    init {
        // With Epoxy's default handler the differ is left unchanged; only another handler needs
        // its updates redirected.
        if (cache.modelBuildingHandler != EpoxyController.defaultModelBuildingHandler) {
            // Paging applies updates through its main thread executor; replace it with one that
            // posts to the handler used for building models.
            try {
                // The field is private, so it is reached by name through reflection; if a Paging
                // release renames it, the lookup throws.
                val field = AsyncPagedListDiffer::class.java.getDeclaredField("mainThreadExecutor")
                field.isAccessible = true
                field.set(
                    this,
                    Executor { command -> cache.modelBuildingHandler.post(command) }
                )
            } catch (t: Throwable) {
                LogInstrumentation.e(
                    "PagedListModelCache", "Failed to hijack update handler in AsyncPagedListDiffer." +
                            "You can only build models on the main thread", t
                )
                // The error is logged and then rethrown, so construction fails instead of applying
                // updates on a thread other than the model-building one.
                throw IllegalStateException(
                    "Failed to hijack update handler in AsyncPagedListDiffer." +
                            "You can only build models on the main thread", t
                )
            }
        }
    }
}

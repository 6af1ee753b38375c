package galvito.android.testing

import backendstub.BackendStub
import devicestub.AndroidKeyStoreStandIn

/**
 * Starts the backend replacement (stubs/backendstub) and points the app's clients at it through
 * the `galvito.backend.url` setting; installs the device key store stand-in. [AppProcess] touches
 * [stub] before the application is created, and restarts it when the test's process ends, so each
 * test gets a backend freshly seeded.
 */
object TestBackend {
    private var current: BackendStub? = null

    init {
        AndroidKeyStoreStandIn.install()
    }

    val stub: BackendStub
        get() = current ?: BackendStub(0).also {
            it.start()
            System.setProperty("galvito.backend.url", it.url())
            current = it
        }

    /** A new backend from the seed for the next test, if this one had one. */
    fun restart() {
        current?.let {
            it.stop()
            current = null
            stub
        }
    }
}

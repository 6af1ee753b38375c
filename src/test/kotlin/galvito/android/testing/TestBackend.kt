package galvito.android.testing

import backendstub.BackendStub
import devicestub.AndroidKeyStoreStandIn

/**
 * Starts the backend replacement (stubs/backendstub) once per class loader and points the app's
 * clients at it through the `galvito.backend.url` setting; installs the device key store stand-in.
 * Call it before the application is created.
 */
object TestBackend {
    val stub: BackendStub by lazy {
        AndroidKeyStoreStandIn.install()
        BackendStub(0).also {
            it.start()
            System.setProperty("galvito.backend.url", it.url())
        }
    }
}

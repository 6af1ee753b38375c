/*
 * Holds photo load state, defaulting to loading with no url, file or error.
 */
package galvito.android.modules.base.state

import java.io.File

data class PhotoStore(val loading: Boolean = true, val url: String? = null, val bitmap: File? = null, val error: Boolean = false)

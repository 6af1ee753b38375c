package galvito.android.modules.core.model

data class LinkData(
    val email: String,
    val id: String,
    val token: String
)

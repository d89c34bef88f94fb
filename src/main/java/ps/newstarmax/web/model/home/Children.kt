/*
 * Immutable record of thirteen properties; Kotlin generates equality, hashCode, toString and copy
 * from all of them.
 */
package ps.newstarmax.web.model.home

data class Children(
    val color: String,
    val common_name: String,
    val created_at: String,
    val deleted_at: Any,
    val icon: String,
    val id: Int,
    val image: String,
    val key: String,
    val name: String,
    val parent_id: Int,
    val protected: Int,
    val status: Int,
    val updated_at: String
)

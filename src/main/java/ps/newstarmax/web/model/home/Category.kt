/*
 * Plain data holder for a category record, with its display color, icon and status flags.
 */
package ps.newstarmax.web.model.home

data class Category(
    val color: String,
    val created_at: String,
    val deleted_at: Any,
    val icon: String,
    val id: Int,
    val name: String,
    val protected: Int,
    val status: Int,
    val updated_at: String
)

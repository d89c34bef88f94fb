/*
 * Holds a category with the same fields and types as categories.Data, but as a separate type in
 * the details package.
 */
package ps.newstarmax.web.model.details

data class Category(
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

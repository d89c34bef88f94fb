/*
 * Holds one category record; deleted_at is typed Any, so reading it needs a cast or type check.
 */
package ps.newstarmax.web.model.categories

data class Data(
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

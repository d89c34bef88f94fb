/*
 * Value type for one section, combining nested Children, display fields such as color and icon, an
 * ArrayList of Movie entries, and integer status and protected values.
 */
package ps.newstarmax.web.model.home

data class Section(
    val children: List<Children>,
    val color: String,
    val common_name: String,
    val created_at: String,
    val deleted_at: Any,
    val icon: String,
    val id: Int,
    val image: String,
    val key: String,
    val movies: ArrayList<Movie>,
    val name: String,
    val parent_id: Int,
    val protected: Int,
    val status: Int,
    val updated_at: String
)

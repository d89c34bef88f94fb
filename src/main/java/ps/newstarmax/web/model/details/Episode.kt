/*
 * Describes one episode, tied to its title by movie_id and to its season by season_id.
 */
package ps.newstarmax.web.model.details

/**
 * Equality compares every constructor field, id included.
 */
data class Episode(
    val created_at: String,
    val deleted_at: Any,
    val id: Int,
    val image: String,
    val full_image_url: String,
    val full_link_url: String,
    val imdp_id: String,
    val link: String,
    val movie_id: Int,
    val name: String,
    val rate: Double,
    val season_id: Int,
    val status: Int,
    val updated_at: String
)

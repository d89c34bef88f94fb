/*
 * Plain data holder for one season, linked to its movie by movie_id and listing its episodes.
 */
package ps.newstarmax.web.model.details

data class Season(
    val created_at: String,
    val deleted_at: Any,
    val episodes: ArrayList<Episode>,
    val id: Int,
    val image: String,
    val imdp_id: String,
    val movie_id: Int,
    val name: String,
    val number: Int,
    val status: Int,
    val updated_at: String
)

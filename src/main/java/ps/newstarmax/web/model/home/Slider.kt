/*
 * Slider entry holding an embedded Movie alongside its movie_id, plus integer sort and status
 * values.
 */
package ps.newstarmax.web.model.home

data class Slider(
    val created_at: String,
    val deleted_at: Any,
    val id: Int,
    val movie: Movie,
    val movie_id: Int,
    val name: String,
    val sort: Int,
    val status: Int,
    val updated_at: String
)

/*
 * Plain data holder for one channel, embedding the whole Category object alongside the category_id
 * key.
 */
package ps.newstarmax.web.model.home

/**
 * Image and cover paths are stored separately from their full URL fields.
 */
data class Channel(
    val category: Category,
    val category_id: Int,
    val channel: String,
    val cover: String,
    val created_at: String,
    val deleted_at: Any,
    val full_cover_url: String,
    val full_image_url: String,
    val id: Int,
    val image: String,
    val link: String,
    val name: String,
    val slider_image: String,
    val sort: Int,
    val status: Int,
    val updated_at: String,
    val visits: Int
)

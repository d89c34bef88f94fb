/*
 * Describes the full details of one title as a data class, linking it to a Category, a list of
 * related Movie entries and its list of Season values.
 */
package ps.newstarmax.web.model.details

import java.util.ArrayList

import ps.newstarmax.web.model.home.Movie

/**
 * The properties are read-only, but related and seasons are ArrayList values, so their elements
 * can still be changed in place.
 */
data class Data(
    val actors: String,
    val category: Category,
    val category_id: Int,
    val cover: String,
    val created_at: String,
    val deleted_at: Any,
    val details: String,
    val director: String,
    val duration: String,
    val full_cover_url: String,
    val full_image_url: String,
    val full_link_url: String,
    val id: Int,
    val image: String,
    val imdp_id: String,
    val link: String,
    val name: String,
    val production_year: Int,
    val rate: Double,
    val related: ArrayList<Movie>,
    val seasons: ArrayList<Season>,
    val status: Int,
    val type: Int,
    val updated_at: String,
    val views: Int
)

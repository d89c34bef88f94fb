/*
 * Immutable movie record; Java serialization writes its category, seasons and related movies, each
 * related entry a full Movie with nested lists.
 */
package ps.newstarmax.web.model.home

import java.io.Serializable
import java.util.ArrayList

import ps.newstarmax.web.model.details.Category
import ps.newstarmax.web.model.details.Season

/**
 * Serialization throws NotSerializableException unless Category, Season and the runtime deleted_at
 * value are Serializable.
 */
data class Movie(
    val actors: String,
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
    val status: Int,
    val type: Int,
    val updated_at: String,
    val views: Int,
    val category: Category,
    val related: ArrayList<Movie>,
    val seasons: ArrayList<Season>
):Serializable

/*
 * Holds a page number as a string, a mutable ArrayList of movies, and page and record counts.
 */
package ps.newstarmax.web.model.movieByCategories

import ps.newstarmax.web.model.home.Movie

data class Data(
    val current_page: String,
    val movies: ArrayList<Movie>,
    val pages: Int,
    val records: Int
)

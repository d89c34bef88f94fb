/*
 * Has the same fields as the category Data, but movies is a read-only List.
 */
package ps.newstarmax.web.model.search

import ps.newstarmax.web.model.home.Movie

data class Data(
    val current_page: String,
    val movies: List<Movie>,
    val pages: Int,
    val records: Int
)

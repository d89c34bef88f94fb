/*
 * Carries a response envelope: code, status flag, message, errors and a Movie list.
 */
package ps.newstarmax.web.model.searchShow

import ps.newstarmax.web.model.home.Movie

data class ResponseSearchShow(
    val code: Int,
    val data: ArrayList<Movie>,
    val errors: List<String>,
    val message: String,
    val status: Boolean
)

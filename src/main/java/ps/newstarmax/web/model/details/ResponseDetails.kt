/*
 * Wraps one details reply: a code, a status flag, a message, error strings, and a Movie as data.
 */
package ps.newstarmax.web.model.details

import ps.newstarmax.web.model.home.Movie

data class ResponseDetails(
    val code: Int,
    val data: Movie,
    val errors: List<String>,
    val message: String,
    val status: Boolean
)

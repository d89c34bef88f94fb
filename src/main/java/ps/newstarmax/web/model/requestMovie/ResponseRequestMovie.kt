/*
 * Wraps requestMovie Data with a code, a status flag, a message and a list of Error values.
 */
package ps.newstarmax.web.model.requestMovie

data class ResponseRequestMovie(
    val code: Int,
    val data: Data,
    val errors: List<Error>,
    val message: String,
    val status: Boolean
)

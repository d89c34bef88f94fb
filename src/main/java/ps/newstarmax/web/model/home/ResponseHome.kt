/*
 * Holds a home response: status code, Data payload, error strings, message and success flag.
 */
package ps.newstarmax.web.model.home

data class ResponseHome(
    val code: Int,
    val data: Data,
    val errors: List<String>,
    val message: String,
    val status: Boolean
)

/*
 * Wraps search Data with a numeric code, a status flag, a message and error strings.
 */
package ps.newstarmax.web.model.search

data class ResponseSearch(
    val code: Int,
    val data: Data,
    val errors: List<String>,
    val message: String,
    val status: Boolean
)

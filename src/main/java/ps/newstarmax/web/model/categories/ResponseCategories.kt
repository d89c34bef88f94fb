/*
 * Pairs a list of category Data records with a code, status flag, message and errors.
 */
package ps.newstarmax.web.model.categories

data class ResponseCategories(
    val code: Int,
    val `data`: List<Data>,
    val errors: List<String>,
    val message: String,
    val status: Boolean
)

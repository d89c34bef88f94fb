package ps.newstarmax.web.model.requestMovie

/**
 * One validation error of a movie request: the field and its message. It reads as its message, so
 * joined errors show as plain lines.
 */
data class Error(
    val field: String,
    val message: String
) {
    override fun toString() = message
}

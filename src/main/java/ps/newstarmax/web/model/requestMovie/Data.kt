/*
 * Holds one requested item's id, name, language and type, with creation and update times as
 * strings.
 */
package ps.newstarmax.web.model.requestMovie

data class Data(
    val created_at: String,
    val id: Int,
    val language: String,
    val name: String,
    val type: String,
    val updated_at: String
)

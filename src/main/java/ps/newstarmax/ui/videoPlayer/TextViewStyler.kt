package ps.newstarmax.ui.videoPlayer

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/**
 * Collects text settings and applies them to a TextView; [applyTo] changes only what was set, e.g.
 * `TextViewStyler().textSize(16f).applyTo(view)` leaves the typeface alone.
 */
class TextViewStyler {
    private var textSizeSp: Float? = null
    private var textStyle: Int? = null

    /** Text size in sp. */
    fun textSize(sizeSp: Float): TextViewStyler = apply { textSizeSp = sizeSp }

    /** A Typeface style constant: Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC. */
    fun textStyle(style: Int): TextViewStyler = apply { textStyle = style }

    fun applyTo(textView: TextView) {
        textSizeSp?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        textStyle?.let { style ->
            // Typeface.create keeps the current family but replaces its style, so NORMAL also
            // clears a bold that the family already had.
            textView.typeface = Typeface.create(textView.typeface, style)
        }
    }
}

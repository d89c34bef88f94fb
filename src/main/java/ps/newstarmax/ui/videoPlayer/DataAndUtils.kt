package ps.newstarmax.ui.videoPlayer

import android.content.Context
import android.util.TypedValue

/** Unit conversions used by the video player screen. */
object DataAndUtils {

    /** Pixels to density-independent pixels. */
    @JvmStatic
    fun pxToDp(context: Context, px: Float): Float =
        px / context.resources.displayMetrics.density

    /** Density-independent pixels to pixels. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Pixels to scaled pixels (follows the user's font scale). */
    @JvmStatic
    fun pxToSp(context: Context, px: Float): Float {
        val metrics = context.resources.displayMetrics
        val oneSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, metrics)
        return if (oneSp == 0f) px else px / oneSp
    }
}

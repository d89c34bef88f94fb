package ps.newstarmax.ui.videoPlayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Settings of the double-tap seek overlay, kept across configuration changes. VideoPlayerActivity
 * seeds them from the overlay and pushes later changes back onto it.
 */
class PageViewModel : ViewModel() {
    /** Colour (ARGB) of the circle that grows from the tap point. */
    val tapCircleColor = MutableLiveData<Int>()

    /** Depth of the arc on the inner edge of the shaded half, in dp. */
    val arcSize = MutableLiveData<Float>()

    /** Colour (ARGB) of the shaded half behind the circle. */
    val circleBackgroundColor = MutableLiveData<Int>()

    /** How long the circle takes to grow, in ms. */
    val circleExpandDuration = MutableLiveData<Long>()

    /** Size of the seconds label, in sp. */
    val fontSize = MutableLiveData<Float>()

    /** Style of the seconds label: a Typeface style constant (Typeface.NORMAL, BOLD ...). */
    val typeFace = MutableLiveData<Int>()

    /** Duration of one pulse of the seek icon, in ms. */
    val iconSpeed = MutableLiveData<Long>()

    /** Drawable resource id of the seek icon. */
    val secondsIcon = MutableLiveData<Int>()
}

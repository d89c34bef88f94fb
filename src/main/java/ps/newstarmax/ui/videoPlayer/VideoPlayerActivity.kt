/*
 * Runs a full-screen landscape video player that starts from a URL passed in the launching Intent
 * and adds YouTube-style double-tap seek feedback and swipe gestures for volume and screen
 * brightness. onCreate wires the view bindings, the double-tap overlay, its ViewModel settings and
 * the touch listener, then starts playback through the player lifecycle inherited from
 * BaseVideoActivity. Vertical swipes on the control layer are routed by horizontal position: the
 * left half changes the media volume and the right half changes the system brightness. Each change
 * shows a short-lived hint with an icon and a 0–100 value. Before either change, the app's
 * permission to write system settings is checked; without it, a dialog offers to open the
 * permission screen instead.
 */
package ps.newstarmax.ui.videoPlayer

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.github.vkay94.doubletapplayerviewexample.BaseVideoActivity
import com.github.vkay94.dtpv.youtube.YouTubeOverlay
import com.google.android.exoplayer2.Player

import ps.newstarmax.R
import ps.newstarmax.databinding.ActivityVideoPlayerBinding
import ps.newstarmax.databinding.ExoPlaybackControlViewYtBinding
import ps.newstarmax.utils.OnSwipeTouchListener

/**
 * The player view and the player it drives (videoPlayer, player) come from BaseVideoActivity;
 * startNextVideo relies on them being set up in the order it calls them.
 */
class VideoPlayerActivity : BaseVideoActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding
    private lateinit var controlsBinding: ExoPlaybackControlViewYtBinding
    private lateinit var viewModel: PageViewModel
    private lateinit var ytOverlay: YouTubeOverlay
    private var isVideoFullscreen = true
    private var currentVideoId = -1

    /**
     * Layout setup must finish before gestures and playback start, because the listeners and
     * startNextVideo read binding, ytOverlay and leftPercentage.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        val view = binding.root
        // The playback controls are inside the inflated player layout, so they are found by id on
        // the root and bound separately to reach their buttons.
        val controls = view.findViewById<ConstraintLayout>(R.id.exo_controls_root)
        controlsBinding = ExoPlaybackControlViewYtBinding.bind(controls)
        setContentView(view)
        // Keeps the display awake while this activity is in the foreground, so it does not dim
        // during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ytOverlay = binding.ytOverlay
        videoPlayer = binding.previewPlayerView
        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        height = displaymetrics.heightPixels
        width = displaymetrics.widthPixels
        // Splits the screen at half of the width measured when the activity is created, for
        // example 1920 px wide gives 960 px; swipes starting at or left of it adjust volume.
        leftPercentage = (width * 50 / 100).toFloat()
        // The volume/brightness hint stays hidden until a swipe shows it.
        binding.containerControlSetting.visibility = View.GONE

        initDoubleTapPlayerView()
        initViewModel()


        // Playback starts only when the launching Intent carries "urlVideo"; without it, the
        // player is never initialized here.
        if (intent.hasExtra("urlVideo")) {
            startNextVideo(intent.getStringExtra("urlVideo"))
            Log.e("urlVideo", intent.getStringExtra("urlVideo") + "")
        }

        setFullscreen(true)
        supportActionBar?.hide()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        isVideoFullscreen = true
        controlsBinding.fullscreenButton.setOnClickListener {
            toggleFullscreen()
        }
        controlsBinding.imageToolbar.setOnClickListener {
            onBackPressed()
        }
        //on Touch Listner

        controlsBinding.exoControlsRoot.setOnTouchListener(object : OnSwipeTouchListener(this) {
            // An upward swipe raises volume or brightness, depending on which side of
            // leftPercentage the gesture started; e1 is the start of the gesture.
            override fun onSwipeTop(e1: MotionEvent) {
                xValue = e1.x
                yValue = e1.y
                if (xValue <= leftPercentage) {
                    // Writing system settings needs the user-granted write-settings permission, so
                    // the check comes before the change and otherwise falls back to the permission
                    // dialog.
                    if (Settings.System.canWrite(this@VideoPlayerActivity)) {
                        screenAudioUp()
                    } else {
                        goToSettings()
                    }
                } else {
                    if (Settings.System.canWrite(this@VideoPlayerActivity)) {
                        screenBrightnessUp()
                    } else {
                        goToSettings()
                    }

                }

            }

            // Mirror of onSwipeTop, lowering volume or brightness instead.
            override fun onSwipeBottom(e1: MotionEvent) {
                xValue = e1.x
                yValue = e1.y
                if (xValue <= leftPercentage) {
                    if (Settings.System.canWrite(this@VideoPlayerActivity)) {
                        screenAudioDown()
                    } else {
                        goToSettings()
                    }
                } else {
                    if (Settings.System.canWrite(this@VideoPlayerActivity)) {
                        screenBrightnessDown()
                    } else {
                        goToSettings()
                    }
                }
            }

            // A single tap toggles the player's control overlay.
            override fun onSingleTab(e1: MotionEvent?) {
                if (videoPlayer?.isControllerVisible!!) {
                    videoPlayer?.hideController()
                } else {
                    videoPlayer?.showController()
                }
            }

        })

    }

    private var height = 0
    private var width = 0
    private var yValue = 0f
    private var xValue = 0f
    /**
     * Schedules the delayed hiding of the hint on the main thread.
     */
    private var handler: Handler = Handler()
    var leftPercentage: Float = 0f
    /**
     * Time the hint stays fully visible before it is hidden.
     */
    private val DELAY_MILLIS_SHOW_HINT: Long = 1500

    /**
     * Shows the hint and, after DELAY_MILLIS_SHOW_HINT, attaches a fade-out animation and sets the
     * container to GONE.
     */
    private fun showContainerControlSetting() {
        binding.containerControlSetting.visibility = View.VISIBLE
        handler.postDelayed({
            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            fadeOut.interpolator = AccelerateInterpolator()
            fadeOut.startOffset = 1000
            fadeOut.duration = 1000
            binding.containerControlSetting.animation = fadeOut
            binding.containerControlSetting.visibility = View.GONE

        }, DELAY_MILLIS_SHOW_HINT)

    }

    /**
     * Raises the system brightness by 10 on the 0–255 scale and shows it as a percentage.
     */
    internal fun screenBrightnessUp() {
        try {
            var br: Int
            br = Settings.System.getInt(this@VideoPlayerActivity.contentResolver, Settings.System.SCREEN_BRIGHTNESS) //0-255
            // Values of 245 or more are clamped: 240 becomes 250, while 245 or 250 becomes 255, so
            // the result never goes past the top of the range.
            if (br < 245) {
                br = Settings.System.getInt(this@VideoPlayerActivity.contentResolver, Settings.System.SCREEN_BRIGHTNESS) + 10
            } else {
                br = 255
            }
            Settings.System.putInt(this@VideoPlayerActivity.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, br)
            binding.hintImageControlSetting.setImageResource(R.drawable.ic_baseline_wb_sunny_24)
            // Integer percentage of 255, for example 250 gives 25000 / 255 = 98.
            val currentBrightnessPercentage = (100 * br) / 255
            binding.hintTvControlSetting.text = currentBrightnessPercentage.toString()
            showContainerControlSetting()
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Lowers the brightness by 10 and clamps at 0: 15 becomes 5, while 10 or less becomes 0.
     */
    internal fun screenBrightnessDown() {
        try {
            var br: Int
            br = Settings.System.getInt(this@VideoPlayerActivity.contentResolver, Settings.System.SCREEN_BRIGHTNESS) //0-255
            if (br > 10) {
                br = Settings.System.getInt(this@VideoPlayerActivity.contentResolver, Settings.System.SCREEN_BRIGHTNESS) - 10
            } else {
                br = 0
            }
            Settings.System.putInt(this@VideoPlayerActivity.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, br)
            binding.hintImageControlSetting.setImageResource(R.drawable.ic_baseline_wb_sunny_24)
            val currentBrightnessPercentage = (100 * br) / 255
            binding.hintTvControlSetting.text = currentBrightnessPercentage.toString()
            showContainerControlSetting()
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a cancelable dialog whose positive button sends the user to the system screen where
     * this app can be granted permission to write system settings.
     */
    internal fun goToSettings() {

        MaterialDialog.Builder(this)
                .content("للتحكم بالإضاءة والصوت يرجى إعطاء الصلاحية")
                .cancelable(true)
                .positiveText("تم").onPositive { dialog, which ->
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    // The "package:" URI makes the settings screen open for this app's own entry.
                    intent.data = Uri.parse("package:${application.packageName}")
                    startActivity(intent)

                }.show()
    }

    /**
     * Raises the music stream by one step without system UI (flags 0), then reads the new level
     * back for the hint.
     */
    internal fun screenAudioUp() {
        try {
            val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
            //convert the volume in % (0-100)
            val currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Stream levels are device-specific steps, so they are scaled to a percentage, for
            // example 7 of 15 gives 700 / 15 = 46.
            val currentVolumePercentage = (100 * currentVolume) / maxVolume
            binding.hintImageControlSetting.setImageResource(R.drawable.ic_baseline_volume_up_24)
            binding.hintTvControlSetting.text = currentVolumePercentage.toString()
            showContainerControlSetting()

        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Same as screenAudioUp, but lowers the music stream by one step.
     */
    internal fun screenAudioDown() {
        try {
            val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
            //convert the volume in % (0-100)
            val currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVolumePercentage = (100 * currentVolume) / maxVolume
            binding.hintImageControlSetting.setImageResource(R.drawable.ic_baseline_volume_up_24)
            binding.hintTvControlSetting.text = currentVolumePercentage.toString()
            showContainerControlSetting()

        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

    }


    /**
     * While the double-tap seek animation runs, the normal player controller is turned off so the
     * taps do not also toggle the controls; the controller is turned back on when the animation
     * ends.
     */
    private fun initDoubleTapPlayerView() {
        ytOverlay.performListener(object : YouTubeOverlay.PerformListener {
            override fun onAnimationStart() {
                binding.previewPlayerView.useController = false
                ytOverlay.visibility = View.VISIBLE
            }

            override fun onAnimationEnd() {
                ytOverlay.visibility = View.GONE
                binding.previewPlayerView.useController = true
            }
        })
        // Tap interval in milliseconds within which a second tap counts as a double tap.
        binding.previewPlayerView.setDoubleTapDelay(800)
    }


    /**
     * Seeds the ViewModel with the overlay's current look, converting the arc size to dp and the
     * text size to sp, then observes each value and applies changes back to the overlay.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        viewModel.tapCircleColor.value = ytOverlay.tapCircleColor
        viewModel.arcSize.value = DataAndUtils.pxToDp(this, ytOverlay.arcSize)
        viewModel.circleBackgroundColor.value = ytOverlay.circleBackgroundColor
        viewModel.circleExpandDuration.value = ytOverlay.animationDuration
        viewModel.fontSize.value = DataAndUtils.pxToSp(this, ytOverlay.secondsTextView.textSize)
        viewModel.typeFace.value = Typeface.NORMAL
        viewModel.iconSpeed.value = ytOverlay.iconAnimationDuration

        // LiveData passes the current value to an observer once the activity is active, so each
        // seeded value is applied to the overlay again, after converting back from dp or sp to px
        // where needed.
        viewModel.circleExpandDuration.observe(this, { animationDuration -> ytOverlay.animationDuration(animationDuration) })

        viewModel.arcSize.observe(this, { arcSize: Float? ->
            ytOverlay.arcSize(DataAndUtils.dpToPx(this, arcSize!!))
        })

        viewModel.fontSize.observe(this, { fontSize: Float? ->
            TextViewStyler().textSize(fontSize!!).applyTo(ytOverlay.secondsTextView)
        })

        viewModel.typeFace.observe(this, { typeface: Int? ->
            TextViewStyler().textStyle(typeface!!).applyTo(ytOverlay.secondsTextView)
        })

        viewModel.tapCircleColor.observe(this, { circleColor: Int? ->
            ytOverlay.tapCircleColorInt(circleColor!!)
        })

        viewModel.circleBackgroundColor.observe(this, { backgroundCircleColor: Int? ->
            ytOverlay.circleBackgroundColorInt(backgroundCircleColor!!)
        })

        // secondsIcon is not seeded above, so this observer acts only after something else sets
        // it.
        viewModel.secondsIcon.observe(this, { iconId -> ytOverlay.icon(iconId) })

        viewModel.iconSpeed.observe(this, { iconSpeed -> ytOverlay.iconAnimationDuration(iconSpeed) })

    }

    override fun onBackPressed() {
        super.onBackPressed()

    }


    /**
     * Rebuilds the player for the given URL: the old player is released first, then a new one is
     * created, attached to the double-tap overlay, given the media source and started.
     */
    private fun startNextVideo(urlVideo: String?) {
        releasePlayer()
        initializePlayer()
        // The overlay needs the new player instance to seek on double tap, so this must follow
        // initializePlayer.
        ytOverlay.player(player!!)
        val uri = Uri.parse(urlVideo)
        buildMediaSource(uri)
        player?.play()
        // Shows the progress spinner while the player is idle or buffering and hides it once it is
        // ready or has ended.
        player!!.addListener(object : Player.EventListener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        binding.progressCircular.visibility = View.VISIBLE
                        com.google.android.exoplayer2.util.Log.d("dataSourceFactory", "onPlayerStateChanged: STATE_IDLE")
                    }
                    Player.STATE_BUFFERING -> {
                        binding.progressCircular.visibility = View.VISIBLE
                        com.google.android.exoplayer2.util.Log.d("dataSourceFactory", "onPlayerStateChanged: STATE_BUFFERING")
                    }
                    Player.STATE_READY -> {
                        binding.progressCircular.visibility = View.GONE
                        com.google.android.exoplayer2.util.Log.d("dataSourceFactory", "onPlayerStateChanged: STATE_READY")
                    }
                    Player.STATE_ENDED -> {
                        binding.progressCircular.visibility = View.GONE
                        com.google.android.exoplayer2.util.Log.d("dataSourceFactory", "onPlayerStateChanged: STATE_ENDED")
                    }
                    else -> {
                    }
                }
            }
        })

    }

    /**
     * Every assignment in this class sets isVideoFullscreen to true, so the fullscreen button acts
     * as back; the other branch would re-request landscape and set the flag again.
     */
    private fun toggleFullscreen() {
        if (isVideoFullscreen) {
            onBackPressed()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            isVideoFullscreen = true
        }
    }
}

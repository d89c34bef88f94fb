// Stand-in for the base activity of the DoubleTapPlayerView example app (com.github.vkay94), which no served registry has; written from what this app calls.
package com.github.vkay94.doubletapplayerviewexample

import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.github.vkay94.dtpv.DoubleTapPlayerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * Holds one player and the view that shows it. Subclasses set [videoPlayer], then call
 * [initializePlayer] and [buildMediaSource]. The player is paused when the activity stops and
 * resumed when it starts again (so a trip to another screen, such as the system settings, keeps it
 * for the return); it is released when the activity is destroyed.
 */
open class BaseVideoActivity : AppCompatActivity() {

    var videoPlayer: DoubleTapPlayerView? = null
    var player: SimpleExoPlayer? = null

    private var fullscreen = false
    private var resumeOnStart = false

    /** Builds a player if there is none and attaches it to [videoPlayer]. */
    fun initializePlayer() {
        if (player == null) {
            player = SimpleExoPlayer.Builder(this).build()
        }
        videoPlayer?.player = player
    }

    /** Sets a progressive (plain file or HTTP) source for [uri] on the player and prepares it. */
    fun buildMediaSource(uri: Uri) {
        val p = player ?: return
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, packageName))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        p.setMediaSource(mediaSource)
        p.prepare()
    }

    /** Detaches and releases the player; [player] is null afterwards. */
    fun releasePlayer() {
        val p = player ?: return
        if (videoPlayer?.player === p) {
            videoPlayer?.player = null
        }
        p.release()
        player = null
    }

    /** Hides (true) or shows (false) the status and navigation bars. */
    @Suppress("DEPRECATION")
    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        val decor = window.decorView
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decor.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The system shows the bars again after dialogs and other windows; hide them once more.
        if (hasFocus && fullscreen) {
            setFullscreen(true)
        }
    }

    override fun onStart() {
        super.onStart()
        if (resumeOnStart) {
            resumeOnStart = false
            player?.play()
        }
    }

    override fun onStop() {
        super.onStop()
        resumeOnStart = player?.playWhenReady == true
        player?.pause()
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }
}

/*
 * Plays one video full screen, taking its URI from the stream_url string resource, so every launch
 * from the schedule adapters plays the same source. The extension functions set system UI flags on
 * the window's decor view before playback starts.
 */
package com.solmevik.jbtvnontonbola

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

class Stream : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream)
        window.decorView.makeFullscreen()

        val videoView = findViewById<VideoView>(R.id.videoView)
        videoView.setVideoURI(Uri.parse(getString(R.string.stream_url)))
        // Start is requested right away, and VideoView begins playing once the stream is prepared.
        videoView.start()
    }
}

/**
 * Hides the status and navigation bars, in sticky immersive mode from KITKAT on.
 */
@SuppressLint("ObsoleteSdkInt")
internal fun View.makeFullscreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // Assigning the flags replaces any that were already set rather than adding to them.
        systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    } else {
        makeNonImmersiveFullscreen()
    }
}

/**
 * Hides only the status bar, since the navigation bar flag without an immersive flag is cleared by
 * the next touch.
 */
internal fun View.makeNonImmersiveFullscreen() {
    systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
}

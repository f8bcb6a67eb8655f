package com.solmevik.jbtvnontonbola

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

/**
 * Both branches set only the light navigation bar flag, which clears any other system UI flags.
 * That flag needs API 26.
 */
@SuppressLint("ObsoleteSdkInt")
@RequiresApi(Build.VERSION_CODES.O)
internal fun View.makeFullscreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    } else {
        makeNonImmersiveFullscreen()
    }
}

@RequiresApi(Build.VERSION_CODES.O)
internal fun View.makeNonImmersiveFullscreen() {
    systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
}

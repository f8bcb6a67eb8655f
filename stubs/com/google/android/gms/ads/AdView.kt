// Stand-in for the Google Mobile Ads banner, whose SDK is not served here. The ad service is not
// rebuilt: a banner that is asked to load shows the word "Ad" in place of an advertisement.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun loadAd(request: AdRequest) {
        text = "Ad"
    }
}

// Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates: TemplateView,
// NativeTemplateStyle): a plain empty view that takes the style's background and draws no ad.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setStyles(styles: NativeTemplateStyle) {
        styles.mainBackgroundColor?.let { background = it }
    }

    /** The stand-in ad has no assets to lay out. */
    fun setNativeAd(nativeAd: NativeAd) {}
}

class NativeTemplateStyle private constructor(val mainBackgroundColor: ColorDrawable?) {
    class Builder {
        private var mainBackgroundColor: ColorDrawable? = null

        fun withMainBackgroundColor(color: ColorDrawable) = apply { mainBackgroundColor = color }

        fun build() = NativeTemplateStyle(mainBackgroundColor)
    }
}

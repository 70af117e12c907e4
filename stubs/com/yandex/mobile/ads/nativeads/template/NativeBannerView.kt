// Stand-in for Yandex Mobile Ads' native banner template view
// (com.yandex.mobile.ads.nativeads.template.NativeBannerView): a plain empty view.
package com.yandex.mobile.ads.nativeads.template

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

// Stand-in for the Yandex Mobile Ads SDK's view binder: it records the views of each asset.
package com.yandex.mobile.ads.nativeads

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Builder stores each asset's view in a map under a fixed key such as "call_to_action"; setting
 * the same asset again replaces its view, null included.
 */
class NativeAdViewBinder private constructor(val adView: NativeAdView, val views: Map<String, View?>) {
    class Builder(private val adView: NativeAdView) {
        private val views = HashMap<String, View?>()

        fun setIconView(view: View?) = apply { views["icon"] = view }
        fun setTitleView(view: View?) = apply { views["title"] = view }
        fun setDomainView(view: View?) = apply { views["domain"] = view }
        fun setCallToActionView(view: View?) = apply { views["call_to_action"] = view }
        fun setPriceView(view: View?) = apply { views["price"] = view }
        fun setSponsoredView(view: View?) = apply { views["sponsored"] = view }
        fun setAgeView(view: View?) = apply { views["age"] = view }
        fun setMediaView(view: View?) = apply { views["media"] = view }
        fun setFeedbackView(view: View?) = apply { views["feedback"] = view }
        fun setWarningView(view: View?) = apply { views["warning"] = view }
        fun setBodyView(view: View?) = apply { views["body"] = view }
        fun setReviewCountView(view: View?) = apply { views["review_count"] = view }

        fun build() = NativeAdViewBinder(adView, views)
    }
}

// Stand-in for the Yandex Mobile Ads SDK's view binder: it records the views of each asset.
package com.yandex.mobile.ads.nativeads

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class NativeAdViewBinder private constructor(val adView: NativeAdView, val views: Map<String, View?>) {
    class Builder(private val adView: NativeAdView) {
        private val views = HashMap<String, View?>()

        fun setIconView(view: ImageView?) = apply { views["icon"] = view }
        fun setTitleView(view: TextView?) = apply { views["title"] = view }
        fun setDomainView(view: TextView?) = apply { views["domain"] = view }
        fun setCallToActionView(view: TextView?) = apply { views["call_to_action"] = view }
        fun setPriceView(view: TextView?) = apply { views["price"] = view }
        fun setSponsoredView(view: TextView?) = apply { views["sponsored"] = view }
        fun setAgeView(view: TextView?) = apply { views["age"] = view }
        fun setMediaView(view: MediaView?) = apply { views["media"] = view }
        fun setFeedbackView(view: ImageView?) = apply { views["feedback"] = view }
        fun setWarningView(view: TextView?) = apply { views["warning"] = view }
        fun setBodyView(view: TextView?) = apply { views["body"] = view }
        fun setReviewCountView(view: TextView?) = apply { views["review_count"] = view }

        fun build() = NativeAdViewBinder(adView, views)
    }
}

/*
 * Builds a native ad's view in code from a template. Each asset that is present gets a child in
 * one vertical column, and the matching slot of the NativeAdLayout is set to that child. Only then
 * is the layout handed to the template.
 */
package binding

import ads.AdSize
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvovik.mediation.NativeAdTemplate
import com.velvovik.sdk.nativead.NativeAdLayout

object NativeAdBinder {
    // Lays the template's assets out in a column (icon, headline, media, body, call to action,
    // the network's ad-choices content) and hands the filled view to the network.
    @JvmStatic
    fun bindTemplate(view: NativeAdLayout, template: NativeAdTemplate, size: AdSize) {
        val context = view.context
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // Returns null and adds nothing when value is null, so an absent asset leaves its slot
        // null and no gap in the column.
        fun text(value: String?): TextView? = value?.let { TextView(context).apply { text = it; column.addView(this) } }
        val icon = template.icon
        val iconUri = template.iconUri
        if (icon != null || iconUri != null) {
            view.iconView = ImageView(context).apply {
                // The drawable wins over the URI; the URI branch runs only when icon is null, and
                // the outer test then makes iconUri non-null.
                if (icon != null) setImageDrawable(icon) else images.ImageLoader.loadInto(iconUri!!, this)
                column.addView(this, LinearLayout.LayoutParams(template.iconSize, template.iconSize))
            }
        }
        view.headlineView = text(template.title)
        view.adLabelView = text(template.adLabel)
        // Media is added only for sizes at least as tall as a medium rectangle; shorter sizes get
        // no media view.
        if (size.height >= AdSize.MEDIUM_RECTANGLE.height) {
            template.createMediaView(context)?.let {
                val media = FrameLayout(context)
                media.addView(it)
                // The media spans the full width. Its height is the width in dp, scaled to pixels
                // and divided by the aspect ratio: width 300, density 2 and ratio 1.5 give 400 px.
                column.addView(media, LinearLayout.LayoutParams(-1, (size.width * context.resources.displayMetrics.density / template.mediaAspectRatio).toInt()))
                view.mediaView = media
            }
        }
        view.bodyView = text(template.body)
        view.advertiserView = text(template.advertiser)
        view.callToActionView = text(template.callToAction)
        template.createContentView(context)?.let {
            val adChoices = FrameLayout(context)
            adChoices.addView(it)
            column.addView(adChoices)
            view.adChoicesView = adChoices
        }
        // Index -1 appends the column after any children the layout already has; bindNativeAd runs
        // last, once every slot is set.
        view.addView(column, -1, FrameLayout.LayoutParams(-1, -1))
        template.bindNativeAd(view)
    }
}

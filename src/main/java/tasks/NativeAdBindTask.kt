/*
 * Turns a loaded Yandex NativeAd into a view. The ad's text assets and icon address are copied
 * into a YandexNativeAd template. The template builds the view at the loader's size, and the
 * loader receives that view.
 */
package tasks

import android.content.Context
import android.net.Uri
import com.velvovik.adapters.yandex.YandexNativeAd
import com.velvovik.adapters.yandex.YandexNativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd

/** Builds the view of a loaded Yandex native ad (kind 19) and hands it to its loader. */
internal class NativeAdBindTask(
    private val nativeAd: NativeAd,
    private val context: Context,
    private val loader: YandexNativeAdLoader,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val assets = nativeAd.adAssets
        val template = YandexNativeAd()
        template.nativeAd = nativeAd
        template.title = assets.title
        template.body = assets.body
        template.callToAction = assets.callToAction
        template.advertiser = assets.sponsored
        template.domain = assets.domain
        // A null icon address leaves iconUri null instead of being parsed.
        template.iconUri = assets.iconUrl?.let(Uri::parse)
        loader.setView(template.createNativeAd(loader, loader.size))
    }
}

/*
 * Shows an image from a URI in an image view, handing network downloads to a shared background
 * executor.
 */
package images

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.velvovik.sdk.base.ThreadHelper
import java.net.URL

object ImageLoader {
    // Local images load at once; remote ones are fetched off the main thread.
    @JvmStatic
    fun loadInto(uri: Uri, view: ImageView) {
        // Any other scheme, or none, goes straight to setImageURI on the calling thread.
        if (uri.scheme != "http" && uri.scheme != "https") {
            view.setImageURI(uri)
            return
        }
        ThreadHelper.executor.execute {
            try {
                // use closes the stream even when decoding throws.
                val bitmap = URL(uri.toString()).openStream().use { BitmapFactory.decodeStream(it) }
                ThreadHelper.runOnMain(Runnable { view.setImageBitmap(bitmap) })
            } catch (e: Throwable) {
                // Any failure, network or decode, is only logged and leaves the view unchanged.
                errors.ErrorLogger.logError(e, "Load native ad image: ", e)
            }
        }
    }
}

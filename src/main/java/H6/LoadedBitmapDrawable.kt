/*
 * A Drawable that stretches its bitmap over its bounds, but draws only when a bitmap is set and
 * loaded is true.
 */
package H6

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Draws a loaded bitmap; loaded marks it ready. */
class LoadedBitmapDrawable : Drawable() {
    @JvmField
    var bitmap: Bitmap? = null
    @JvmField
    var e: Any? = null
    @JvmField
    var loaded = false

    override fun draw(canvas: Canvas) {
        val bitmap = this.bitmap ?: return
        // A null source rect means the whole bitmap is scaled to fill the bounds, without keeping
        // its aspect ratio.
        if (loaded) canvas.drawBitmap(bitmap, null, bounds, null)
    }

    /**
     * Alpha and colour filters are accepted and ignored.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

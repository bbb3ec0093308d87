package H6

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Draws a loaded bitmap d; h marks it ready. */
class m_2 : Drawable() {
    @JvmField
    var d: Bitmap? = null
    @JvmField
    var e: Any? = null
    @JvmField
    var h = false

    override fun draw(canvas: Canvas) {
        val bitmap = d ?: return
        if (h) canvas.drawBitmap(bitmap, null, bounds, null)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

package androidx.appcompat.widget

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** AppCompat's drawable loader. */
class M0_2 private constructor() {
    fun c(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    companion object {
        private val INSTANCE = M0_2()

        @JvmStatic
        fun b(): M0_2 = INSTANCE
    }
}

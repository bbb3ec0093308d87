/*
 * Each method casts its argument to Icon, so any other object throws ClassCastException; these
 * getters are absent before API 28, so callers must check the version first.
 */
package compat

import android.graphics.drawable.Icon
import android.net.Uri

/** Icon's getters as API 28 has them. */
object IconApi28 {
    @JvmStatic fun getResId(icon: Any): Int = (icon as Icon).resId
    @JvmStatic fun getResPackage(icon: Any): String? = (icon as Icon).resPackage
    @JvmStatic fun getType(icon: Any): Int = (icon as Icon).type
    @JvmStatic fun getUri(icon: Any): Uri? = (icon as Icon).uri
}

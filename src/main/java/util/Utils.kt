package util

import android.view.View
import android.view.ViewGroup
import divs.BorderSpec
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import java.lang.reflect.InvocationHandler

object Utils {
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** A border without a shadow set. */
    @JvmStatic
    fun isEmpty(border: BorderSpec): Boolean = border.shadow == null

    @JvmStatic
    fun castToBoundary(type: Class<*>, handler: InvocationHandler): Any? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}

package permission

import android.content.Context

object PermissionCompat {
    @JvmStatic
    fun opPackageName(context: Context): String = context.opPackageName
}

/*
 * Static wrappers that write debug logs, read this app's own PackageInfo with the given flags, and
 * record an error in a DivHostView's error collection. ReportConfig only holds its kind code.
 */
package tools

import android.content.Context
import android.content.pm.PackageInfo
import android.util.Log
import view.DivHostView

object Tools {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun packageInfo(flags: Int, context: Context): PackageInfo = context.packageManager.getPackageInfo(context.packageName, flags)

    @JvmStatic
    fun reportError(view: DivHostView, error: Throwable) {
        view.errors.add(error)
    }
}

/** Which parsing reports are kept, by a kind code. */
class ReportConfig(val kind: Int) : component.Component, vars.VariableSource

/*
 * Looks up ActivityThread's hidden performStopActivity by reflection, once in its three-parameter
 * form and once in its two-parameter form. Both lookups run when the object is first used, and
 * each found method is made accessible.
 */
package recreate

import android.os.IBinder
import java.lang.reflect.Method

/** The activity thread's hidden performStopActivity, looked up once; null where it is absent. */
object ActivityRecreator {
    /**
     * Any failure here gives null: a missing class, a missing method or refused access. Callers
     * must therefore check each field before invoking it.
     */
    private fun performStopActivity(vararg types: Class<*>): Method? = try {
        Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", *types)
            .apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    /**
     * Boolean::class.java is the primitive boolean type, so it matches a boolean parameter and not
     * java.lang.Boolean.
     */
    @JvmField
    val performStopActivity3Params = performStopActivity(IBinder::class.java, Boolean::class.java, String::class.java)
    @JvmField
    val performStopActivity2Params = performStopActivity(IBinder::class.java, Boolean::class.java)
}

/*
 * Implements Application.ActivityLifecycleCallbacks with bodies that take no action. The only
 * state it carries is the watched activity and the recreatingToken slot.
 */
package recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Watches the activity being recreated; recreatingToken is the token its old instance held. */
class LifecycleCheckCallbacks(@JvmField val activity: Activity) : Application.ActivityLifecycleCallbacks {
    /**
     * Starts null, and no code in this class writes it; it holds whatever the holder of this
     * object assigns.
     */
    @JvmField
    var recreatingToken: Any? = null

    /**
     * In each callback the activity parameter shadows the activity field, so inside these methods
     * the name refers to the activity the event concerns.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

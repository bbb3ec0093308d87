/*
 * When the earlier task completes, successfully or not, a fetch-and-activate starts and its
 * Boolean result goes to the stored callback.
 */
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import remoteconfig.RemoteConfig

/** Kind 2: once the defaults are stored, fetches and activates the remote values and hands the result to the fetch callback. */
class ConfigCompleteListener(
    val kind: Int,
    val remoteConfig: RemoteConfig,
    val fetchCallback: OnCompleteListener<Boolean>,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(fetchCallback)
    }
}

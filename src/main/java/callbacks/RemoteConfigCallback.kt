/*
 * onComplete ignores the task's result, so billing starts whether the fetch succeeded or failed.
 */
package callbacks

import app.setup.AppSetupAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Kind 3: once the remote values are fetched, starts billing (AppSetupAction kind 3). */
class RemoteConfigCallback(val kind: Int) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        AppSetupAction(3).invoke(null)
    }
}

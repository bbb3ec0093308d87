package app.model

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException
import viewmodel.SettingsViewModel
import viewmodels.TouchSpeedViewModel
import welcome.WelcomeViewModel

/** Gives its caller's lazy value; kind picks which: 9 the welcome view model, 12 the touch-speed and 16, 21 the settings view
 * model, 19 the owner, others a list from owner. */
class ProviderThunk(
    private val owner: Any,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        9 -> ViewModelProvider(owner as ViewModelStoreOwner)[WelcomeViewModel::class.java]
        12 -> ViewModelProvider(owner as ViewModelStoreOwner)[TouchSpeedViewModel::class.java]
        16, 21 -> ViewModelProvider(owner as ViewModelStoreOwner)[SettingsViewModel::class.java]
        19 -> owner
        // Falls back to an empty list when the peer could not be verified.
        else -> try {
            // Only SSLPeerUnverifiedException is caught; every other failure from listProvider
            // reaches the caller.
            (owner as () -> List<*>)()
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any>()
        }
    }
}

package app.model

import javax.net.ssl.SSLPeerUnverifiedException

class ProviderThunk(
    private val listProvider: () -> List<*>
) : () -> List<*> {

    // Falls back to an empty list when the peer could not be verified.
    override fun invoke(): List<*> =
        try {
            // Only SSLPeerUnverifiedException is caught; every other failure from listProvider
            // reaches the caller.
            listProvider()
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any>()
        }
}

/*
 * Implementers get onFailed with the AdError when a load fails.
 */
package callbacks

import ads.AdError

interface AdLoadCallback {
    fun onFailed(error: AdError)
}

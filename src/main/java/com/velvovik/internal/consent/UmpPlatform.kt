/*
 * create never returns a platform; every call throws UnsupportedOperationException.
 */
package com.velvovik.internal.consent

import android.app.Application

/** Google's User Messaging Platform, which this build does not include. */
object UmpPlatform {
    @JvmStatic
    fun create(app: Application): ConsentPlatform = throw UnsupportedOperationException("User Messaging Platform not included")
}

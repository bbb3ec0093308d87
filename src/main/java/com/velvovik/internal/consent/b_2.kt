package com.velvovik.internal.consent

import android.app.Application

/** Google's User Messaging Platform, which this build does not include. */
object b_2 {
    @JvmStatic
    fun b(app: Application): a_2 = throw UnsupportedOperationException("User Messaging Platform not included")
}

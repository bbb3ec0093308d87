package com.android.billingclient.api

/** An MRAID ad's expanded state: b whether it is expanded, f the dialog showing it. */
class I_2 {
    @JvmField var b = false
    @JvmField var f: Any? = null
}

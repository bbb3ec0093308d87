// TEMPORARY part of app/db/MultiHandler.kt (the event list, type 22) so that the mediation start
// compiles before that file joins the build: delete this file when it does.
package app.db

class MultiHandler(val type: Int, unused: Boolean) {
    var value: Any? = null

    fun addEntry(entry: Any?) {
        var last = value as com.android.billingclient.api.d_2?
        var prev: com.android.billingclient.api.d_2? = null
        while (last != null) {
            if (last.c != entry) {
                prev = last
                last = last.d as com.android.billingclient.api.d_2?
                continue
            }
            if (prev == null) value = last.d else prev.d = last.d
            break
        }
        value = com.android.billingclient.api.d_2(entry, value, false, 11)
    }
}

package androidx.appcompat.app

class a_2 {
    companion object {
        // A system property of the device ("" when unset or unreadable)
        @JvmStatic
        fun q0(key: String): String = try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String
        } catch (e: Throwable) {
            ""
        }
    }
}

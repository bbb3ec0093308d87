/*
 * Binds one preferences key to a typed default. get reads the stored entry on every call and falls
 * back to the default. set uses the put that matches the value's class, and stores text for
 * anything other than Int, Boolean and Float.
 */
package viewmodel

import android.content.SharedPreferences

/** One value kept in [preferences] under [key]. */
class StoredValue<T : Any>(private val preferences: SharedPreferences, private val key: String, private val default: T) {

    @Suppress("UNCHECKED_CAST")
    fun get(): T = (preferences.all[key] ?: default) as T

    fun set(value: T) {
        val editor = preferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once, so a get right after returns the new value.
        editor.apply()
    }
}

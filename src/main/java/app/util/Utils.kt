/*
 * Holds small standalone helpers: string and builder concatenation, hash mixing, regex group
 * parsing, logging that appends a number to the message, single-entry map and JSON construction, a
 * JSON token name lookup, and null checks that throw.
 */
package app.util

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import logging.DebugLog
import provider.Provider
import request.Request
import request.RequestBuilder
import java.util.Collections
import java.util.regex.Matcher
import org.json.JSONException
import org.json.JSONObject

/**
 * Int arithmetic wraps on overflow; seed 3 and multiplier 31 give (hash + 3) * 31.
 */
fun combineHash(seed: Int, multiplier: Int, text: String): Int = (text.hashCode() + seed) * multiplier

/**
 * Throws NumberFormatException when the group did not match or is not a number in the given radix.
 */
fun parseGroupInt(matcher: Matcher, group: Int, radix: Int): Int = Integer.parseInt(matcher.group(group), radix)

fun buildWithConfig(builder: RequestBuilder, builderLabel: String, json: JSONObject, jsonLabel: String): Request = builder.build()

fun buildWithJson(json: JSONObject, jsonLabel: String, builder: RequestBuilder, builderLabel: String): Request = builder.build()

fun logWarning(value: Int, message: String, tag: String) {
    Log.w(tag, message + value)
}

/**
 * Offset 1 returns the last element; with size 5, offset 2 reads index 3, and offset 0 or above
 * the size throws IndexOutOfBoundsException.
 */
fun getFromEnd(offset: Int, list: ArrayList<*>): Any? = list[list.size - offset]

fun getFromEnd(offset: Int, list: List<*>): Any? = list[list.size - offset]

fun logDebug(value: Int, message: String, tag: String) {
    DebugLog.log(tag, message + value)
}

fun getBundleValue(bundle: Bundle, bundleLabel: String, checked: String, checkedLabel: String, key: String): Any? = bundle.get(key)

/**
 * The char goes last: '!' with "a" and "b" gives "ab!".
 */
fun concatWithChar(suffix: Char, first: String, second: String): String = StringBuilder(first).append(second).append(suffix).toString()

/**
 * Codes 1 to 10 map to token names; any other code returns the text "null", not a null reference.
 */
fun tokenName(token: Int): String = when (token) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}

fun concatInt(value: Int, prefix: String): String = StringBuilder(prefix).append(value).toString()

/**
 * Changes the caller's builder and returns its whole content; the hex is lowercase and negative
 * values print as two's complement, so -1 adds ffffffff.
 */
fun appendHex(value: Int, builder: StringBuilder): String {
    builder.append(Integer.toHexString(value))
    return builder.toString()
}

fun concat5(first: String, second: String, third: String, fourth: String, fifth: String): String = StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()

fun newBuilder3(first: String, second: String, third: String): StringBuilder = StringBuilder(first).append(second).append(third)

fun newBuilder5(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder = StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

fun newClassMap(type: Class<*>, provider: Provider): HashMap<Class<*>, Provider> = HashMap<Class<*>, Provider>().apply { put(type, provider) }

/**
 * Copies before wrapping, so later changes to the source map do not show in the result.
 */
fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> = Collections.unmodifiableMap(HashMap<K, V>(map))

@Throws(JSONException::class)
fun newJsonPair(key: String, value: String): JSONObject {
    val json = JSONObject()
    json.put(key, value)
    return json
}

/**
 * Color.rgb gives an opaque color; an existing entry for the key is replaced.
 */
fun putColor(red: Int, green: Int, blue: Int, colors: HashMap<String, Int>, key: String) {
    val color = Color.rgb(red, green, blue)
    colors.put(key, color)
}

/**
 * The suffix stays appended to the caller's builder after this returns.
 */
fun reportToBigo(first: Int, second: Int, suffix: String, tag: String, builder: StringBuilder) {
    builder.append(suffix)
    sg.bigo.ads.common.t.a_2.a(first, second, tag, builder.toString())
}

// When the flag is 0, throws the Kotlin-style NPE naming the first caller frame outside Utils, the
// class other files call this through.
fun checkParameterNotNull(nonNullFlag: Int, paramName: String) {
    if (nonNullFlag == 0) {
        val stackTrace = Thread.currentThread().stackTrace
        val intrinsicsName = Utils::class.java.name
        var index = 0
        // The first loop finds the first Utils frame and the second skips the whole run of them,
        // so the frame after is the caller.
        while (stackTrace[index].className != intrinsicsName) {
            index++
        }
        while (stackTrace[index].className == intrinsicsName) {
            index++
        }
        val element = stackTrace[index]
        // Gives, for example, "Parameter specified as non-null is null: method a.B.c, parameter
        // name" for caller a.B.c.
        val message = newBuilder5("Parameter specified as non-null is null: method ", element.className, ".",
            element.methodName, ", parameter ").append(paramName).toString()
        val exception = NullPointerException(message)
        StackTraces.sanitize(exception, intrinsicsName)
        throw exception
    }
}

/**
 * A null value returns normally; any non-null value throws ClassCastException.
 */
fun throwIfNotNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/*
 * Each reader fetches the raw value by key and treats an absent key and JSON null alike; plain
 * values then go through convert. Optional readers log what fails and fall back, catching only
 * ParsingException; other exceptions propagate.
 */
package json

import div.CreatorFunction
import expression.ConstantExpression
import expression.Expression
import org.json.JSONArray
import org.json.JSONObject
import parsing.ParsingEnv
import parsing.ParsingException
import parsing.ParsingLogger
import task.DelayTask

/**
 * Reads the fields of a div's JSON. Optional readers log what they can't use on the logger and
 * give null (or the default), required readers throw ParsingException.
 */
object JsonParser {
    /**
     * Ready-made arguments: ALWAYS_VALID accepts anything, STRING_VALIDATOR rejects empty strings
     * and its cast throws on non-strings, and IDENTITY passes the raw value on unchanged.
     */
    @JvmField val ALWAYS_VALID = DelayTask { true }
    @JvmField val STRING_VALIDATOR = DelayTask { (it as String).isNotEmpty() }
    @JvmField val IDENTITY: (Any?) -> Any? = { it }

    private fun invalid(key: String, raw: Any?) = ParsingException("Value '$raw' at key '$key' is not valid")

    /**
     * Any converter exception is wrapped in ParsingException with the original as cause, so
     * callers handle a single type.
     */
    private fun convert(key: String, raw: Any, converter: (Any?) -> Any?, validator: DelayTask, helper: TypeHelper?): Any {
        val value = try {
            converter.invoke(raw)
        } catch (e: Exception) {
            throw ParsingException("Value '$raw' at key '$key' can't be converted", e)
        }
        // Checks run in order, so the validator never sees null; TO_INT on the string "5" gives
        // null and fails here.
        if (value == null || helper != null && !helper.isTypeValid(value) || !validator.isValid(value)) {
            throw invalid(key, raw)
        }
        return value
    }

    @JvmStatic
    fun readExpression(json: JSONObject, key: String, converter: (Any?) -> Any?, validator: DelayTask, logger: ParsingLogger, helper: TypeHelper): Expression {
        val raw = json.opt(key)
        // Here a missing key or JSON null throws, conversion failures propagate, and the logger is
        // never called.
        if (raw == null || raw == JSONObject.NULL) throw ParsingException("Value for key '$key' is missing")
        return ConstantExpression(convert(key, raw, converter, validator, helper))
    }

    @JvmStatic
    fun readOptionalExpression(json: JSONObject, key: String, converter: (Any?) -> Any?, validator: DelayTask, logger: ParsingLogger, default: Expression?, helper: TypeHelper): Expression? {
        val raw = json.opt(key)
        // An absent key returns the default silently; only a present but unusable value is logged.
        if (raw == null || raw == JSONObject.NULL) return default
        return try {
            ConstantExpression(convert(key, raw, converter, validator, helper))
        } catch (e: ParsingException) {
            logger.logError(e)
            default
        }
    }

    @JvmStatic
    fun readOptionalValue(json: JSONObject, key: String, converter: (Any?) -> Any?, validator: DelayTask, logger: ParsingLogger): Any? {
        val raw = json.opt(key)
        if (raw == null || raw == JSONObject.NULL) return null
        return try {
            convert(key, raw, converter, validator, null)
        } catch (e: ParsingException) {
            logger.logError(e)
            null
        }
    }

    /** A list that fails the validator is logged and dropped. */
    @JvmStatic
    fun readOptionalValueList(json: JSONObject, key: String, validator: DelayTask, logger: ParsingLogger): List<Any>? {
        // A missing key and a non-array value both return null without logging.
        val array = json.optJSONArray(key) ?: return null
        // Elements are kept as read, unconverted, and the validator judges the whole list at once.
        val list = List(array.length()) { array.get(it) }
        if (!validator.isValid(list)) {
            logger.logError(invalid(key, array))
            return null
        }
        return list
    }

    @JvmStatic
    fun readOptional(json: JSONObject, key: String, creator: CreatorFunction, logger: ParsingLogger, env: ParsingEnv): Any? {
        // A non-object value at the key counts as absent.
        val value = json.optJSONObject(key) ?: return null
        return try {
            creator.create(env, value)
        } catch (e: ParsingException) {
            logger.logError(e)
            null
        }
    }

    /** Entries that fail to parse are logged and left out; the others keep their order. */
    @JvmStatic
    fun readOptionalList(json: JSONObject, key: String, creator: CreatorFunction, logger: ParsingLogger, env: ParsingEnv): List<Any>? {
        val array: JSONArray = json.optJSONArray(key) ?: return null
        val list = ArrayList<Any>()
        for (i in 0 until array.length()) {
            // A non-object element is logged under a name like items[2] and skipped.
            val item = array.optJSONObject(i)
            if (item == null) {
                logger.logError(invalid("$key[$i]", array.opt(i)))
                continue
            }
            // Each element fails alone, so one bad entry keeps the rest.
            try {
                list.add(creator.create(env, item))
            } catch (e: ParsingException) {
                logger.logError(e)
            }
        }
        // If every entry fails the result is an empty list, not null; null means no array was
        // found.
        return list
    }
}

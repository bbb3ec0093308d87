/*
 * Declares the small parts that a div is built from. Most wrap their JSON and expose a shared
 * CREATOR for the parser. Aspect, LayoutProvider, ListEntry and Size hold typed values instead,
 * and SizeParser turns a size's JSON into a Size.
 */
package div

import org.json.JSONObject
import parsing.ParsingException
import task.DelayTask
import expression.Expression

// Parts of a div that this app keeps as they came: each holds its JSON object.

class Accessibility(val json: JSONObject) {
    /**
     * Each CREATOR is one shared instance per class; it wraps whatever JSON it is given without
     * reading any key, so bad content is not caught here.
     */
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> Accessibility(json) } }
}

class Action(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> Action(json) } }
}

class ActionAnimation(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> ActionAnimation(json) } }
}

/**
 * No CREATOR of its own; CreatorFunction's companion supplies TRANSITION for this class and
 * TRANSITION_CHANGE for ChangeTransition.
 */
class AppearanceTransition(val json: JSONObject)

/**
 * Built by CreatorFunction.BACKGROUND.
 */
class Background(val json: JSONObject)

class Border(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> Border(json) } }
}

class ChangeTransition(val json: JSONObject)

class DisappearAction(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> DisappearAction(json) } }
}

class EdgeInsets(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> EdgeInsets(json) } }
}

/**
 * Built by FactoryFunction.EXTENSION; Focus below is built by FactoryFunction.FOCUS.
 */
class Extension(val json: JSONObject)

class Focus(val json: JSONObject)

/**
 * Built by CreatorFunction.ITEM_BUILDER.
 */
class ItemBuilder(val json: JSONObject)

class Separator(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> Separator(json) } }
}

class Tooltip(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> Tooltip(json) } }
}

class Transform(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> Transform(json) } }
}

class VariableTrigger(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> VariableTrigger(json) } }
}

class VisibilityAction(val json: JSONObject) {
    companion object { @JvmField val CREATOR = CreatorFunction { _, json -> VisibilityAction(json) } }
}

class Aspect(val ratio: Expression) {
    /**
     * The ratio must be strictly positive: 1.5 passes, while 0.0 and -1.0 fail. The value must
     * already be a Double.
     */
    companion object { @JvmField val RATIO_VALIDATOR = DelayTask { (it as Double) > 0 } }
}

/**
 * Both variable names may be null.
 */
class LayoutProvider(val heightVariableName: String?, val widthVariableName: String?)

class ListEntry(val name: String)

/** "fixed" (with its value), "match_parent" or "wrap_content". */
class Size(val type: String, val value: Int? = null)

object SizeParser {
    /**
     * A fixed type with value 48 gives Size(fixed, 48). A fixed size without a value gets 0 from
     * optInt, and any type outside the three throws ParsingException.
     */
    @JvmField val SIZE = CreatorFunction { _, json ->
        when (val type = json.optString("type")) {
            "fixed" -> Size(type, json.optInt("value"))
            "match_parent", "wrap_content" -> Size(type)
            else -> throw ParsingException("Unknown size type '$type'")
        }
    }
}

enum class AnimationCurve { LINEAR, EASE, EASE_IN, EASE_OUT, EASE_IN_OUT, SPRING }

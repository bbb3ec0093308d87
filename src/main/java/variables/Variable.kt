/*
 * Holds typed div variables and parses text into a variable's type. Values are copied only between
 * variables of the same type. VariableController lets a runtime look variables up by name.
 */
package variables

/**
 * A div variable of a type ("string", "integer", "number", "boolean"); setting it from text
 * throws when the text is not of its type.
 */
class Variable(val name: String, val type: String, var value: Any) {

    /**
     * For "integer", the text "42" becomes the Long 42, while "1.5" throws NumberFormatException,
     * which is an IllegalArgumentException. Booleans accept only the exact lowercase words or 1
     * and 0. Any other type keeps the text unchanged.
     */
    fun setFromString(text: String) {
        value = when (type) {
            "integer" -> text.toLong()
            "number" -> text.toDouble()
            "boolean" -> when (text) {
                "true", "1" -> true
                "false", "0" -> false
                else -> throw IllegalArgumentException("'$text' is not a boolean")
            }
            else -> text
        }
    }

    fun setFrom(other: Variable) {
        if (other.type != type) throw IllegalArgumentException("Variable '$name' is $type, not ${other.type}")
        value = other.value
    }
}

/** The variables one runtime sees, by name. */
class VariableController(variables: List<Variable>) {
    /**
     * When two variables share a name, the later one wins.
     */
    private val byName = variables.associateBy { it.name }

    fun lookup(name: String): Variable? = byName[name]
}

class VariableMutationException(message: String, cause: Throwable?) : Exception(message, cause)

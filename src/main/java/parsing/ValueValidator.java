/*
 * Declares two methods: a check that takes any Object, and the fallback Object to use instead.
 */
package parsing;

/** Checks a parsed value and gives the value used when none is valid. */
public interface ValueValidator {
    boolean isValid(Object value);

    Object defaultValue();
}

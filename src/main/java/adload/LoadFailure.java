/*
 * An immutable code and message pair; code 3 with message "No fill" prints as LoadFailure(3, No
 * fill), and a null message prints as null.
 */
package adload;

/** Why an ad failed to load. */
public class LoadFailure {
    public final int code;
    public final String message;

    public LoadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadFailure(" + code + ", " + message + ")";
    }
}

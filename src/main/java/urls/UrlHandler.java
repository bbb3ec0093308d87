/*
 * A bare public flag that callers set and read directly.
 */
package urls;

/** Handles urls one at a time; inProgress while one is being handled. */
public class UrlHandler {
    public boolean inProgress;
}

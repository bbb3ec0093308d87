/*
 * Declares one method that receives a result of any type, which may be null.
 */
package result;

public interface ResultCallback {
    void onResult(Object result);
}

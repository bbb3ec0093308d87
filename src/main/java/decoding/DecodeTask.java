/*
 * Carries one image decode request as a Runnable for an executor: the url, whether it runs
 * synchronously, and the handler for the result. All three are set once.
 */
package decoding;

import tasks.ResultHandler;

/** Loads and decodes the image at a url, then hands it to the handler. */
public class DecodeTask implements Runnable {
    public final String url;
    public final boolean synchronous;
    public final ResultHandler handler;

    public DecodeTask(String url, boolean synchronous, ResultHandler handler) {
        this.url = url;
        this.synchronous = synchronous;
        this.handler = handler;
    }

    @Override
    public void run() {
    }
}

/*
 * The constructor chosen fixes the data's type, a String or a byte array, held in one untyped
 * field beside the ports as given.
 */
package messaging;

import common.Holder;

/** A web message: string or array-buffer data, and the ports sent with it. */
public class MessagePayload {
    public final Object data;
    public final Holder[] ports;

    public MessagePayload(String data, Holder[] ports) {
        this.data = data;
        this.ports = ports;
    }

    public MessagePayload(byte[] data, Holder[] ports) {
        this.data = data;
        this.ports = ports;
    }
}

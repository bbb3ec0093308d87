/*
 * A static helper with no instances. endWith changes the builder it is given: "n=" with 3 and ';'
 * gives "n=3;".
 */
package com.google.android.gms.ads.internal.client;

public final class Messages {
    private Messages() {
    }

    /** Ends the message with a number and a closing character. */
    public static String endWith(StringBuilder message, int number, char end) {
        return message.append(number).append(end).toString();
    }
}

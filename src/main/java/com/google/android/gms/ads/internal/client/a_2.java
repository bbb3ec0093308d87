package com.google.android.gms.ads.internal.client;

public final class a_2 {
    private a_2() {
    }

    /** Ends the message with a number and a closing character. */
    public static String i(StringBuilder message, int number, char end) {
        return message.append(number).append(end).toString();
    }
}

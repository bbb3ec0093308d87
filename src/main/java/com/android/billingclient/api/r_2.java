package com.android.billingclient.api;

import sql.DatabaseHandle;

public final class r_2 {
    private r_2() {
    }

    /** Ends the transaction open on the handle's database. */
    public static void X(DatabaseHandle handle) {
        handle.getDatabase().endTransaction();
    }

    /** Closes the handle. */
    public static void R(DatabaseHandle handle) {
        handle.close();
    }
}
